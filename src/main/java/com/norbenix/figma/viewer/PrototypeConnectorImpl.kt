/*
 * Connects a WebView showing a /proto/ page with Kotlin code in both directions. Calls the page
 * script makes on the registered JavaScript interface object go through
 * controller.notifySubscriber and are re-emitted on the shared flows, while the command methods
 * build script strings and run them through the controller. setup must run first, because it
 * assigns the lateinit controller that almost every other member reads, including the url and
 * isRestartable getters. When isPreloaded is set, setup does not give the interface object to the
 * controller, so prepareWebViewWithJsInterface is the path that registers it.
 */
package com.norbenix.figma.viewer

import android.net.Uri
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.compose.ui.unit.DpSize
import com.norbenix.figma.R
import com.norbenix.figma.model.StartingPointsResponse
import com.norbenix.figma.network.FIGMA_BASE_URL
import com.norbenix.figma.network.MOSHI
import com.norbenix.figma.network.models.CommentMessageMetaData
import com.norbenix.figma.util.CustomTabsHelper
import com.norbenix.figma.webviewconnector.WebViewController
import com.norbenix.figma.webviewconnector.injectJsBundle
import com.norbenix.figma.webviewconnector.interfaces.WebApplicationListener
import com.norbenix.figma.webviewconnector.interfaces.WebViewConnector
import com.norbenix.figma.webviewconnector.interfaces.WebViewConnectorState
import com.norbenix.figma.webviewconnector.interfaces.webapplication.CommentCanvasEvent
import com.norbenix.figma.webviewconnector.interfaces.webapplication.NullToFalseBooleanAdapter
import com.norbenix.figma.webviewconnector.interfaces.webapplication.PrototypeWebAppInterface
import com.squareup.moshi.Types
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

/**
 * Connector implementation that provides interfaces to control the Prototype (/proto/) URLs
 */
class PrototypeConnectorImpl : WebViewConnector, PrototypeWebAppInterface {
    /**
     * Assigned only in setup; any read before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var controller: WebViewController
    /**
     * Read by setup to choose between its preloaded and fresh branches, so it has to be set before
     * setup is called.
     */
    var isPreloaded = false
    internal val _trackingSessionId = MutableSharedFlow<String>()
    internal val _commentCanvasEvent = MutableSharedFlow<CommentCanvasEvent>()
    /**
     * replay = 1 lets a collector that subscribes after the page has reported its name still get
     * the latest one; the other flows have no replay, so events emitted while nobody collects are
     * lost.
     */
    internal val _prototypeName = MutableSharedFlow<String>(replay = 1)
    internal val _startingPoints = MutableSharedFlow<StartingPointsResponse?>()
    internal val _viewerLoaded = MutableSharedFlow<Boolean>()
    /**
     * Starts as Uninitialized, becomes Initialized in setup, wraps each page event as WebViewEvent
     * in between, and returns to Uninitialized in destroy.
     */
    private val _state = MutableStateFlow<WebViewConnectorState>(WebViewConnectorState.Uninitialized)

    override val trackingSessionId: SharedFlow<String>
        get() = _trackingSessionId
    override val prototypeName: SharedFlow<String>
        get() = _prototypeName
    override val startingPoints: SharedFlow<StartingPointsResponse?>
        get() = _startingPoints

    val url: SharedFlow<String>
        get() = controller.url

    override val webViewState: StateFlow<WebViewConnectorState>
        get() = _state

    private val PROTO_URL_PREFIX
        get() = "$FIGMA_BASE_URL/proto/"

    /**
     * The parameterized List type keeps the element type, which a plain List class token would
     * erase, so submitDraftComment can serialize each CommentMessageMetaData.
     */
    private val commentMessageAdapter =
        MOSHI.adapter<List<CommentMessageMetaData>>(
            Types.newParameterizedType(List::class.java, CommentMessageMetaData::class.java)
        )

    override val commentCanvasEvent: SharedFlow<CommentCanvasEvent>
        get() = _commentCanvasEvent

    override val viewerCompleteInitialLoad: SharedFlow<Boolean>
        get() = _viewerLoaded

    private val protoWebApplicationListener =
        object : WebApplicationListener {
            // Page script reaches these methods under this name, for example
            // window.PrototypeViewerEventBus.updatePrototypeName(...).
            override val jsInterfaceName: String = "PrototypeViewerEventBus"

            private val startingPointsAdapter =
                MOSHI.adapter(StartingPointsResponse::class.java)

