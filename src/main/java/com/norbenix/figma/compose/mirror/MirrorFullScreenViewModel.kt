/*
 * Backs a full-screen mirror viewer by holding Compose state for the screen and its bottom-sheet
 * menu, driving a shared mirror web view connector and sending analytics. Construction launches
 * three coroutines that follow the connector's state, its tracking session id and its restartable
 * flag. When the connector reports Initialized, the view model subscribes to live mirror updates
 * and loads each new file key's URL into the web view. Analytics events carry the last loaded file
 * key and the latest session id.
 */
package com.norbenix.figma.compose.mirror

import android.app.Application
import android.webkit.WebView
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.norbenix.figma.analytics.Event
import com.norbenix.figma.analytics.Property
import com.norbenix.figma.analytics.track
import com.norbenix.figma.compose.viewer.MirrorBottomSheetMenuUIState
import com.norbenix.figma.extensions.update
import com.norbenix.figma.network.livegraph.interfaces.getLiveGraphConnectorImpl
import com.norbenix.figma.tabs.mirror.MirrorConnectorImpl
import com.norbenix.figma.tabs.mirror.MirrorViewerScope
import com.norbenix.figma.webviewconnector.WebViewController
import com.norbenix.figma.webviewconnector.interfaces.WebViewConnectorState
import com.segment.analytics.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MirrorFullScreenViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built from the mirror update current at construction, so a null update leaves both the
     * initial URL and the initial key null.
     */
    @VisibleForTesting
    internal val _uiState: MutableState<MirrorFullScreenUIState> = mutableStateOf(
        getLiveGraphConnectorImpl().subscribeMirrorUpdate().value.let { mirrorUpdate ->
            MirrorFullScreenUIState(
                initialMirrorUrl = mirrorUpdate?.mirrorUrl(),
                initialMirrorFileKey = mirrorUpdate?.fileKey
            )
        }
    )

    // File key of the mirror currently loaded in the viewer; null until the first mirror update loads.
    @VisibleForTesting
    internal var lastLoadedMirrorFileKey: String? = null

    val uiState: MirrorFullScreenUIState
        get() = _uiState.value

    internal val _bottomSheetMenuUIState: MutableState<MirrorBottomSheetMenuUIState> =
        mutableStateOf(MirrorBottomSheetMenuUIState())

    val bottomSheetMenuUIState: MirrorBottomSheetMenuUIState
        get() = _bottomSheetMenuUIState.value

    /**
     * Resolved during construction, because the init block's collectors read it straight away.
     */
    val mirrorConnector: MirrorConnectorImpl by lazy { MirrorViewerScope.getInstance().webViewConnector }

    /**
     * Guards against launching a second update collector if the connector reports Initialized more
     * than once.
     */
    private var isObservingMirrorUpdates = false

    /**
     * Empty until the connector emits a session id, so events tracked before then send an empty
     * string.
     */
    @VisibleForTesting
    internal var mirrorTrackingSessionId: String = ""

    init {
        observeMirrorConnectorState()
        observeMirrorTrackingSessionId()
        observeMirrorRestartableStatus()
    }

    override fun onCleared() {
        super.onCleared()
        // Reports the close with whatever file key and session id were last recorded.
        trackMirrorEvent(Event.MirrorClosed)
    }

    fun setupMirrorSession(webView: WebView) {
        // A null initial URL is passed to the connector as an empty string.
        mirrorConnector.setup(webView, uiState.initialMirrorUrl ?: "")
    }

    fun openMenu() {
        viewModelScope.launch { _bottomSheetMenuUIState.update { copy(showSheet = true) } }
    }

    fun restartMirror() {
        mirrorConnector.restart()
    }

    fun resetShowMenuState() {
        viewModelScope.launch { _bottomSheetMenuUIState.update { copy(showSheet = false) } }
    }

    // Restartable status is only followed once the viewer has completed its initial load.
    private fun observeMirrorRestartableStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            mirrorConnector.viewerCompleteInitialLoad.collect {
                // For each emission of viewerCompleteInitialLoad, the restartable flag is
                // collected, and null values are skipped so the menu keeps its previous flag.
                mirrorConnector.isRestartable.collect { restartable ->
                    if (restartable != null) {
                        _bottomSheetMenuUIState.update { copy(isRestartable = restartable) }
                    }
                }
            }
        }
    }

    @VisibleForTesting
    internal fun observeMirrorUpdates() {
        if (isObservingMirrorUpdates) return
        isObservingMirrorUpdates = true
        viewModelScope.launch {
            getLiveGraphConnectorImpl().subscribeMirrorUpdate().asFlow().collect {
                // Null updates, null keys and a repeat of the loaded key are skipped, so keys A,
                // A, B load A and then B, while A, B, A loads A three times in all.
                if (it?.fileKey != null && it.fileKey != lastLoadedMirrorFileKey) {
                    lastLoadedMirrorFileKey = it.fileKey
                    mirrorConnector.load(url = it.mirrorUrl())
                }
            }
        }
    }

    private fun observeMirrorConnectorState() {
        viewModelScope.launch {
            mirrorConnector.webViewState.collect { state ->
                when (state) {
                    // Only this state starts watching mirror updates, so nothing loads before the
                    // connector is initialized.
                    WebViewConnectorState.Initialized -> observeMirrorUpdates()
                    is WebViewConnectorState.WebViewEvent -> {
                        when (state.event) {
                            is WebViewController.WebViewState.WebViewException.WebViewRenderProcessGoneException -> {
                                // A lost render process is tracked first, and then the crash
                                // dialog is shown.
                                trackMirrorEvent(Event.MirrorViewerTerminated)
                                _uiState.update { copy(showWebViewCrashDialog = true) }
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    private fun observeMirrorTrackingSessionId() {
        viewModelScope.launch {
            // Keeps only the most recent id for later events.
            mirrorConnector.trackingSessionId.collect { mirrorTrackingSessionId = it }
        }
    }

    @VisibleForTesting
    internal fun trackMirrorEvent(event: Event) {
        // A file key that was never loaded is sent as an empty string.
        Analytics.with(getApplication())
            .track(
                event,
                Property.file_key to (lastLoadedMirrorFileKey ?: ""),
                Property.tracking_session_id to mirrorTrackingSessionId,
            )
    }
}
