package com.norbenix.figma.network.livegraph

import android.webkit.WebView
import com.norbenix.figma.FigmaApplication
import com.norbenix.figma.R
import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.errorreporting.FigmaErrorReporter
import com.norbenix.figma.extensions.immutable
import com.norbenix.figma.network.FIGMA_BASE_URL
import com.norbenix.figma.network.client.LiveGraphClient
import com.norbenix.figma.network.livegraph.interfaces.LiveGraphConnector
import com.norbenix.figma.network.livegraph.interfaces.LiveGraphConnectorState
import com.norbenix.figma.network.livegraph.interfaces.LiveGraphRequestExecutorDelegate
import com.norbenix.figma.network.livegraph.interfaces.LiveGraphSubscription
import com.norbenix.figma.webviewconnector.WebViewController
import com.norbenix.figma.webviewconnector.WebViewController.WebViewState
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A path only, with no scheme or host.
 */
private const val LIVEGRAPH_USER_ENDPOINT = "/api/user"

class LiveGraphConnector2: LiveGraphConnector {

    /**
     * SupervisorJob keeps one failed action from cancelling the other launched actions. With no
     * dispatcher given, actions run on Dispatchers.Default.
     */
    private val liveGraphScope = CoroutineScope(SupervisorJob())

    private lateinit var webView: WebView
    private var controller: WebViewController? = null
    /**
     * The bundle is read once, on first injection, and the reader is closed even if reading fails.
     */
    private val liveGraphJs: String by lazy {
        val stream = FigmaApplication.instance.resources.openRawResource(R.raw.live_graph_bundle).bufferedReader()
        try {
            stream.readText()
        } finally {
            stream.close()
        }
    }
    private val eventBus = LiveGraphEventBus2()
    /**
     * replay = 1 lets a late collector get the latest state straight away instead of waiting for
     * the next change.
     */
    private val _controllerState = MutableSharedFlow<LiveGraphConnectorState>(replay = 1)
    override val controllerState: SharedFlow<LiveGraphConnectorState> = _controllerState.immutable()

    // For both LG requests and subs
    private var requestExecutorDelegate: LiveGraphRequestExecutorDelegate? = null
    private val subscriptionRefs = hashSetOf<LiveGraphSubscription<*, *>>()

    override fun setup() {
        connectorScoped {
            // Re-create the webview to start the state progression
            _controllerState.emit(LiveGraphConnectorState.UnInitialized)
            // A WebView must be created and used on the main thread, so only this step switches to
            // Main.
            withContext(Dispatchers.Main) {
                val context = FigmaApplication.instance.applicationContext
                webView = WebView(context)
                controller = WebViewController(webView, FIGMA_BASE_URL + LIVEGRAPH_USER_ENDPOINT, eventBus, ::setupOnWebViewReady)
            }
        }
    }

