/*
 * Opens a file URI in a WebView-backed viewer. onCreate checks the user scope, logs the open, and
 * adds comment and locale parameters to the intent URI. It then gives that URI and a new WebView
 * to FileViewerViewModel and links CommentViewerViewModel to the same web connector. A coroutine
 * watches the connector for render-process crashes, and the Compose surface draws the screen and
 * dialogs. Back presses go to the comment draft or the view model, and the prototype and branch
 * actions start a new activity and finish this one.
 */
package com.norbenix.figma.viewer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.norbenix.figma.FigmaLoggedInActivity
import com.norbenix.figma.R
import com.norbenix.figma.analytics.Event
import com.norbenix.figma.analytics.Property
import com.norbenix.figma.analytics.Source
import com.norbenix.figma.analytics.track
import com.norbenix.figma.app_update.AppUpdateHelper
import com.norbenix.figma.comments.viewer.CommentViewerConfig
import com.norbenix.figma.comments.viewer.CommentViewerViewModel
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.UIAlertDialog
import com.norbenix.figma.compose.viewer.FileViewerScreen
import com.norbenix.figma.compose.viewer.WebViewCrashAlertDialog
import com.norbenix.figma.extensions.VIEWER_QUERY_PARAM_KEEP_LIST
import com.norbenix.figma.extensions.withQueryParametersStripped
import com.norbenix.figma.accounts.UserScope
import com.norbenix.figma.l10n.LocaleUtil
import com.norbenix.figma.viewer.network.BranchIdentifier
import com.norbenix.figma.webviewconnector.WebViewController
import com.norbenix.figma.webviewconnector.interfaces.WebViewConnectorState
import com.segment.analytics.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Displays a Figma file in the viewer
class FileViewerActivity : FigmaLoggedInActivity() {
    /**
     * Assigned in onCreate only after the user scope check passes, so members that read it depend
     * on onCreate having got that far.
     */
    lateinit var viewModel: FileViewerViewModel
    /**
     * Holds the intent URI after the comment and locale rewrites, not the raw intent data; share,
     * branch switching and the screen all use this form.
     */
    lateinit var fileUri: Uri

    /**
     * Derived from the rewritten fileUri and used for the close and crash events, while the open
     * event reads the key from the raw intent data.
     */
    private lateinit var fileKey: String
    lateinit var commentViewModel: CommentViewerViewModel

    /**
     * Logs nothing when the intent has no data; if the source extra is missing, the event records
     * Source.UNKNOWN's id.
     */
    private fun trackAnalyticsFromIntent() {
        intent.data?.let {
            val source = intent.extras?.getString(EXTRAS_INTENT_SOURCE_ID) ?: Source.UNKNOWN.id

            Analytics.with(this).track(
                Event.FileOpened,
                Property.file_key to it.fileKey(),
                Property.source to source,
            )
        }
    }

    @ExperimentalAnimationApi
    @ExperimentalMaterialApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An invalid scope returns early, so no view, view model or lateinit field below is set
        // up.
        if (!ensureUserScopeValid()) return

        // Runs before the URI is rewritten, so the logged file key comes from the original link.
        trackAnalyticsFromIntent()

        setContentView(R.layout.activity_file_viewer)

        // The two ids refer to views in activity_file_viewer, so this must come after
        // setContentView.
        AppUpdateHelper.checkUpdate(
            this,
            R.id.file_viewer,
            R.id.fullscreen_overlay
        )

        FullScreenHelper.showSystemStatusAndNav(this)
        FullScreenHelper.disableRotation(this)

