/*
 * Shows a prototype full screen by taking the URL from the launching intent, rewriting it for
 * comments and locale, and passing it with the layout's WebView to PrototypeViewerViewModel, whose
 * connector drives everything else. Coroutines collect the connector's web view state and URL
 * flows, plus comment config, into collector objects that are handed the activity itself.
 * Bottom-sheet selections arrive through the menu view model's selectedAction LiveData and go to
 * private handlers. Whenever restartability, hotspots, comment visibility or flow name change,
 * updateActions rebuilds the menu list. Opening, sharing, closing and crashes are sent to
 * analytics under the file key.
 */
package com.norbenix.figma.viewer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import com.norbenix.figma.FigmaLoggedInActivity
import com.norbenix.figma.R
import com.norbenix.figma.analytics.Event
import com.norbenix.figma.analytics.Property
import com.norbenix.figma.analytics.Source
import com.norbenix.figma.analytics.track
import com.norbenix.figma.app_update.AppUpdateHelper
import com.norbenix.figma.comments.viewer.CommentViewerViewModel
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.BottomSheetMenuAction
import com.norbenix.figma.experimentation.ExperimentConfig
import com.norbenix.figma.extensions.VIEWER_QUERY_PARAM_KEEP_LIST
import com.norbenix.figma.extensions.withQueryParametersStripped
import com.norbenix.figma.accounts.UserScope
import com.norbenix.figma.l10n.LocaleUtil
import com.norbenix.figma.util.TwoFingerPressDetector
import com.norbenix.figma.webviewconnector.interfaces.webapplication.PrototypeWebAppInterface
import com.segment.analytics.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The lateinit fields are assigned only in onCreate, after the user-scope check passes, and must
 * not be read before that point.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
class PrototypeViewerActivity : FigmaLoggedInActivity() {
    /**
     * Holds the same object as webAppInterface, both taken from the view model's webViewConnector;
     * this typed reference is the one whose flows are collected.
     */
    lateinit var webViewConnector: PrototypeConnectorImpl
    private lateinit var webAppInterface: PrototypeWebAppInterface

    /**
     * Holds the URI after comment and locale rewriting, not the raw intent data; sharing uses this
     * value.
     */
    private lateinit var protoUri: Uri
    private lateinit var fileKey: String

    lateinit var viewerMenuViewModel: ViewerBottomSheetMenuViewModel
    lateinit var prototypeViewerViewModel: PrototypeViewerViewModel
    lateinit var commentViewModel: CommentViewerViewModel

    lateinit var touchListener: TwoFingerPressDetector

