/*
 * Bridges a Figma file viewer running in a WebView with the app: commands from the app become
 * JavaScript calls on window.FigmaMobile, and callbacks from page script arrive through the
 * listener object and are re-emitted on Kotlin flows. setup must run before any other call,
 * because it creates the controller that every command, callback and destroy goes through. Each
 * WebView event is pushed into the state flow, and page starts and intercepted external URLs also
 * trigger their own actions. Incoming events are emitted from suspending blocks passed to
 * controller.notifySubscriber.
 */
package com.norbenix.figma.viewer

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.VisibleForTesting
import androidx.compose.ui.unit.DpSize
import com.norbenix.figma.R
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
import com.norbenix.figma.webviewconnector.interfaces.webapplication.FileWebAppInterface
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

/**
 * This class implements the logic for the communication between the app and the figma webview.
 */
class FileConnectorImpl : WebViewConnector, FileWebAppInterface {

    /**
     * These MutableSharedFlow instances use no replay buffer, so a value emitted while nobody
     * collects is dropped, and late collectors never see it.
     */
    private val _trackingSessionId = MutableSharedFlow<String>()
    @VisibleForTesting
    val _commentCanvasEvent = MutableSharedFlow<CommentCanvasEvent>()
    private val _pages = MutableSharedFlow<ViewerFilePageListMetadata?>()
    /**
     * Starts as Uninitialized, moves to Initialized after setup, then receives every WebView
     * event, and returns to Uninitialized on destroy.
     */
    private val _state = MutableStateFlow<WebViewConnectorState>(WebViewConnectorState.Uninitialized)

    override val webViewState: StateFlow<WebViewConnectorState> = _state
    override val trackingSessionId: SharedFlow<String> = _trackingSessionId
    override val commentCanvasEvent: SharedFlow<CommentCanvasEvent> = _commentCanvasEvent
    override val pageList: SharedFlow<ViewerFilePageListMetadata?> = _pages

    /**
     * Set only in setup, so calling any command or destroy before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var controller: WebViewController

    private val FILE_URL_PREFIX
        get() = "${FIGMA_BASE_URL}/file/"

    /** Serializes the comment message parts sent to the web app. */
    private val commentMessageAdapter =
        MOSHI.adapter<List<CommentMessageMetaData>>(Types.newParameterizedType(List::class.java, CommentMessageMetaData::class.java))

    override fun setup(webView: WebView, initialUrl: String?) {
        // A null initialUrl also fails this check, because the safe call yields null and null !=
        // true, so only URLs under the file path are accepted.
        if (initialUrl?.startsWith(FILE_URL_PREFIX) != true) {
            throw IllegalStateException(
                "FileViewerConnector must be used with " + "/file/ URLs: $initialUrl")
        }
        // The callback first records every event in the state flow and only then reacts to the two
        // event types below.
        controller =
            WebViewController(webView, initialUrl, fileWebApplicationListener) { event ->
                _state.emit(WebViewConnectorState.WebViewEvent(event))

                when (event) {
                    is WebViewController.WebViewState.PageStarted -> {
                        // Runs on every page start, so each newly loaded page gets the bridge
                        // bundle injected again.
                        controller.injectJsBundle(R.raw.file_viewer_bridge)
                    }
                    is WebViewController.WebViewState.ExternalUrlIntercepted -> {
                        // External URLs are handed to a custom tab rather than loaded in this
                        // WebView.
                        openLinkInTab(event.request.url.toString())
                    }
                    else -> {
                        //Do nothing
                    }
                }
            }
        // Initialized is emitted after the controller exists, so collectors see it only once
        // commands can be sent.
        controller.notifySubscriber {
            this@FileConnectorImpl._state.emit(WebViewConnectorState.Initialized)
        }
    }

    override fun destroy() {
        // Uninitialized is emitted before the controller is destroyed, so collectors learn about
        // the teardown while the controller is still usable.
        controller.notifySubscriber {
            this@FileConnectorImpl._state.emit(WebViewConnectorState.Uninitialized)
        }
        controller.destroy()
    }

    /**
     * JSONObject.quote wraps the id in double quotes and escapes it, so an id of a"b becomes
     * "a\"b", a valid JavaScript string literal.
     */
    override fun selectComment(threadId: String) =
        controller.execJsSync("window.FigmaMobile._select_comment(${JSONObject.quote(threadId)})")

    override fun deselectComment(threadId: String) =
        controller.execJsSync("window.FigmaMobile._deselect_comment(${JSONObject.quote(threadId)})")

