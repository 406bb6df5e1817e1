/*
 * Bridges a WebView to the mirror viewer web app and exposes its state as coroutine flows. setup
 * builds a WebViewController and forwards each WebView event into webViewState. It also injects
 * the mirror viewer bridge script whenever a page under the mirror prefix starts loading. The page
 * then calls back through the MirrorViewerEventBus listener, whose methods push values into the
 * tracking-session and initial-load shared flows. Because controller is lateinit, setup must run
 * before restart, isRestartable, load, stopLoading or setOnTouchListener. Only destroy checks
 * whether setup has run, and it moves the state back to Uninitialized.
 */
package com.norbenix.figma.tabs.mirror

import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.norbenix.figma.R
import com.norbenix.figma.network.FIGMA_BASE_URL
import com.norbenix.figma.network.MOSHI
import com.norbenix.figma.webviewconnector.WebViewController
import com.norbenix.figma.webviewconnector.injectJsBundle
import com.norbenix.figma.webviewconnector.interfaces.WebApplicationListener
import com.norbenix.figma.webviewconnector.interfaces.WebViewConnector
import com.norbenix.figma.webviewconnector.interfaces.WebViewConnectorState
import com.norbenix.figma.webviewconnector.interfaces.webapplication.NullToFalseBooleanAdapter
import com.norbenix.figma.webviewconnector.interfaces.webapplication.PlayableViewerWebAppInterface
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class MirrorConnectorImpl : WebViewConnector, PlayableViewerWebAppInterface {
    /**
     * Assigned only in setup; every member except destroy reads it without a check and throws if
     * setup has not run.
     */
    private lateinit var controller: WebViewController

    /* WebViewConnector */
    private val _state: MutableStateFlow<WebViewConnectorState> =
        MutableStateFlow(WebViewConnectorState.Uninitialized)
    override val webViewState: StateFlow<WebViewConnectorState> = _state

    override fun setup(webView: WebView, initialUrl: String?) {
        controller = WebViewController(webView, initialUrl, mirrorWebApplicationListener) {
            _state.emit(WebViewConnectorState.WebViewEvent(it))

            // Inject the mirror viewer bridge as soon as a mirror URL starts loading
            if (it is WebViewController.WebViewState.PageStarted && it.url.startsWith(
                    MIRROR_URL_PREFIX
                )
            ) {
                // Runs on each qualifying PageStarted event, so every load or reload of a mirror
                // URL gets the bridge injected again.
                controller.injectJsBundle(R.raw.mirror_viewer_bridge)
            }
        }

        // Initialized is requested only after the event callback is wired into the controller, and
        // before any initial URL load is started.
        controller.notifySubscriber {
            // Signal that we've wired up the WebView
            _state.emit(WebViewConnectorState.Initialized)
        }

        initialUrl?.let {
            load(it)
        }
    }

    override fun destroy() {
        // When setup never ran, this skips both the Uninitialized emission and the controller
        // teardown.
        if (!::controller.isInitialized) return

        controller.notifySubscriber {
            _state.emit(WebViewConnectorState.Uninitialized)
        }
        controller.destroy()
    }

    /* PlayableViewerWebAppInterface */
    internal val _trackingSessionId = MutableSharedFlow<String>()
    override val trackingSessionId: SharedFlow<String> = _trackingSessionId

    /**
     * Only ever emits true, once for each handleCompleteInitialLoad call from the page.
     */
    internal val _viewerLoaded = MutableSharedFlow<Boolean>()
    override val viewerCompleteInitialLoad: SharedFlow<Boolean> = _viewerLoaded

    override fun restart() = controller.execJsSync("window.FigmaMobile._restart()")

    override val isRestartable: SharedFlow<Boolean>
        get() {
            // Each read of this property builds a new adapter and starts a new script call, so
            // callers get a fresh flow every time.
            val adapter = MOSHI.newBuilder()
                .add(NullToFalseBooleanAdapter)
                .build()
                .adapter(Boolean::class.java)
            return controller.execJsAsync("window.FigmaMobile._is_restartable()", adapter)
        }

    fun setOnTouchListener(listener: View.OnTouchListener): Job =
        controller.execWebView { it.setOnTouchListener(listener) }

    fun load(url: String): Job = controller.execWebView { it.loadUrl(url) }

    fun stopLoading(): Job = controller.execWebView { it.stopLoading() }

    /* What Javascript can access */
    private val mirrorWebApplicationListener = object : WebApplicationListener {
        override val jsInterfaceName: String = "MirrorViewerEventBus"

        // Android invokes @JavascriptInterface methods on a background thread rather than the main
        // thread.
        @JavascriptInterface
        fun updateTrackingSessionId(trackingSessionId: String) =
            controller.notifySubscriber { _trackingSessionId.emit(trackingSessionId) }

        @JavascriptInterface
        fun handleCompleteInitialLoad() =
            controller.notifySubscriber { _viewerLoaded.emit(true) }
    }

    /**
     * This is a getter, so the prefix is rebuilt from FIGMA_BASE_URL at each PageStarted check
     * rather than stored.
     */
    private val MIRROR_URL_PREFIX
        get() = "$FIGMA_BASE_URL/mobile-app"
}
