/*
 * Drives a prototype viewer hosted in a WebView, turning events from a PrototypeConnectorImpl into
 * Compose state, LiveData and comment-viewer events. setupForProto must run before anything else,
 * because it assigns the lateinit connector that every toggle, restart and observer uses. It also
 * launches the coroutines that collect the connector's flows (session id, web view state, URL,
 * initial load, name, starting points and canvas events). Menu and toggle methods change
 * _prototypeSheetMenuUIState or _uiState inside viewModelScope launches. openCommentViewer only
 * emits once commentsMode is true and config is set. config is set when a new node-id arrives with
 * the comment feature enabled, and cleared in onCleared.
 */
package com.norbenix.figma.viewer

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norbenix.figma.R
import com.norbenix.figma.analytics.Event
import com.norbenix.figma.analytics.track
import com.norbenix.figma.comments.models.CommentRepoConfig
import com.norbenix.figma.comments.models.CommentSurface
import com.norbenix.figma.comments.models.CommentViewerEvent
import com.norbenix.figma.comments.models.OpenCommentViewerAction
import com.norbenix.figma.comments.repo.CommentRepo
import com.norbenix.figma.compose.viewer.PrototypeSheetMenuScreen
import com.norbenix.figma.compose.viewer.PrototypeSheetMenuUIState
import com.norbenix.figma.experimentation.ExperimentConfig
import com.norbenix.figma.extensions.VIEWER_QUERY_PARAM_KEEP_LIST
import com.norbenix.figma.extensions.immutable
import com.norbenix.figma.extensions.update
import com.norbenix.figma.extensions.withQueryParametersStripped
import com.norbenix.figma.webviewconnector.interfaces.webapplication.CommentCanvasEvent
import com.segment.analytics.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PrototypeViewerViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Stays null until connectCommentRepoForFile runs; while it is null, openCommentViewer returns
     * without emitting anything.
     */
    internal var config: CommentRepoConfig? = null
    /**
     * Taken from the prototype URI in setupForProto; connectCommentRepoForFile bails out while it
     * is null.
     */
    internal var fileKey: String? = null
    /**
     * Any method that touches this before setupForProto, such as restartPrototype or
     * toggleHotspots, throws UninitializedPropertyAccessException.
     */
    lateinit var webViewConnector: PrototypeConnectorImpl
    /**
     * Starts as true; currentHotspotsEnabled also treats a null value as true.
     */
    val hotspotsEnabled = MutableLiveData(true)
    /**
     * While this is null, toggleCommentsMode does nothing, and openCommentViewer requires it to be
     * exactly true.
     */
    val commentsMode = MutableLiveData<Boolean?>(null)
    /**
     * Holds the last node-id seen, so that repeated URLs with the same id do not reconnect
     * comments.
     */
    private val currentNodeId = MutableLiveData<String>()
    private val commentRepo: CommentRepo by lazy { createCommentRepo() }
    private var commentSubscriptionToken: String? = null

    fun currentHotspotsEnabled() = hotspotsEnabled.value ?: true

    /**
     * emit never suspends. If the collector lags, only the newest pending event waits in the
     * single buffer slot and older ones are dropped. With no collector, events are discarded
     * because replay is 0.
     */
    internal val _commentViewerEvent =
        MutableSharedFlow<CommentViewerEvent>(
            replay = 0,
            extraBufferCapacity = 1,
            BufferOverflow.DROP_OLDEST
        )
    val commentViewerEvent: SharedFlow<CommentViewerEvent> = _commentViewerEvent
    /**
     * This flow has no buffer, so emit suspends until the collector started in init has taken the
     * value.
     */
    private val _showCommentResolvedSnackbar = MutableSharedFlow<String>()
    val showCommentResolvedSnackbar = _showCommentResolvedSnackbar.asSharedFlow()
    /**
     * Stays empty until the connector reports a session id in setupForProto.
     */
    var trackingSessionId = ""

    /**
     * Updated from both the main and IO dispatchers through the update extension.
     */
    internal val _uiState = mutableStateOf(PrototypeViewerUIState())
    val uiState = _uiState.immutable()

    internal val _prototypeSheetMenuUIState = mutableStateOf(PrototypeSheetMenuUIState())
    val prototypeSheetMenuUIState = _prototypeSheetMenuUIState.immutable()
    val showCrashAlert = mutableStateOf(false)
    /**
     * Receives every canvas event except pin-selection requests, which observeCommentViewerState
     * handles itself.
     */
    private val commentCanvasCollector = PrototypeCommentCanvasEventCollector(this)

    init {
        viewModelScope.launch {
            // Each resolved thread id reopens the viewer on that thread with a snackbar action
            // using the comment_undo text. Nothing opens unless comments mode is on and config
            // exists.
            showCommentResolvedSnackbar.collect { threadId ->
                val openCommentViewerAction =
                    OpenCommentViewerAction.ShowLinkToThreadSnackbar(
                        message = R.string.comment_undo,
                        threadId = threadId
                    )
                openCommentViewer(threadId, openCommentViewerAction)
            }
        }
    }

    /**
     * Calling this twice launches a second set of collectors on the same viewModelScope. A passed
     * connector is used as is; null creates a new one.
     */
    fun setupForProto(
        prototypeUri: Uri,
        webView: WebView,
        prototypeConnector: PrototypeConnectorImpl? = null
    ) {
        fileKey = prototypeUri.fileKey()
        webViewConnector = prototypeConnector ?: PrototypeConnectorImpl()
        webViewConnector.setup(webView, prototypeUri.toString())
        viewModelScope.launch(Dispatchers.IO) {
            // Each new session id is stored and echoed back to the page as a JSON message of type
            // tracking-session-id.
            webViewConnector.trackingSessionId.collect { trackingSessionId ->
                this@PrototypeViewerViewModel.trackingSessionId = trackingSessionId
                webViewConnector.notifySessionId(
                    "{\"type\": \"tracking-session-id\", \"trackingSessionId\": \"$trackingSessionId\"}"
                )
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Only ever sets the alert; a later state does not clear it.
            webViewConnector.webViewState.collect(WebViewStateCollector(this@PrototypeViewerViewModel))
        }

        // These observers read webViewConnector, so they must start after it is assigned above.
        observeCommentViewerState()
        observeUrl()
        observeRestartable()
        observePrototypeName()
        observePrototypeFlow()
    }

    /**
     * Sets the title and URI and clears isLoading in a single copy, so the UI never sees these
     * fields half-updated.
     */
    fun setUIState(
        prototypeUri: Uri,
        prototypeName: String?
    ) {
        viewModelScope.launch {
            _uiState.update { oldState ->
                oldState.copy(
                    prototypeTitle = prototypeName,
                    isLoading = false,
                    prototypeUri = prototypeUri
                )
            }
        }
    }

    /**
     * Only raises showSheet; resetShowMenuState lowers it again.
     */
    fun showMenu() {
        viewModelScope.launch {
            _prototypeSheetMenuUIState.update { oldState ->
                oldState.copy(
                    showSheet = true
                )
            }
        }
    }

    fun resetShowMenuState() {
        viewModelScope.launch {
            _prototypeSheetMenuUIState.update { oldState ->
                oldState.copy(showSheet = false)
            }
        }
    }

    /**
     * Runs on IO; updateNodeIdForUrl switches to Main itself before writing LiveData.
     */
    private fun observeUrl() = viewModelScope.launch(Dispatchers.IO) {
        webViewConnector.url.collect { url ->
            updateNodeIdForUrl(url)
        }
    }

    // Tracks the "node-id" query parameter of the viewer URL and reconnects comments when it changes.
    suspend fun updateNodeIdForUrl(url: String?) {
        val uri = Uri.parse(url)
        // Opaque URIs such as "mailto:x" are rejected here because getQueryParameter throws
        // UnsupportedOperationException on them.
        if (!uri.isHierarchical) return
        // For example, "...?node-id=1-2" arriving twice sets the id the first time and returns the
        // second time. A URL without node-id also returns.
        val newId = uri.getQueryParameter("node-id"); if (newId == null ||
            newId == currentNodeId.value
        ) {
            return
        }

        // LiveData's value setter must run on the main thread, so the write hops there from IO.
        withContext(Dispatchers.Main) { currentNodeId.value = newId }
        // connectCommentRepoForFile repeats this feature check and also needs fileKey to be set.
        if (ExperimentConfig.isCommentFeatureEnabled()) {
            connectCommentRepoForFile()
        }
    }

    /**
     * The restart button becomes enabled only once the viewer reports its initial load complete,
     * and is disabled again when it reports false.
     */
    private fun observeRestartable() = viewModelScope.launch(Dispatchers.IO) {
        webViewConnector.viewerCompleteInitialLoad.collect { isLoaded ->
            _uiState.update { uiState ->
                uiState.copy(
                    prototypeToolbarState = uiState.prototypeToolbarState
                        .copy(restartViewerEnabled = isLoaded)
                )
            }
        }
    }

    /**
     * Each name is written into the toolbar title and then handed to a new PrototypeNameCollector
     * for this view model.
     */
    private fun observePrototypeName() = viewModelScope.launch(Dispatchers.IO) {
        webViewConnector.prototypeName.collect { protoName ->
            _uiState.update { uiState ->
                uiState.copy(prototypeTitle = protoName)
            }
            PrototypeNameCollector(this@PrototypeViewerViewModel).emit(protoName)
        }
    }

    /**
     * Starting-point handling is left entirely to StartingPointsCollector.
     */
    private fun observePrototypeFlow() = viewModelScope.launch(Dispatchers.IO) {
        webViewConnector.startingPoints.collect(StartingPointsCollector(this@PrototypeViewerViewModel))
    }

    /**
     * A pin-selection request opens the viewer on that thread with the default Noop action. Every
     * other event goes to commentCanvasCollector.
     */
    private fun observeCommentViewerState() = viewModelScope.launch(Dispatchers.IO) {
        webViewConnector.commentCanvasEvent.collect { commentCanvasEvent ->
            when (commentCanvasEvent) {
                is CommentCanvasEvent.RequestToSelectCommentPin -> openCommentViewer(commentCanvasEvent.commentThreadId)
                else -> commentCanvasCollector.emit(commentCanvasEvent)
            }
        }
    }

    /**
     * Differs from onBackPressed only by emitting CloseCommentViewer without the true argument.
     */
    fun onViewerClosed() {
        viewModelScope.launch { _commentViewerEvent.emit(CommentViewerEvent.CloseCommentViewer()) }
    }

    /**
     * The close is emitted first. The thread id then reaches the init collector, which reopens the
     * viewer with the snackbar action.
     */
    fun onCommentThreadResolved(threadId: String) {
        viewModelScope.launch {
            _commentViewerEvent.emit(CommentViewerEvent.CloseCommentViewer())
            _showCommentResolvedSnackbar.emit(threadId)
        }
    }

    /**
     * The two launches are independent, so opening the viewer and bumping markViewerDirty have no
     * fixed order.
     */
    fun openAndMarkThreadAsUnresolved(threadId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            openCommentViewer(
                threadId = threadId,
                onOpenAction = OpenCommentViewerAction.MarkThreadAsUnresolved
            )
        }

        viewModelScope.launch(Dispatchers.IO) {
            // markViewerDirty is a counter, so each call gives it a new value, for example 2
            // becomes 3, even for the same thread.
            _uiState.update { uiState ->
                uiState.copy(
                    prototypeToolbarState = uiState.prototypeToolbarState
                        .copy(markViewerDirty = uiState.prototypeToolbarState.markViewerDirty + 1)
                )
            }
        }
    }

    fun onBackPressed() {
        viewModelScope.launch {
            _commentViewerEvent.emit(CommentViewerEvent.CloseCommentViewer(true))
        }
    }

    fun restartPrototype() {
        webViewConnector.restart()
    }

    /**
     * Only query parameters in VIEWER_QUERY_PARAM_KEEP_LIST survive in the shared link. The
     * analytics event is recorded before the chooser starts.
     */
    fun sharePrototype(context: Context, prototypeUri: Uri) {
        val shareUrl =
            prototypeUri.withQueryParametersStripped(VIEWER_QUERY_PARAM_KEEP_LIST).toString()

        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, shareUrl)
        intent.type = "text/plain"

        val shareDialog = Intent.createChooser(intent, null)
        shareDialog.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
        shareDialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val analytics = Analytics.with(context)
        analytics.track(event = Event.PrototypeShared)

        context.startActivity(shareDialog)
    }

    /**
     * Writes LiveData directly, so it must be called on the main thread, and it is a no-op while
     * commentsMode is still null.
     */
    fun toggleCommentsMode() {
        val currentMode = commentsMode.value ?: return
        val newMode = !currentMode
        webViewConnector.toggleCommentVisibility(newMode)
        commentsMode.value = newMode
        viewModelScope.launch {
            _prototypeSheetMenuUIState.update { oldState ->
                oldState.copy(
                    commentsVisible = newMode
                )
            }
        }
    }

    fun toggleHotspots() {
        // A null value counts as enabled, so the first toggle from null turns hotspots off.
        val oldHotspotsEnabled = currentHotspotsEnabled()
        hotspotsEnabled.value = !oldHotspotsEnabled
        webViewConnector.toggleHotspots(!oldHotspotsEnabled)
        viewModelScope.launch {
            _prototypeSheetMenuUIState.update { oldState ->
                oldState.copy(
                    hotspotsEnabled = !oldHotspotsEnabled
                )
            }
        }
    }

    /**
     * Switches the sheet to the flow list; setFlow or onMenuBackClick bring it back to OPTIONS.
     */
    fun chooseFlow() {
        viewModelScope.launch {
            _prototypeSheetMenuUIState.update { oldState ->
                oldState.copy(menuScreen = PrototypeSheetMenuScreen.FLOW_LIST)
            }
        }
    }

    fun setFlow(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The flow id is recorded and the menu returns to OPTIONS only after the connector call.
            webViewConnector.setFlow(id)
            _prototypeSheetMenuUIState.update { oldState ->
                oldState.copy(
                    currentFlowId = id,
                    menuScreen = PrototypeSheetMenuScreen.OPTIONS
                )
            }
        }
    }

    fun onMenuBackClick(currentScreen: PrototypeSheetMenuScreen) {
        when (currentScreen) {
            // Back from FLOW_LIST returns to OPTIONS; on any other screen it does nothing.
            PrototypeSheetMenuScreen.FLOW_LIST -> {
                viewModelScope.launch {
                    _prototypeSheetMenuUIState.update { oldState ->
                        oldState.copy(menuScreen = PrototypeSheetMenuScreen.OPTIONS)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Forces OPTIONS whatever screen is showing and leaves the other sheet fields untouched.
     */
    fun resetMenuUIState() {
        viewModelScope.launch {
            _prototypeSheetMenuUIState.update { oldState ->
                oldState.copy(
                    menuScreen = PrototypeSheetMenuScreen.OPTIONS
                )
            }
        }
    }

    /**
     * Can be reached from IO coroutines; reading LiveData values there is allowed, and the method
     * returns silently when its conditions fail.
     */
    internal suspend fun openCommentViewer(
        threadId: String,
        onOpenAction: OpenCommentViewerAction = OpenCommentViewerAction.Noop
    ) {
        if (commentsMode.value != true) return
        val config = config ?: return
        val commentViewerEvent =
            CommentViewerEvent.OpenCommentViewer(
                config = config,
                rootCommentId = threadId,
                onOpenAction = onOpenAction
            )
        _commentViewerEvent.emit(commentViewerEvent)
    }

    /**
     * nodeId only gates the call and is not stored in the config. Each new node-id rebuilds the
     * same fileKey-based config.
     */
    private fun connectCommentRepoForFile() {
        if (!ExperimentConfig.isCommentFeatureEnabled()) return

        val fileKey = fileKey
        val nodeId = currentNodeId.value
        if (fileKey == null || nodeId == null) return

        config = CommentRepoConfig(
            fileKey = fileKey,
            surface = CommentSurface.PrototypeSurface
        )
    }

    /**
     * With the comment feature disabled, config is left as it is.
     */
    private fun disconnectCommentRepoFromFile() {
        if (!ExperimentConfig.isCommentFeatureEnabled()) return
        config = null
    }

    private fun createCommentRepo() = CommentRepoProvider()

    /**
     * config is cleared before the base class finishes clearing the view model.
     */
    override fun onCleared() {
        disconnectCommentRepoFromFile()
        super.onCleared()
    }
}