    /**
     * The source comes from the "extras_is_push" extra that buildIntent writes, falling back to
     * Source.UNKNOWN.id; with no intent data, nothing is tracked.
     */
    private fun trackAnalyticsFromIntent() {
        intent.data?.let {
            val source = intent.extras?.getString("extras_is_push") ?: Source.UNKNOWN.id
            val analytics = Analytics.with(this)
            analytics.track(
                Event.PrototypeOpened,
                Property.file_key to it.fileKey(),
                Property.source to source
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the scope check fails, setup stops here and every lateinit field stays unassigned.
        if (!ensureUserScopeValid()) {
            return
        }
        // Lets content draw behind the system bars, so the viewer can be truly full screen.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        trackAnalyticsFromIntent()

        // A missing URL throws IllegalStateException from error(), ending creation.
        protoUri = intent.data
            ?: error("Attempted to view prototype, but no URL was passed in")

        // Preserve current locale when opening viewer
        protoUri = with(LocaleUtil) {
            // with(LocaleUtil) brings its Uri extensions into scope; the comment rewrite is
            // applied first, then the locale one.
            protoUri.modifyViewerIntentForComments().modifyViewerIntentWithLocale()
        }
        // Derived from the rewritten URI; used later in the close and crash events.
        fileKey = protoUri.fileKey()

        FullScreenHelper.respectDeviceCutout(window)
        // The layout must supply proto_web_view, fullscreen_overlay, comments_container,
        // crash_dialog_container and menu, all looked up below.
        setContentView(R.layout.activity_fullscreen_viewer)

        AppUpdateHelper.checkUpdate(
            this,
            R.id.proto_web_view,
            R.id.fullscreen_overlay
        )

        // Activity-scoped, so the same view model instance survives configuration changes, while
        // setupForProto receives the new WebView on each onCreate.
        prototypeViewerViewModel =
            ViewModelProvider(this).get(PrototypeViewerViewModel::class.java)

        val webView = findViewById<WebView>(R.id.proto_web_view)
        // Must run before webViewConnector is read on the next lines.
        prototypeViewerViewModel.setupForProto(protoUri, webView)
        webAppInterface = prototypeViewerViewModel.webViewConnector
        webViewConnector = prototypeViewerViewModel.webViewConnector

        // commentViewModel is only assigned inside this gate, so each later use of it sits behind
        // the same check.
        if (ExperimentConfig.isCommentFeatureEnabled()) {
            commentViewModel = ViewModelProvider(this).get(CommentViewerViewModel::class.java)

            findViewById<ComposeView>(R.id.comments_container).setContent {
                FigmaTheme(
                    isSystemInDarkTheme(),
                ) {
                    PrototypeViewerCommentThreadContent(this)
                }
            }

            commentViewModel.setWebApplication(webAppInterface)
        }

        // Counts this file view toward the app-review controller's tally.
        UserScope.getInstance().appReviewController.incrementFileShownCounter(this)

        viewerMenuViewModel = ViewModelProvider(this).get(ViewerBottomSheetMenuViewModel::class.java)
        viewerMenuViewModel.setupForSurface(
            this,
            webAppInterface,
            BottomSheetViewerSurface.PROTOTYPE
        ) {
            FullScreenHelper.hideSystemStatusAndNav(this)
        }
        viewerMenuViewModel.setupPrototypeMenuActions(webAppInterface)

        // Compose state shared between the crash collector and the crash dialog below.
        val viewerCrashed = mutableStateOf(false)
        // Runs on Dispatchers.IO inside lifecycleScope, so collection is cancelled when the
        // activity is destroyed; webViewState is collected separately here and again for touches.
        lifecycleScope.launch(Dispatchers.IO) {
            webViewConnector.webViewState.collect(
                PrototypeViewerCrashCollector(this@PrototypeViewerActivity, viewerCrashed)
            )
        }

        findViewById<ComposeView>(R.id.crash_dialog_container).setContent {
            PrototypeViewerCrashContent(
                viewerCrashed
            )
        }
        val menu = findViewById<ComposeView>(R.id.menu)
        menu.setContent {
            FigmaTheme {
                PrototypeViewerMenuContent(this@PrototypeViewerActivity)
            }
        }

        // The listener adds haptic feedback on the menu view and is assigned before the touch
        // collector below is started.
        touchListener = viewerMenuViewModel.viewerBottomSheetMenuUIConfig
            .getTouchListener(MenuHapticFeedbackAction(menu))

        lifecycleScope.launch(Dispatchers.IO) {
            webViewConnector.webViewState.collect(
                PrototypeViewerConnectorTouchCollector(
                    this@PrototypeViewerActivity,
                )
            )
        }
        if (ExperimentConfig.isCommentFeatureEnabled()) {
            lifecycleScope.launch(Dispatchers.IO) {
                commentViewModel.commentViewerConfig.collect(
                    PrototypeViewerTwoFingerConfigCollector(
                        this@PrototypeViewerActivity,
                    )
                )
            }
        }

        lifecycleScope.launch(Dispatchers.IO) {
            webViewConnector.url.collect(PrototypeViewerNodeIdCollector(this@PrototypeViewerActivity))
        }

        // Uses lifecycleScope's default main dispatcher, since the collector receives the WebView.
        lifecycleScope.launch {
            prototypeViewerViewModel.showCommentResolvedSnackbar.collect(
                PrototypeViewerCommentResolvedCollector(webView, this@PrototypeViewerActivity)
            )
        }

        // Called only after both view models exist, because the observers read them.
        setupMenuActions()

        if (ExperimentConfig.isCommentFeatureEnabled()) {
            // Registered with the activity as lifecycle owner, so the dispatcher drops it on
            // destroy; collectCommentViewerConfig is handed this same callback.
            val onBackPressedCallback = PrototypeViewerBackPressedCallback(this)
            onBackPressedDispatcher.addCallback(
                this,
                onBackPressedCallback
            )

            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    collectCommentViewerConfig(this@PrototypeViewerActivity, onBackPressedCallback)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes the bottom sheet whenever the activity leaves the foreground.
        viewerMenuViewModel.sheetState.value = ViewerBottomSheetState.CLOSE
    }

    private fun setupMenuActions() {
        // Maps the chosen menu item id to its handler; unmatched ids are ignored.
        viewerMenuViewModel.selectedAction.observe(this) {
            when (it.action) {
                R.id.restart_action -> restartPrototype()
                R.id.choose_flow_action -> chooseFlow()
                R.id.view_in_file_action -> viewInFile(this)
                R.id.share_action -> sharePrototype()
                R.id.toggle_hotspots_action -> toggleHotspots()
                R.id.toggle_comments_action -> toggleComments()
                R.id.exit_action -> {
                    // Sets exitActionSelected before closePrototype finishes the activity.
                    viewerMenuViewModel.exitActionSelected.value = true
                    closePrototype()
                }
            }
        }

        // distinctUntilChanged skips repeated values; each observer passes only the value that
        // changed, and updateActions fills in the rest from current state.
        viewerMenuViewModel.isRestartable.distinctUntilChanged().observe(this) { isRestartable ->
            updateActions(isRestartable = isRestartable)
        }

        prototypeViewerViewModel.hotspotsEnabled.distinctUntilChanged().observe(this) { enabled ->
            updateActions(hotspotsEnabled = enabled)
        }

        // A null commentsMode means there is not yet a known state, so nothing is pushed and the
        // menu is not rebuilt.
        prototypeViewerViewModel.commentsMode.distinctUntilChanged().observe(this) { visible ->
            if (visible != null) {
                webAppInterface.toggleCommentVisibility(visible)
                updateActions(commentsVisible = visible)
            }
        }

        viewerMenuViewModel.currentFlowName.distinctUntilChanged().observe(this) { name ->
            updateActions(currentFlowName = name)
        }
        // Each new flow id is pushed to the web app, which is how a flow picked from the list
        // takes effect.
        viewerMenuViewModel.currentFlowId.distinctUntilChanged()
            .observe(this) { webAppInterface.setFlow(it) }

        // Unlike the observer above, this one has no distinctUntilChanged, so every assignment,
        // repeats included, reaches the web app.
        prototypeViewerViewModel.hotspotsEnabled.observe(this) {
            if (it != null) {
                webAppInterface.toggleHotspots(it)
            }
        }
    }

    /**
     * Default arguments are evaluated at call time, so a call such as
     * updateActions(hotspotsEnabled = true) keeps restartability, comments and flow name at their
     * current LiveData values.
     */
    private fun updateActions(
        isRestartable: Boolean = viewerMenuViewModel.isRestartable.value ?: false,
        hotspotsEnabled: Boolean = prototypeViewerViewModel.currentHotspotsEnabled(),
        commentsVisible: Boolean? = prototypeViewerViewModel.commentsMode.value,
        currentFlowName: String? = viewerMenuViewModel.currentFlowName.value
    ) {
        val toggleHotspotDescription = if (hotspotsEnabled) {
            R.string.turn_off_hotspots
        } else {
            R.string.turn_on_hotspots
        }
        // Only true selects the hide label; both false and null select show.
        val (toggleCommentsDescription, toggleCommentsDrawable) = if (commentsVisible == true) {
            R.string.hide_comments to R.drawable.ic_comments_hidden
        } else {
            R.string.show_comments to R.drawable.ic_comments_visible
        }
        // Base order is choose flow, restart, view in file, toggle hotspots, share, exit. Choose
        // flow is disabled when the name is null or blank, and its subtitle is then empty.
        val options = mutableListOf(
            BottomSheetMenuAction(
                action = R.id.choose_flow_action,
                iconRes = R.drawable.ic_flow,
                title = getString(R.string.choose_flow),
                enabled = currentFlowName.isNullOrBlank().not(),
                subtitle = currentFlowName ?: ""
            ),
            BottomSheetMenuAction(
                action = R.id.restart_action,
                iconRes = R.drawable.ic_restart,
                title = getString(R.string.restart),
                enabled = isRestartable
            ),
            BottomSheetMenuAction(
                action = R.id.view_in_file_action,
                iconRes = R.drawable.ic_file,
                title = getString(R.string.view_in_file)
            ),
            BottomSheetMenuAction(
                action = R.id.toggle_hotspots_action,
                iconRes = R.drawable.ic_toggle_hotspot,
                title = getString(toggleHotspotDescription)
            ),
            BottomSheetMenuAction(
                action = R.id.share_action,
                iconRes = R.drawable.ic_share,
                title = getString(R.string.share_desc)
            ),
            BottomSheetMenuAction(
                action = R.id.exit_action,
                iconRes = R.drawable.ic_close_deprecated,
                title = getString(R.string.exit_prototype)
            )
        )
        // Index 3 places the comment toggle between view in file (2) and toggle hotspots, which
        // moves to 4; it stays disabled while commentsMode is null.
        if (ExperimentConfig.isCommentFeatureEnabled()) {
            options.add(
                3,
                BottomSheetMenuAction(
                    action = R.id.toggle_comments_action,
                    iconRes = toggleCommentsDrawable,
                    title = getString(toggleCommentsDescription),
                    enabled = commentsVisible != null
                )
            )
        }
        // toList publishes a copy, so later edits to options cannot change the list already handed
        // to the menu.
        viewerMenuViewModel.optionList.value = options.toList()
    }

    override fun onResume() {
        super.onResume()
        // Re-checks the user scope on every resume; the result is not used here.
        ensureUserScopeValid()
    }

    private fun toggleHotspots() {
        // Writes the negated value, which triggers both hotspot observers (menu rebuild and web
        // app update); the message chosen is for the new state, disabled when it was enabled.
        val hotspotsEnabled = prototypeViewerViewModel.currentHotspotsEnabled()
        prototypeViewerViewModel.hotspotsEnabled.value = !hotspotsEnabled
        if (hotspotsEnabled) {
            viewerMenuViewModel.dismissReasonRes.value = R.string.hotspot_disabled_test_message
        } else {
            viewerMenuViewModel.dismissReasonRes.value = R.string.hotspot_enabled_toast_message
        }
    }

    private fun toggleComments() {
        // Does nothing while the comment state is unknown.
        val commentsVisible = prototypeViewerViewModel.commentsMode.value ?: return
        prototypeViewerViewModel.commentsMode.value = !commentsVisible
        if (commentsVisible) {
            viewerMenuViewModel.dismissReasonRes.value = R.string.comments_hidden_toast_message
        } else {
            viewerMenuViewModel.dismissReasonRes.value = R.string.comments_visible_toast_message
        }

        // Showing comments also reveals the system bars; hiding them returns to full screen.
        if (!commentsVisible) {
            FullScreenHelper.showSystemStatusAndNav(this)
        } else {
            FullScreenHelper.hideSystemStatusAndNav(this)
        }
    }

    private fun viewInFile(activity: AppCompatActivity) {
        // Builds the file URL from the raw intent data by replacing the first "/proto/" with
        // "/file/", e.g. "…/proto/abc/Name" becomes "…/file/abc/Name". The comment and locale
        // rewrites in protoUri are therefore not carried over.
        val targetUrl =
            Uri.parse(activity.intent.dataString?.replaceFirst("/proto/", "/file/"))
        activity.startActivity(
            FileViewerActivity.buildIntent(
                activity, targetUrl, source = Source.PROTOTYPE
            )
        )
        // Finishing removes the prototype from the back stack, so Back from the file viewer does
        // not return here.
        activity.finish()
    }

    private fun sharePrototype() {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        // Drops every query parameter not on VIEWER_QUERY_PARAM_KEEP_LIST before the URL is
        // shared.
        val url = protoUri.withQueryParametersStripped(VIEWER_QUERY_PARAM_KEEP_LIST)
        intent.putExtra(Intent.EXTRA_TEXT, url.toString())
        intent.type = "text/plain"
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        val chooser = Intent.createChooser(intent, null)
        chooser.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

        // Tracked before the chooser opens, so it records that the share sheet was shown, not that
        // a target was picked.
        Analytics.with(this).track(Event.PrototypeShared)

        startActivity(chooser)
    }

    private fun restartPrototype() {
        webAppInterface.restart()
        viewerMenuViewModel.dismissReasonRes.value = R.string.prototype_restarted_toast_message
    }

    private fun chooseFlow() {
        // Only switches the sheet to the flow list; the chosen flow is applied through the
        // currentFlowId observer.
        viewerMenuViewModel.menuState.value = ViewerMenuState.FLOW_LIST
    }

    private fun closePrototype() {
        val analytics = Analytics.with(this)
        // The tracking session id lets this close event be matched with other events from the same
        // view model session.
        analytics.track(
            Event.PrototypeClosed,
            Property.file_key to fileKey,
            Property.tracking_session_id to prototypeViewerViewModel.trackingSessionId
        )

        finish()
    }

    /**
     * Public so code outside this class can report a crash; it only records the event and neither
     * closes nor reloads the viewer.
     */
    fun onPrototypeCrashed() {
        val analytics = Analytics.with(this)
        analytics.track(
            Event.PrototypeViewerTerminated,
            Property.file_key to fileKey,
            Property.tracking_session_id to prototypeViewerViewModel.trackingSessionId
        )
    }

    companion object {
        /**
         * Stores the source id under the same "extras_is_push" key that trackAnalyticsFromIntent
         * reads back.
         */
        fun buildIntent(context: Context, destinationUrl: Uri, source: Source = Source.UNKNOWN): Intent {
            val success = Intent(context, PrototypeViewerActivity::class.java)
            success.data = destinationUrl
            success.putExtra("extras_is_push", source.id)
            return success
        }
    }
}