    /**
     * A Kotlin Boolean interpolates as true or false, which are also JavaScript literals.
     */
    override fun toggleCommentVisibility(visible: Boolean) =
        controller.execJsSync("window.FigmaMobile._set_comments_visibility($visible)")

    /**
     * Doubles interpolate through toString, so 12.5 and 40.0 give {'x': 12.5, 'y': 40.0}.
     */
    override fun addDraftComment(positionX: Double, positionY: Double) =
        controller.execJsSync(
            "window.FigmaMobile._add_draft_comment({'x': $positionX, 'y': $positionY})")

    override fun removeDraftComment() =
        controller.execJsSync("window.FigmaMobile._remove_draft_comment()")

    /**
     * Serialization and the call both run inside the notifySubscriber block; the JSON array from
     * Moshi is inserted directly as the JavaScript argument.
     */
    override fun submitDraftComment(commentMessage: List<CommentMessageMetaData>) =
        controller.notifySubscriber {
            val serializedComment = commentMessageAdapter.toJson(commentMessage)
            controller.execJsSync(
                "window.FigmaMobile._submit_comment_draft($serializedComment)")
        }

    /**
     * DpSize values are floats in dp, so a 360 by 640 dp viewport is passed as 360.0, 640.0.
     */
    override fun recenterOnCommentPin(commentThreadId: String, viewportSize: DpSize) =
        controller.execJsSync(
            "window.FigmaMobile._recenter_comment(${JSONObject.quote(commentThreadId)}, ${viewportSize.width.value}, ${viewportSize.height.value})")

    override fun recenterOnDraftCommentPin(viewportSize: DpSize) =
        controller.execJsSync(
            "window.FigmaMobile._recenter_draft_comment(${viewportSize.width.value}, ${viewportSize.height.value})")

    override fun selectPage(pageId: String) =
        controller.execJsSync("window.FigmaMobile._select_page(${JSONObject.quote(pageId)})")

    private fun openLinkInTab(url: String) {
        controller.execWebView { CustomTabsHelper.launchCustomTab(it.context, url) }
    }

    /**
     * A property initializer runs during construction, so this listener already exists by the time
     * setup passes it to the controller.
     */
    private val fileWebApplicationListener =
        object : WebApplicationListener {
            private val pagesJsonAdapter: JsonAdapter<ViewerFilePageListMetadata> =
                MOSHI.adapter(ViewerFilePageListMetadata::class.java)

            override val jsInterfaceName: String = "FileViewerEventBus"

            // On Android, page script can only reach methods annotated with @JavascriptInterface,
            // so each of these is a callback the web page can call.
            @JavascriptInterface
            fun updateTrackingSessionId(trackingSessionId: String) =
                controller.notifySubscriber {
                    this@FileConnectorImpl._trackingSessionId.emit(trackingSessionId)
                }

            @JavascriptInterface
            fun updatePages(pages: String) =
                controller.notifySubscriber {
                    // The literal text undefined is treated as having no page list, so nothing is
                    // emitted.
                    if (pages == "undefined") {
                        // No page list was sent
                        return@notifySubscriber
                    }

                    // fromJson returns null for a JSON null and throws on malformed input; a null
                    // result is still emitted, because the pages flow is nullable.
                    withContext(Dispatchers.IO) {
                        // Parse off the main thread
                        val pagesMetaData = pagesJsonAdapter.fromJson(pages)
                        this@FileConnectorImpl._pages.emit(pagesMetaData)
                    }
                }

            @JavascriptInterface
            fun requestToSelectCommentPin(commentThreadId: String) =
                controller.notifySubscriber {
                    // Each comment callback wraps its arguments in the matching CommentCanvasEvent
                    // and sends it on the shared comment flow.
                    this@FileConnectorImpl._commentCanvasEvent.emit(
                        CommentCanvasEvent.RequestToSelectCommentPin(commentThreadId))
                }

            @JavascriptInterface
            fun updateCommentVisibility(visible: Boolean) =
                controller.notifySubscriber {
                    this@FileConnectorImpl._commentCanvasEvent.emit(
                        CommentCanvasEvent.CommentVisibilityUpdated(visible))
                }

            @JavascriptInterface
            fun requestToDeselectCommentPin() =
                controller.notifySubscriber {
                    this@FileConnectorImpl._commentCanvasEvent.emit(
                        CommentCanvasEvent.RequestToDeselectCommentPin)
                }

            @JavascriptInterface
            fun requestToAddDraftCommentPin(positionX: Double, positionY: Double) =
                controller.notifySubscriber {
                    this@FileConnectorImpl._commentCanvasEvent.emit(
                        CommentCanvasEvent.RequestToAddDraftCommentPin(positionX, positionY))
                }
        }
}
