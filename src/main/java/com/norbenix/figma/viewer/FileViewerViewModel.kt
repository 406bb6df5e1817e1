/*
 * Drives a file viewer screen whose canvas is a WebView. setupForFile builds a FileConnectorImpl
 * for the file URI, then starts coroutines that collect its flows and a live graph metadata
 * subscription. Each flow goes to a collector object that is given this view model and writes back
 * into it. Screen state lives in Compose mutable states, and each change is built as a small
 * update object that is applied to the previous value. Comment viewer open and close requests
 * travel through one shared event flow, and onCleared releases the file subscription and comment
 * config.
 */
package com.norbenix.figma.viewer

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norbenix.figma.accounts.UserDiskPrefs
import com.norbenix.figma.analytics.Event
import com.norbenix.figma.analytics.Property
import com.norbenix.figma.analytics.track
import com.norbenix.figma.comments.models.CommentRepoConfig
import com.norbenix.figma.comments.models.CommentSurface
import com.norbenix.figma.comments.models.CommentViewerEvent
import com.norbenix.figma.comments.models.OpenCommentViewerAction
import com.norbenix.figma.compose.designsystem.ui.OptionListMenuUIState
import com.norbenix.figma.experimentation.ExperimentConfig
import com.norbenix.figma.extensions.VIEWER_QUERY_PARAM_KEEP_LIST
import com.norbenix.figma.extensions.immutable
import com.norbenix.figma.extensions.update
import com.norbenix.figma.extensions.withQueryParametersStripped
import com.norbenix.figma.network.livegraph.interfaces.getLiveGraphConnectorImpl
import com.norbenix.figma.viewer.network.BranchIdentifier
import com.segment.analytics.Analytics
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch

class FileViewerViewModel(application: Application) : AndroidViewModel(application) {
    private var intentUri: Uri? = null
    /**
     * Key of the file currently subscribed; setupForFile compares against it to skip repeat setup,
     * but the assignment happens inside the coroutine launched by subscribeFileMetadata, not
     * synchronously in setupForFile.
     */
    internal var fileKey: String? = null
    /**
     * Compared with deeplinkCommentViewed in showLongPressToCommentNux, so the prompt waits until
     * the deep-linked thread has been handled.
     */
    internal var deeplinkRootCommentId: String? = null
    private var showCommentThreadOnOpen = false
    var trackingSessionId: String = ""

    /**
     * Assigned only in setupForFile; selectPage, toggleCommentsMode and the collectors read it, so
     * calling them first throws UninitializedPropertyAccessException.
     */
    lateinit var webViewConnector: FileConnectorImpl

    val title = MutableLiveData<String>()
    val editorType = MutableLiveData<String>()
    val isLoading = MutableLiveData(true)
    val selectedPage = MutableLiveData<Page?>()
    val pageList = MutableLiveData<ViewerFilePageListMetadata>()
    val isSideBranch = MutableLiveData(false)
    /**
     * Non-null only after connectCommentRepoForFile ran with the comment feature on;
     * openCommentViewer returns early while it is null.
     */
    val currentConfig = MutableLiveData<CommentRepoConfig?>(null)

    // null until the comment mode is known
    internal val commentsMode = MutableStateFlow<Boolean?>(null)

    /**
     * Replay 0 means an event emitted with no collector is lost; the one-slot DROP_OLDEST buffer
     * means emit never suspends, and a slow collector sees only the newest pending event.
     */
    internal val _commentViewerEvent = MutableSharedFlow<CommentViewerEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val commentViewerEvent: SharedFlow<CommentViewerEvent> get() = _commentViewerEvent

    /**
     * No buffer, so emit suspends until the collector launched in init receives the value.
     */
    private val _showCommentResolvedSnackbar = MutableSharedFlow<String>()
    val showCommentResolvedSnackbar = _showCommentResolvedSnackbar.asSharedFlow()

    private val _showCommentVisibilitySnackbar = MutableSharedFlow<Boolean>()
    val showCommentVisibilitySnackbar = _showCommentVisibilitySnackbar.asSharedFlow()