            // Android runs JavascriptInterface methods on a WebView background thread, and emit is
            // a suspend function, so each method hands its emission to controller.notifySubscriber
            // instead of emitting directly.
            @JavascriptInterface
            fun updateTrackingSessionId(trackingSessionId: String) =
                controller.notifySubscriber {
                    _trackingSessionId.emit(trackingSessionId)
                }

            @JavascriptInterface
            fun updatePrototypeName(name: String) =
                controller.notifySubscriber {
                    _prototypeName.emit(name)
                }

            @JavascriptInterface
            fun handleCompleteInitialLoad() =
                controller.notifySubscriber {
                    _viewerLoaded.emit(true)
                }

            @JavascriptInterface
            fun requestToSelectCommentPin(commentThreadId: String) =
                controller.notifySubscriber {
                    _commentCanvasEvent.emit(CommentCanvasEvent.RequestToSelectCommentPin(commentThreadId))
                }

            @JavascriptInterface
            fun updateCommentVisibility(visible: Boolean) =
                controller.notifySubscriber {
                    _commentCanvasEvent.emit(CommentCanvasEvent.CommentVisibilityUpdated(visible))
                }

            @JavascriptInterface
            fun requestToDeselectCommentPin() =
                controller.notifySubscriber {
                    _commentCanvasEvent.emit(CommentCanvasEvent.RequestToDeselectCommentPin)
                }

            @JavascriptInterface
            fun requestToAddDraftCommentPin(
                positionX: Double,
                positionY: Double,
            ) = controller.notifySubscriber {
                _commentCanvasEvent.emit(
                    CommentCanvasEvent.RequestToAddDraftCommentPin(positionX, positionY)
                )
            }

            @JavascriptInterface
            fun updatePrototypeStartingPoints(startingPointsJson: String) =
                controller.notifySubscriber {
                    // Malformed JSON makes fromJson throw inside this block, so nothing is
                    // emitted; a JSON null gives a null response, which is emitted as is.
                    val response = startingPointsAdapter.fromJson(startingPointsJson)
                    _startingPoints.emit(response)
                }
        }

    override fun setup(
        webView: WebView,
        initialUrl: String?,
    ) {
        // Throws IllegalStateException for a null URL or any URL outside the proto prefix; past
        // this line initialUrl is non-null.
        check(initialUrl != null && initialUrl.startsWith(PROTO_URL_PREFIX)) {
            "PrototypeViewerConnector must be used with /proto/ URLs. Got $initialUrl"
        }

        // Runs for each controller state change: it first republishes the state as a WebViewEvent
        // and then reacts to the two cases that need action.
        val pageStateListener: suspend (WebViewController.WebViewState) -> Unit =
            { webViewState ->
                _state.emit(WebViewConnectorState.WebViewEvent(webViewState))
                when (webViewState) {
                    is WebViewController.WebViewState.PageStarted -> {
                        // A new page load drops previously injected script, so the bridge is
                        // injected again on every page start.
                        controller.injectJsBundle(R.raw.prototype_viewer_bridge)
                    }

                    is WebViewController.WebViewState.ExternalUrlIntercepted -> {
                        // External links open in a custom tab and do not navigate the prototype
                        // WebView.
                        openLinkInTab(webViewState.request.url.toString())
                    }

                    else -> { }
                }
            }
        // The WebView already holds the page here, so the controller gets neither the URL nor the
        // interface object; the lifecycle listener is set up explicitly, the page is told its path
        // and file key by script, and the bridge is injected directly.
        if (isPreloaded && initialUrl != null) {
            controller = WebViewController(webView, onWebViewStateUpdate = pageStateListener)
            controller.setupLifeCycleListener()
            startPreloadedTab(initialUrl, Uri.parse(initialUrl).fileKey())
            controller.injectJsBundle(R.raw.prototype_viewer_bridge)
        } else {
            // Fresh path: the URL, the interface object and the state listener all go to the
            // controller.
            controller = WebViewController(webView, initialUrl, protoWebApplicationListener, pageStateListener)
        }

        // Emitted only after the controller is assigned, because notifySubscriber needs it.
        controller.notifySubscriber {
            _state.emit(WebViewConnectorState.Initialized)
        }
    }

    override fun destroy() {
        // The state reset is queued before controller.destroy runs.
        controller.notifySubscriber {
            _state.emit(WebViewConnectorState.Uninitialized)
        }
        controller.destroy()
    }