        // Lets content draw behind the status and navigation bars, so insets must be handled by
        // the Compose layout.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        fileUri = with(LocaleUtil) {
            // The launching intent must carry a data URI, since a missing one throws here; the
            // comment rewrite is applied first and the locale rewrite to its result.
            intent.data!!.modifyViewerIntentForComments().modifyViewerIntentWithLocale()
        }
        fileKey = fileUri.fileKey()

        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ).get(
            FileViewerViewModel::class.java
        )

        val commentId = intent.getStringExtra(NOTIFICATION_COMMENT_ID)

        // A fresh WebView is built on each onCreate and handed to the view model with the optional
        // comment id from a notification, which is null when the extra is absent.
        val webView = WebView(this)
        viewModel.setupForFile(fileUri, webView, commentId)

        commentViewModel = ViewModelProvider(this).get(CommentViewerViewModel::class.java)
        // Comments talk to the page through the same connector the file viewer uses.
        commentViewModel.setWebApplication(viewModel.webViewConnector)

        val composeView = findViewById<ComposeView>(R.id.fileviewer_compose_surface)

        UserScope.getInstance().appReviewController.incrementFileShownCounter(this)

        // Lives outside composition but is read inside setContent, so setting it recomposes the
        // crash dialog; the code in this class only ever sets it to true.
        val crashAlertVisible = mutableStateOf(false)
        lifecycleScope.launch(Dispatchers.Main) {
            // Only render-process-gone events act here; every other state or event from the
            // connector is ignored.
            viewModel.webViewConnector.webViewState.collect { webViewState ->
                if (webViewState is WebViewConnectorState.WebViewEvent) {
                    if (webViewState.event is WebViewController.WebViewState.WebViewException.WebViewRenderProcessGoneException) {
                        onFileCrashed()
                        crashAlertVisible.value = true
                    }
                }
            }
        }

        composeView.setContent {
            FigmaTheme(isDarkTheme = isSystemInDarkTheme()) {
                // Starts false, so the long-press NUX stays hidden until the view model's flow
                // emits true.
                val showCommentNux by viewModel.showLongPressToCommentNux.collectAsState(false)
                WebViewCrashAlertDialog(crashAlertVisible.value)
                LongPressCommentNuxDialog(showCommentNux) { viewModel.onCommentNuxDismissed() }
                FileViewerScreen(
                    viewModel,
                    commentViewModel,
                    fileUri.toString(),
                    webView,
                    this::shareFile,
                    this::closeFile,
                    this::showPagePicker,
                    this::showPrototype,
                    this::showBranch,
                    viewModel::toggleCommentsMode
                )
            }
        }

        // Created enabled; the collector below switches it on and off with the comment viewer
        // state.
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While a new comment is being composed, back discards the draft in a Main
                // coroutine instead of reaching the view model.
                if (commentViewModel.commentViewerConfig.value == CommentViewerConfig.ComposingNewComment) {
                    lifecycleScope.launch(Dispatchers.Main) { commentViewModel.abortDraft() }
                } else {
                    viewModel.onBackPressed()
                }
            }
        }

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // When the comment config is Closed the callback is disabled, so back falls through to the
        // dispatcher's other handlers or its default of finishing the activity.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                commentViewModel.commentViewerConfig.collect {
                    backPressedCallback.isEnabled = it != CommentViewerConfig.Closed
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Repeats the scope check on return to the foreground; its result is not used here.
        ensureUserScopeValid()
    }

    @Composable
    fun LongPressCommentNuxDialog(visible: Boolean, onDismissed: () -> Unit) {
        UIAlertDialog(
            visible = visible,
            onDismissRequest = onDismissed,
            title = stringResource(R.string.long_press_to_comment_nux_dialog_title),
            message = stringResource(R.string.long_press_to_comment_nux_dialog_message),
            primaryButtonText = stringResource(R.string.long_press_to_comment_nux_dialog_primary_button_text),
            primaryButtonOnClick = onDismissed,
            image = painterResource(R.drawable.illus_long_press_comment),
        )
    }

    fun showPagePicker() {
        PageListDialogFragment().show(supportFragmentManager, null)
    }

    @ExperimentalAnimationApi
    @ExperimentalMaterialApi
    fun showPrototype(fileUri: String) {
        // Null when no page is selected. For example, ".../file/abc/Name" with page "1:2" becomes
        // ".../proto/abc/Name?node-id=1:2", and only the first "/file/" is swapped.
        val nodeId = viewModel.selectedPage.value?.id
        // Swaps the "/file/" path segment for "/proto/" and targets the selected page's node.
        val protoUri = Uri.parse(fileUri.replaceFirst("/file/", "/proto/")).buildUpon()
            .appendQueryParameter("node-id", nodeId).build()
        startActivity(
            PrototypeViewerActivity.buildIntent(
                this,
                protoUri,
                Source.FILE_VIEWER
            )
        )
        // The prototype viewer replaces this screen rather than stacking on it.
        finish()
    }

    fun showBranch(branch: BranchIdentifier) {
        // Relaunches this same activity class with only a data URI, so the comment id and source
        // extras are not carried over, and the new instance logs its open with the unknown source.
        val newIntent = Intent(this, this::class.java)
        newIntent.data = fileUri.toBranchUri(branch)

        startActivity(newIntent)
        finish()
    }

    /**
     * Opens a chooser with the shareable link and logs whether the file is "design"
     * (isFileTypeDesign) or otherwise "figjam".
     */
    fun shareFile() {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            // Remove all parameters except a list of specified search keys
            putExtra(
                Intent.EXTRA_TEXT,
                fileUri.withQueryParametersStripped(VIEWER_QUERY_PARAM_KEEP_LIST).toString()
            )
            type = "text/plain"
        }
        val shared = Intent.createChooser(shareIntent, null).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        Analytics.with(this).track(
            Event.FileShared,
            Property.file_type to if (viewModel.uiState.isFileTypeDesign) "design" else "figjam"
        )
        startActivity(shared)
    }

    /**
     * Logs the close with the file key and the view model's session id before finishing.
     */
    fun closeFile() {
        Analytics.with(this).track(
            Event.FileClosed,
            Property.file_key to fileKey,
            Property.tracking_session_id to viewModel.trackingSessionId
        )
        finish()
    }

    /**
     * Only logs the termination; the caller in onCreate shows the crash dialog, and the activity
     * is not finished here.
     */
    fun onFileCrashed() {
        Analytics.with(this).track(
            Event.FileViewerTerminated,
            Property.file_key to fileKey,
            Property.tracking_session_id to viewModel.trackingSessionId
        )
    }

    companion object {
        const val NOTIFICATION_COMMENT_ID = "commentId"
        /**
         * Holds a Source id string, which trackAnalyticsFromIntent reads back with Source.UNKNOWN
         * as the fallback.
         */
        const val EXTRAS_INTENT_SOURCE_ID = "extras_is_push"
        const val EXTRAS_NOTIFICATION_UID = "extras_notification_uid"

        /**
         * A null commentId still writes the extra, and getStringExtra then returns null, so
         * onCreate opens without a target comment.
         */
        fun buildIntent(
            context: Context,
            destinationUrl: Uri,
            commentId: String? = null,
            source: Source = Source.UNKNOWN
        ): Intent {
            return Intent(context, FileViewerActivity::class.java).apply {
                data = destinationUrl
                putExtra(NOTIFICATION_COMMENT_ID, commentId)
                putExtra(EXTRAS_INTENT_SOURCE_ID, source.id)
            }
        }

        /**
         * Copies the data URI, the notification uid and the source from another intent, using
         * backupSource when that intent has no source; the comment id extra is not copied.
         */
        fun buildFromIntent(
            context: Context,
            intent: Intent,
            backupSource: Source = Source.UNKNOWN
        ): Intent {
            return Intent(context, FileViewerActivity::class.java).apply {
                data = intent.data
                putExtra(EXTRAS_NOTIFICATION_UID, intent.getStringExtra(EXTRAS_NOTIFICATION_UID))
                putExtra(
                    EXTRAS_INTENT_SOURCE_ID,
                    intent.getStringExtra(EXTRAS_INTENT_SOURCE_ID) ?: backupSource.id
                )
            }
        }
    }
}