    internal val deeplinkCommentViewed = MutableStateFlow<String?>(null)
    /**
     * Seeded once from disk at construction; onCommentNuxDismissed later pushes false.
     */
    private val _showLongPressToCommentNux = MutableStateFlow<Boolean>(needToShowCommentNewUserExperiencePrompt())
    /**
     * True only when comments mode is on, the viewed comment id equals deeplinkRootCommentId and
     * the prompt is still wanted. Example: a file opened without a deep link has
     * deeplinkRootCommentId null, maybeObserveDeepLinkCommentThreadState emits null, null equals
     * null, so the prompt shows once comments mode becomes true.
     */
    val showLongPressToCommentNux = combine(
        commentsMode,
        deeplinkCommentViewed,
        _showLongPressToCommentNux
    ) { isComments, commentId, showNux ->
        isComments == true && commentId == this.deeplinkRootCommentId && showNux
    }.shareIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        replay = 0
    )

    /**
     * Internal so collector and update classes can write it; uiState exposes a read-only view.
     */
    internal val _uiState = mutableStateOf(FileViewerUIState())
    val uiState: FileViewerUIState by _uiState.immutable()

    internal val _filePageListUIState = mutableStateOf(
        OptionListMenuUIState<Page, String>(
            itemLabelFromMenuItem = FileViewerPageName,
            listKeyFromMenuItem = FileViewerPageId
        )
    )
    val filePageListUIState: State<OptionListMenuUIState<Page, String>> = _filePageListUIState.immutable()

    internal val _fileBranchListUIState = mutableStateOf(
        OptionListMenuUIState<BranchIdentifier, String>(
            itemLabelFromMenuItem = FileViewerBranchName,
            listKeyFromMenuItem = FileViewerBranchKey
        )
    )
    val fileBranchListUIState: OptionListMenuUIState<BranchIdentifier, String> by _fileBranchListUIState.immutable()

    val showCrashAlert = mutableStateOf(false)

    /**
     * Started at construction so the unbuffered snackbar flows have a receiver before anything
     * emits into them.
     */
    init {
        viewModelScope.launch { showCommentResolvedSnackbar.collect(commentResolvedCollector()) }
        viewModelScope.launch { showCommentVisibilitySnackbar.collect(commentVisibilityCollector()) }
    }

    /**
     * Reads the preference from disk on every call; true only when the prompt was never marked
     * shown and the comment feature is enabled.
     */
    private fun needToShowCommentNewUserExperiencePrompt(): Boolean {
        val application = getApplication<Application>()
        val isCommentNewUserExperiencePromptShown = UserDiskPrefs.readFromDisk(
            UserDiskPrefs.UserPreference.CommentNewUserExperiencePromptShownPreference,
            application
        )
        return !isCommentNewUserExperiencePromptShown && ExperimentConfig.isCommentFeatureEnabled()
    }

    /**
     * A URI with the same file key returns at once, keeping the existing connector. Otherwise a
     * new connector is built before any collector starts, because every collector reads
     * webViewConnector.
     */
    fun setupForFile(intentUri: Uri, webView: WebView, notificationCommentId: String?) {
        val newFileKey = intentUri.fileKey()
        if (newFileKey == fileKey) return
        this.intentUri = intentUri

        webViewConnector = FileConnectorImpl().apply {
            setup(webView, intentUri.toString())
        }

        viewModelScope.launch(Dispatchers.IO) { webViewConnector.webViewState.collect(webViewStateCollector()) }

        viewModelScope.launch(Dispatchers.Main) {
            isLoading.value = true
        }
        // pull the root comment id from the notification or the uri fragment
        deeplinkRootCommentId = notificationCommentId ?: intentUri.fragment
        // Must be set before maybeObserveDeepLinkCommentThreadState below, which reads it inside
        // its coroutine.
        showCommentThreadOnOpen = deeplinkRootCommentId != null

        viewModelScope.launch(Dispatchers.IO) { webViewConnector.trackingSessionId.collect(trackingSessionIdCollector()) }
        connectCommentRepoForFile(newFileKey)
        subscribeFileMetadata(newFileKey)
        maybeObserveDeepLinkCommentThreadState()
        observeCommentViewerState()
        subscribePageList()
    }

    fun setUIState(
        fileUri: Uri,
        fileName: String?,
        showLongPressToCommentNuxDialog: Boolean,
        commentId: String?
    ) {
        // The update object is built from the arguments and applied to the current state inside
        // the coroutine.
        viewModelScope.launch {
            _uiState.update {
                setUiStateUpdate(
                    fileUri = fileUri,
                    fileName = fileName,
                    commentId = commentId,
                    showLongPressToCommentNuxDialog = showLongPressToCommentNuxDialog
                ).update(it)
            }
        }
    }

    /**
     * Writes LiveData.value directly, so it must be called on the main thread; the page menu state
     * is updated afterwards in a coroutine.
     */
    fun selectPage(page: Page) {
        selectedPage.value = page
        webViewConnector.selectPage(page.id)
        viewModelScope.launch {
            _filePageListUIState.update { selectPageUpdate(page).update(it) }
        }
    }

    fun setBranchMenuStateHidden() {
        viewModelScope.launch {
            _fileBranchListUIState.update { branchMenuHiddenUpdate().update(it) }
        }
    }

    fun onPageListSheetHidden() {
        viewModelScope.launch {
            _filePageListUIState.update { pageListSheetHiddenUpdate().update(it) }
        }
    }

    fun shareFile(context: Context, shareUri: Uri) {
        val sendIntent: Intent = Intent().apply {
            // Only keep-list parameters survive in the shared text; the chooser gets
            // FLAG_ACTIVITY_NEW_TASK so a non-activity context can start it.
            action = Intent.ACTION_SEND
            // Strip out any query parameters that are not on the viewer keep list.
            putExtra(Intent.EXTRA_TEXT, shareUri.withQueryParametersStripped(VIEWER_QUERY_PARAM_KEEP_LIST).toString())
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, null)
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)

        val analytics = Analytics.with(context)
        analytics.track(
            Event.FileShared,
            Property.file_type to (if (uiState.isFileTypeDesign) "design" else "figjam"),
        )

        context.startActivity(shareIntent)
    }

    fun showPagePicker() {
        viewModelScope.launch {
            _filePageListUIState.update { showPagePickerUpdate().update(it) }
        }
    }

    fun showBranchPicker() {
        viewModelScope.launch {
            _fileBranchListUIState.update { showBranchPickerUpdate().update(it) }
        }
    }

    fun toggleCommentsMode() {
        // Example: mode true emits false to the visibility snackbar, hides comments in the WebView
        // and stores false. The emit is launched, so the web view and state change without waiting
        // for the snackbar collector.
        commentsMode.value?.let { currentCommentMode ->
            val newCommentsMode = !currentCommentMode
            viewModelScope.launch {
                _showCommentVisibilitySnackbar.emit(newCommentsMode)
            }
            webViewConnector.toggleCommentVisibility(newCommentsMode)
            commentsMode.value = newCommentsMode
        }
    }

    fun onCommentThreadResolved(threadId: String) {
        // Both emits share one coroutine, so the viewer close is sent before the resolved snackbar
        // id.
        viewModelScope.launch {
            _commentViewerEvent.emit(CommentViewerEvent.CloseCommentViewer())
            _showCommentResolvedSnackbar.emit(threadId)
        }
    }

    fun onBackPressed() {
        viewModelScope.launch {
            // Only the back press asks the viewer to check for a draft before closing.
            _commentViewerEvent.emit(CommentViewerEvent.CloseCommentViewer(checkForDraftComment = true))
        }
    }

    fun onViewerClosed() {
        viewModelScope.launch {
            _commentViewerEvent.emit(CommentViewerEvent.CloseCommentViewer())
        }
    }

    /**
     * Goes through openCommentViewer, so nothing opens unless comments mode is true and a config
     * exists.
     */
    fun openAndMarkThreadAsUnresolved(threadId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            openCommentViewer(
                threadId,
                OpenCommentViewerAction.MarkThreadAsUnresolved
            )
        }
    }

    fun onCommentNuxDismissed() {
        val application = getApplication<Application>()
        // Persisting the flag makes needToShowCommentNewUserExperiencePrompt false for later view
        // models; the emit hides the prompt in this one.
        UserDiskPrefs.writeToDisk(
            UserDiskPrefs.UserPreference.CommentNewUserExperiencePromptShownPreference,
            application,
            true
        )
        viewModelScope.launch {
            _showLongPressToCommentNux.emit(false)
        }
    }

    fun onBranchSelected() {
        viewModelScope.launch {
            // Both states change in one coroutine, file UI state first, then the branch menu.
            _uiState.update { uiStateBranchSelectedUpdate().update(it) }
            _fileBranchListUIState.update { branchListBranchSelectedUpdate().update(it) }
        }
    }

    private fun connectCommentRepoForFile(fileKey: String) {
        if (!ExperimentConfig.isCommentFeatureEnabled()) return
        currentConfig.value = CommentRepoConfig(fileKey, CommentSurface.FileSurface)
    }

    private fun disconnectCommentRepoFromFile() {
        if (!ExperimentConfig.isCommentFeatureEnabled()) return
        currentConfig.value = null
    }


    /**
     * Returns at once when the prompt is not needed. Without a deep link it emits null so
     * showLongPressToCommentNux can match; with one it collects viewer events until the predicate
     * returns false.
     */
    private fun maybeObserveDeepLinkCommentThreadState() {
        if (!needToShowCommentNewUserExperiencePrompt()) {
            // the comment NUX was already shown or comments are disabled
            return
        }
        viewModelScope.launch {
            if (!showCommentThreadOnOpen) {
                // the file was not opened to view a comment
                deeplinkCommentViewed.emit(null)
                return@launch
            }
            // shared between the predicate and the collector
            val commentThreadViewed = Ref.BooleanRef()
            val commentFeatureNuxDismissed = Ref.BooleanRef()
            commentViewerEvent
                .takeWhile(deepLinkTakeWhilePredicate(commentThreadViewed))
                .collect(deepLinkCommentCollector(commentThreadViewed, commentFeatureNuxDismissed))
        }
    }

    /**
     * Collects on Main for as long as the connector's comment canvas flow stays active.
     */
    private fun observeCommentViewerState() = viewModelScope.launch(Dispatchers.Main) {
        webViewConnector.commentCanvasEvent.collect(commentCanvasCollector())
    }

    internal suspend fun openCommentViewer(
        commentThreadId: String,
        onOpenAction: OpenCommentViewerAction = OpenCommentViewerAction.Noop
    ) {
        if (commentsMode.value != true) {
            // comments mode is off or not yet known
            return
        }
        // The config is read into a local once, so the event is built from a single non-null
        // value.
        val configCopy = currentConfig.value ?: return
        _commentViewerEvent.emit(
            CommentViewerEvent.OpenCommentViewer(
                config = configCopy,
                rootCommentId = commentThreadId,
                onOpenAction = onOpenAction
            )
        )
    }

    private fun subscribePageList() = viewModelScope.launch(Dispatchers.IO) {
        webViewConnector.pageList.collect(pageListCollector())
    }

    /**
     * Drops the previous live graph subscription before subscribing to the new key; collect
     * suspends for the life of the subscription, so this coroutine stays active.
     */
    private fun subscribeFileMetadata(newFileKey: String) = viewModelScope.launch(Dispatchers.IO) {
        fileKey?.run {
            getLiveGraphConnectorImpl().unsubscribeFile(this)
            fileKey = null
        }
        fileKey = newFileKey
        getLiveGraphConnectorImpl().subscribeFile(newFileKey).collect(fileMetadataCollector())
    }

    /**
     * First branch whose key equals fileKey; null for an empty list or no match.
     */
    internal fun findBranch(branches: List<BranchIdentifier>, fileKey: String) = branches.firstOrNull { it.key == fileKey }

    /**
     * Suspends only for the state update; callers run inside a coroutine, such as the collectors.
     */
    internal suspend fun updateSnackbarMessageQueue(newSnackbarMessage: FileViewerSnackbarMessage) {
        _uiState.update { snackbarMessageQueueUpdate(newSnackbarMessage).update(it) }
    }

    /**
     * Releases the comment config and live graph subscription and clears the page selection before
     * the base class finishes clearing.
     */
    override fun onCleared() {
        disconnectCommentRepoFromFile()
        fileKey?.let { getLiveGraphConnectorImpl().unsubscribeFile(it) }
        fileKey = null
        selectedPage.value = null
        super.onCleared()
    }

    /**
     * Each factory passes this view model so the collector can read and write its internal state
     * and flows.
     */
    private fun commentResolvedCollector() = CommentsResolvedCollector(this)

    private fun commentVisibilityCollector() = CommentVisibilityCollector(this)

    private fun webViewStateCollector() = FileViewerTerminationCollector(this)

    private fun trackingSessionIdCollector() = TrackingSessionIdCollector(this)

    private fun fileMetadataCollector() = FileMetadataCollector(this)

    private fun commentCanvasCollector() = CommentCanvasEventCollector(this)

    private fun pageListCollector() = PageListCollector(this)

    /**
     * The Ref given here is the one passed as firstOpenEventDetected to deepLinkCommentCollector,
     * linking predicate and collector.
     */
    private fun deepLinkTakeWhilePredicate(firstOpenEventDetected: Ref.BooleanRef) =
        FirstOpenEventPending(firstOpenEventDetected)

    private fun deepLinkCommentCollector(
        firstOpenEventDetected: Ref.BooleanRef,
        firstCloseEventDetected: Ref.BooleanRef
    ) = DeeplinkOpenCollector(this, firstOpenEventDetected, firstCloseEventDetected)

    /**
     * Each update factory returns an object whose update(old) yields the new state; callers apply
     * it inside a state update call.
     */
    private fun setUiStateUpdate(
        fileUri: Uri?,
        fileName: String?,
        commentId: String?,
        showLongPressToCommentNuxDialog: Boolean
    ) = SetUIStateUpdate(fileUri, fileName, commentId, showLongPressToCommentNuxDialog)

    private fun selectPageUpdate(page: Page) = SelectPageMenuStateUpdate(page)

    private fun branchMenuHiddenUpdate() = SetBranchMenuStateHiddenUpdate()

    private fun pageListSheetHiddenUpdate() = PageListSheetHiddenMenuStateUpdate()

    private fun showPagePickerUpdate() = ShowPagePickerMenuStateUpdate()

    private fun showBranchPickerUpdate() = ShowBranchPickerMenuStateUpdate()

    private fun uiStateBranchSelectedUpdate() = BranchSelectedFileUIStateUpdate()

    private fun branchListBranchSelectedUpdate() = BranchSelectedMenuStateUpdate()

    private fun snackbarMessageQueueUpdate(newSnackbarMessage: FileViewerSnackbarMessage) =
        SnackbarMessageQueueUpdate(newSnackbarMessage)
}