    /**
     * addJavascriptInterface takes effect from the next page load, so this has to happen before
     * the preloaded page loads for its script to see the object.
     */
    fun prepareWebViewWithJsInterface(webView: WebView) {
        webView.addJavascriptInterface(protoWebApplicationListener, protoWebApplicationListener.jsInterfaceName)
    }

    /**
     * JSONObject.quote returns a quoted, escaped literal; for example a"b becomes "a\"b".
     */
    override fun startPreloadedTab(
        url: String,
        fileKey: String,
    ) {
        // Quote the values as JS string literals so the URL can't break out of the script
        controller.execJsSync(
            "window.startPreloadedTab({path: ${JSONObject.quote(url)}, fileKey: ${JSONObject.quote(fileKey)}})"
        )
    }

    /**
     * A Kotlin Boolean interpolates as the JS literal true or false.
     */
    override fun toggleHotspots(enabled: Boolean) =
        controller.execJsSync("window.FigmaMobile._set_show_hotspots($enabled)")

    /**
     * The id is wrapped in double quotes so the script receives it as a string argument.
     */
    override fun setFlow(startingPointId: String) =
        controller.execJsSync("window.FigmaMobile._set_active_prototype_starting_point_node_id(\"$startingPointId\")")

    override fun selectComment(threadId: String) =
        controller.execJsSync("window.FigmaMobile._select_comment(\"$threadId\")")

    override fun deselectComment(threadId: String) =
        controller.execJsSync("window.FigmaMobile._deselect_comment(\"$threadId\")")

    override fun toggleCommentVisibility(visible: Boolean) =
        controller.execJsSync("window.FigmaMobile._set_comments_visibility($visible)")

    /**
     * Doubles interpolate through toString, so 12.5 and 40.0 produce {'x': 12.5, 'y': 40.0}.
     */
    override fun addDraftComment(
        positionX: Double,
        positionY: Double,
    ) = controller.execJsSync("window.FigmaMobile._add_draft_comment({'x': $positionX, 'y': $positionY})")

    override fun removeDraftComment() =
        controller.execJsSync("window.FigmaMobile._remove_draft_comment()")

    /**
     * The list serializes to a JSON array, which is inserted unquoted so the script receives it as
     * an array literal.
     */
    override fun submitDraftComment(commentMessage: List<CommentMessageMetaData>) =
        controller.notifySubscriber {
            val jsonAdapter: String = commentMessageAdapter.toJson(commentMessage)
            controller.execJsSync("window.FigmaMobile._submit_comment_draft($jsonAdapter)")
        }

    /**
     * DpSize parts are Float dp values, so a 360.dp by 640.dp viewport gives ("id", 360.0, 640.0).
     */
    override fun recenterOnCommentPin(
        commentThreadId: String,
        viewportSize: DpSize,
    ) = controller.execJsSync(
        "window.FigmaMobile._recenter_comment(\"$commentThreadId\", ${viewportSize.width.value}, ${viewportSize.height.value})"
    )

    override fun recenterOnDraftCommentPin(viewportSize: DpSize) =
        controller.execJsSync(
            "window.FigmaMobile._recenter_draft_comment(${viewportSize.width.value}, ${viewportSize.height.value})"
        )

    override fun restart(): Job = controller.execJsSync("window.FigmaMobile._restart()")

    /**
     * Each access runs the script again and rebuilds the Moshi instance with
     * NullToFalseBooleanAdapter registered, so every read returns a new flow.
     */
    override val isRestartable: SharedFlow<Boolean>
        get() = controller.execJsAsync(
            "window.FigmaMobile._is_restartable()",
            MOSHI.newBuilder().add(NullToFalseBooleanAdapter).build().adapter(Boolean::class.java),
        )

    /**
     * Posts [message], a JSON object, to the page, as the web app's window message events.
     */
    fun notifySessionId(message: String): Job =
        controller.execJsSync("window.postMessage($message, '*')")

    /**
     * The listener is attached to the controller's WebView, not to any view held by this class.
     */
    fun setOnTouchListener(listener: View.OnTouchListener): Job =
        controller.execWebView { webView ->
            webView.setOnTouchListener(listener)
        }

    /**
     * Uses the WebView's context to launch the custom tab.
     */
    private fun openLinkInTab(url: String) {
        controller.execWebView { webView ->
            CustomTabsHelper.launchCustomTab(webView.context, url)
        }
    }
}