    private fun setupOnWebViewReady(webViewState: WebViewState) {
        connectorScoped {
            when (webViewState) {
                is WebViewState.PageFinished -> {
                    val controller = controller ?: run {  // Re-bind to a non-optional val to avoid many `?`s
                        FigmaErrorReporter.reportError(IllegalStateException("WebViewController is null when setting up LiveGraph"))
                        return@connectorScoped
                    }
                    // The calls are nested so the bundle has finished evaluating before the client
                    // is constructed, and the client exists before Initialized is emitted.
                    controller.execWebView { wv ->
                        // Inject the build of the LiveGraph webview
                        wv.evaluateJavascript(liveGraphJs) {
                            val userId = UserDataStore.currentUser.value?.id
                            // Invoke the initialization and instantiation of a LiveGraph client in the webview
                            val constructLiveGraphBridge = LiveGraphClient.createClientIfNecessary(userId)
                            wv.evaluateJavascript(constructLiveGraphBridge) {
                                // The JS callback is not a coroutine, so emit() needs a new launch
                                // here.
                                connectorScoped {
                                    // Once LG is ready, set up the request executor:
                                    requestExecutorDelegate?.destroy()
                                    requestExecutorDelegate = buildRequestExecutor(controller)

                                    // Setup the event bus
                                    eventBus.setup()

                                    // Broadcast current connector state
                                    _controllerState.emit(LiveGraphConnectorState.Initialized)
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The order matters: the event bus stops first, then the executor and the WebView. The scope
     * is cancelled last because this action itself runs in it.
     */
    override fun destroy() {
        connectorScoped {
            // Logs are going to be weird here, but a breadcrumb might be worth adding
            FigmaErrorReporter.addBreadcrumb("Destroying LiveGraphConnector")

            // Disconnect the eventBus first to ensure no races occur
            //   TODO: This might make a race further down the pipe -- the request executors might send requests,
            //   get the data back and this wouldn't be received.
            eventBus.destroy()

            // Destroy the request executor
            requestExecutorDelegate?.let {
                it.destroy()
            }
            requestExecutorDelegate = null  // TODO: manage nullability better

            // Free-up the WebView by destroying it:
            controller?.destroy()

            // Update connector state
            _controllerState.emit(LiveGraphConnectorState.UnInitialized)

            // Cleanup all LG coroutines
            liveGraphScope.cancel()
        }
    }

    private fun buildRequestExecutor(webViewController: WebViewController) = object: LiveGraphRequestExecutorDelegate {
        // Runs requests one at a time on a dedicated thread
        private val requestSerialExecutorContext = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

        // Requests share one thread, so they reach the WebView one at a time in the order they
        // were launched. After the scope is cancelled, requests are dropped.
        override fun <InputType> executeRequest(input: InputType, call: LiveGraphClient.(InputType) -> String) {
            val invocationString = LiveGraphClient.call(input)
            if (!liveGraphScope.isActive) return

            liveGraphScope.launch(requestSerialExecutorContext) {
                webViewController.execJsSync(invocationString) {
                    // Ignore the response
                }
            }
        }

        // The dispatcher is cancelled and then closed so its executor thread is released.
        override fun destroy() {
            // Tear down all tied subscriptions with no cancellation predicate.
            synchronized(subscriptionRefs) { subscriptionRefs.toList() }.forEach {
                it.removeAllSubscribers()
            }

            // Free up the executor thread
            requestSerialExecutorContext.cancel()
            requestSerialExecutorContext.close()
        }
    }

    override fun <InputType, OutputType> subscribe(
        subscription: LiveGraphSubscription<InputType, OutputType>,
        input: InputType
    ): Flow<OutputType> {
        // Subscribing before Initialized is emitted, or after destroy(), throws.
        val requestExecutor = requestExecutorDelegate ?: throw IllegalStateException("Cannot subscribe to $this while LiveGraph client is not initialized")
        // This is a hash set, so adding the same subscription again keeps one entry.
        synchronized(subscriptionRefs) { subscriptionRefs.add(subscription) }
        return subscription.addSubscriber(requestExecutor, input)
    }

    override fun <OutputType> subscribe(subscription: LiveGraphSubscription<Unit, OutputType>): Flow<OutputType> {
        return subscribe(subscription, Unit)
    }

    override fun <InputType, OutputType> unsubscribe(
        subscription: LiveGraphSubscription<InputType, OutputType>,
        input: InputType
    ) {
        // Before initialization or after destroy(), unsubscribing does nothing.
        val requestExecutor = requestExecutorDelegate
        requestExecutor?.let {
            subscription.removeSubscriber(it, input)
        }
    }

    override fun <OutputType> unsubscribe(subscription: LiveGraphSubscription<Unit, OutputType>) {
        unsubscribe(subscription, Unit)
    }

    /**
     * Every connector action runs through here. Once destroy() has cancelled liveGraphScope, all
     * later calls, including setup(), silently do nothing.
     */
    private fun connectorScoped(lgAction: suspend () -> Unit) {
        if (!liveGraphScope.isActive) return  //  Connector scope cancelled

        liveGraphScope.launch {
            lgAction()
        }
    }
}
