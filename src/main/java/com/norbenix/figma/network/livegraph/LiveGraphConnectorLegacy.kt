/*
 * Drives a LiveGraph page in one WebView and turns subscribe and unsubscribe calls into JavaScript
 * snippets queued to run there. setup creates the coroutine scope, the WebView and the event bus,
 * then queues the page URL. LiveGraphWebViewClient and UserSetupCollector wait for the page to
 * finish and a valid user to appear, inject the client script, mark the connector active and
 * restart the queue. Queue steps are launched on one single-thread dispatcher, while WebView calls
 * hop to the main thread. Results come back through LiveGraphEventBusLegacy, whose shared streams
 * each subscribe method narrows to one key.
 */
package com.norbenix.figma.network.livegraph

import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.comments.models.CommentKey
import com.norbenix.figma.errorreporting.FigmaErrorReporter
import com.norbenix.figma.errorreporting.intf.ErrorReportContext
import com.norbenix.figma.errorreporting.intf.ErrorReportTag
import com.norbenix.figma.errorreporting.intf.FigmaErrorReport
import com.norbenix.figma.extensions.immutable
import com.norbenix.figma.model.MirrorUpdate
import com.norbenix.figma.model.OrgSummary
import com.norbenix.figma.model.Organization
import com.norbenix.figma.model.ProjectSummary
import com.norbenix.figma.model.TeamSummary
import com.norbenix.figma.network.WebViewCommonsLegacy
import com.norbenix.figma.network.client.LiveGraphClient
import com.norbenix.figma.network.exception.IllegalUrlRequestException
import com.norbenix.figma.network.exception.LiveGraphUninitializedException
import com.norbenix.figma.network.exception.WebViewRenderProcessGoneException
import com.norbenix.figma.network.livegraph.interfaces.LiveGraphConnectorCompatibilityInterface
import com.norbenix.figma.network.livegraph.interfaces.LiveGraphConnectorState
import com.norbenix.figma.network.models.CommentThreadUpdateEvent
import com.norbenix.figma.viewer.network.FileMetadata
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs LiveGraph requests through a WebView and exposes their updates
 * from [LiveGraphEventBusLegacy].
 */
@Deprecated(message = "Use LiveGraphConnector2 & LiveGraphSubscription")
object LiveGraphConnectorLegacy : LiveGraphConnectorCompatibilityInterface {
    internal val TAG: String = this.javaClass.simpleName
    /**
     * Holds pending requests and the one in flight; a request leaves it through completeRequest,
     * after its evaluateJavascript callback fires or its page finishes loading.
     */
    internal val requestQueue = RequestQueue()

    /**
     * Set to true only by UserSetupCollector and setLiveGraphActive; a page start, a lost render
     * process or destroy sets it back to false. Its value is passed to the queue on each start
     * attempt.
     */
    var isLiveGraphActive = false
    /**
     * Assigned on the main thread inside setup's first block, so it must not be read before that
     * block has run.
     */
    internal lateinit var webView: WebView
    /**
     * Null until setup runs; while null, handleLgRequest and execWebView drop their work and only
     * report LiveGraphUninitializedException.
     */
    internal var liveGraphScope: CoroutineScope? = null
    /**
     * One thread, so launched blocks run one at a time; a block that suspends, like setup's switch
     * to Main, lets other blocks run before it resumes.
     */
    internal val liveGraphCoroutineContext =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * Starts UnInitialized; UserSetupCollector moves it to Initialized, and destroy or a lost
     * render process moves it back.
     */
    internal val _state = MutableStateFlow<LiveGraphConnectorState>(
        LiveGraphConnectorState.UnInitialized
    )
    override val state = _state.immutable()

    /**
     * Writes the flag on the caller's thread, unlike the other writers here, which run on
     * liveGraphCoroutineContext.
     */
    internal fun setLiveGraphActive(active: Boolean) {
        isLiveGraphActive = active
    }

    // Sets up the connector and loads LiveGraph in the WebView
    override fun setup() {
        liveGraphScope = CoroutineScope(SupervisorJob())
        // The whole setup is one block, so the URL request is added only after the WebView exists
        // and the event bus is initialized.
        handleLgRequest {
            withContext(Dispatchers.Main) {
                webView = WebViewCommonsLegacy.createWebView(LiveGraphWebViewClient)
                webView.addJavascriptInterface(LiveGraphEventBusLegacy, JS_INTERFACE_NAME)
            }
            LiveGraphEventBusLegacy.init()
            // The page load is the first request; it is completed from onPageFinished, not from a
            // JavaScript callback.
            processRequest(Request(Request.Type.URL, LiveGraphClient.liveGraphUrl, null))
        }
    }

    //use this with caution
    override fun destroy() {
        // Clears the active flag, destroys the WebView on the main thread and reports
        // UnInitialized; liveGraphScope is kept, so later calls still launch.
        handleLgRequest {
            isLiveGraphActive = false
            execWebView(webView) { it.destroy() }
            _state.emit(LiveGraphConnectorState.UnInitialized)
        }
    }

    /**
     * Each subscribe method returns its bus stream at once, without waiting for the queued script
     * to run.
     */
    override fun subscribeMirrorUpdate(): LiveData<MirrorUpdate?> {
        enqueueJsRequest(LiveGraphClient.subLastFrameSelection())
        return LiveGraphEventBusLegacy.mirrorUpdate
    }

    override fun subscribeUserOrgs(): Flow<Pair<List<Organization>?, List<Organization>?>> {
        enqueueJsRequest(LiveGraphClient.subOrgsByUser())
        return LiveGraphEventBusLegacy.memberAndGuestOrgs
    }

    /**
     * The bus holds summaries for every org in one map; mapping to this orgId and applying
     * distinctUntilChanged means observers see only changes to this entry, with null while it is
     * absent. Example: an update that only changes another org's entry yields the same value here
     * and is dropped.
     */
    override fun subscribeOrgSummary(orgId: String?): LiveData<OrgSummary?> {
        enqueueJsRequest(LiveGraphClient.subOrgSummary(orgId))
        return LiveGraphEventBusLegacy.orgSummaryLiveData
            .map { it[orgId] }
            .distinctUntilChanged()
    }

    /**
     * Only queues the unsubscribe script; streams already handed out stay open.
     */
    override fun unsubscribeOrgSummary(orgId: String?) {
        enqueueJsRequest(LiveGraphClient.unsubOrgSummary(orgId))
    }

    override fun subscribeTeamSummary(teamId: String): LiveData<TeamSummary?> {
        enqueueJsRequest(LiveGraphClient.subTeamProjects(teamId))
        return LiveGraphEventBusLegacy.teamSummaryLiveData
            .map { it[teamId] }
            .distinctUntilChanged()
    }

    override fun unsubscribeTeamSummary(teamId: String) {
        enqueueJsRequest(LiveGraphClient.unsubTeamProjects(teamId))
    }

    override fun subscribeProjectSummary(projectId: String): LiveData<ProjectSummary?> {
        enqueueJsRequest(LiveGraphClient.subProjectFiles(projectId))
        return LiveGraphEventBusLegacy.projectSummaryLiveData
            .map { it[projectId] }
            .distinctUntilChanged()
    }

    override fun unSubscribeProjectSummary(projectId: String) {
        enqueueJsRequest(LiveGraphClient.unsubProjectFiles(projectId))
    }

    /**
     * Events for all threads share one flow, so each is matched on its full CommentKey and
     * unwrapped to its payload.
     */
    override fun subscribeCommentThread(threadKey: CommentKey): Flow<CommentThreadUpdateEvent> {
        enqueueJsRequest(LiveGraphClient.subCommentThread(threadKey.fileKey, threadKey.commentId))
        return LiveGraphEventBusLegacy.commentThreadUpdatesFlow
            .filter { it.key == threadKey }
            .map { it.payload }
    }

    override fun unSubscribeCommentThread(threadKey: CommentKey) {
        enqueueJsRequest(LiveGraphClient.unsubCommentThread(threadKey.fileKey, threadKey.commentId))
    }

    /**
     * Same key filtering as comment threads, on the file key.
     */
    override fun subscribeFile(fileKey: String): Flow<FileMetadata> {
        enqueueJsRequest(LiveGraphClient.subFile(fileKey, false))
        return LiveGraphEventBusLegacy.fileMetadataFlow
            .filter { it.key == fileKey }
            .map { it.payload }
    }

    override fun unsubscribeFile(fileKey: String) {
        enqueueJsRequest(LiveGraphClient.unsubFile(fileKey))
    }

    // Use this function to enqueue jsRequests and try running the next request in the queue
    private fun enqueueJsRequest(js: String) {
        handleLgRequest {
            processRequest(Request(Request.Type.JS, null, js))
        }
    }

    // Use this function to safely queue a livegraph request
    internal fun processRequest(request: Request) {
        requestQueue.add(request)
        processQueue()
    }

    // This function checks for the head of the queue and runs it
    private fun processQueue() {
        handleLgRequest {
            val request = requestQueue.startNewRequest(isLiveGraphActive)
            when (request?.type) {
                Request.Type.URL -> request.url?.let { url -> execWebView(webView) { it.loadUrl(url) } }
                Request.Type.JS -> request.jsCode?.let { js ->
                    execWebView(webView) {
                        // The callback runs on the main thread after the script has run, with its
                        // result ignored.
                        it.evaluateJavascript(js) { completeRequest(request) }
                    }
                }
                else -> {}
            }
        }
    }

    // This function will dequeue the request from the queue and runs the next request
    internal fun completeRequest(request: Request) {
        requestQueue.completeRequest(request)
        processQueue()
    }

    // Runs the WebView call on the main thread
    internal fun execWebView(w: WebView, webViewCall: (WebView) -> Unit) {
        liveGraphScope?.let { liveGraphScope ->
            liveGraphScope.launch(Dispatchers.Main) {
                webViewCall(w)
            }
        } ?: run {
            FigmaErrorReporter.reportError(LiveGraphUninitializedException())
        }
    }

    //Handle any live graph request that hits this connector
    @Suppress("TooGenericExceptionCaught")
    private fun handleLgRequest(request: suspend () -> Unit) {
        liveGraphScope?.let { liveGraphScope ->
            liveGraphScope.launch(liveGraphCoroutineContext) {
                request()
            }
        } ?: run {
            FigmaErrorReporter.reportError(LiveGraphUninitializedException())
        }
    }

    internal object LiveGraphWebViewClient : WebViewClient() {
        /**
         * Read when the client object is initialized; null becomes empty strings in crash reports.
         */
        val webViewInfo: PackageInfo? = WebView.getCurrentWebViewPackage()

        // The user setup collector of the last page load; the next finished page cancels it.
        private var lastUserSetupListenerScope: CoroutineScope? = null

        /**
         * Any page start, including a reload, marks the connector inactive until
         * UserSetupCollector runs again.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            handleLgRequest {
                isLiveGraphActive = false
            }
        }

        @Suppress("TooGenericExceptionCaught")
        override fun onPageFinished(view: WebView?, url: String?) {
            handleLgRequest {
                // Completes the URL request only when the finished URL matches the request in
                // flight; RequestCompletion checks originalUrl again on the main thread, so a
                // finish for another URL leaves it pending.
                requestQueue.activeRequest?.takeIf { it.url == url }?.let { req ->
                    execWebView(webView, RequestCompletion(req))
                }
                if (!isLiveGraphActive) {
                    lastUserSetupListenerScope?.cancel()
                    // A separate scope on the same dispatcher, not a child of liveGraphScope, so
                    // the collector can cancel itself after setup without touching other work.
                    val userSetupListenerScope = CoroutineScope(liveGraphCoroutineContext)
                    lastUserSetupListenerScope = userSetupListenerScope
                    userSetupListenerScope.launch {
                        UserDataStore.userStoreState.collect(UserSetupCollector(userSetupListenerScope))
                    }
                }
            }
        }

        override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
            val packageName = webViewInfo?.packageName ?: ""
            val versionName = webViewInfo?.versionName ?: ""

            // The report carries the WebView package and version as tags, and the crash flag and
            // renderer priority as context.
            val webViewCrashError = FigmaErrorReport.create(
                WebViewRenderProcessGoneException(),
                arrayOf(
                    ErrorReportTag("webView-packageName", packageName),
                    ErrorReportTag("webView-versionName", versionName),
                    ErrorReportContext("webView-didCrash", detail.didCrash()),
                    ErrorReportContext(
                        "webView-rendererPriority",
                        detail.rendererPriorityAtExit()
                    ),
                ),
                needsChromiumLogs = true
            )

            FigmaErrorReporter.reportError(webViewCrashError)
            // Returning true tells WebView the app handled the lost renderer, whether it crashed or
            // was killed by the system, and state drops back to UnInitialized.
            handleLgRequest {
                isLiveGraphActive = false
                _state.emit(LiveGraphConnectorState.UnInitialized)
            }
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // false lets the WebView load the URL; anything else is reported with its URL, or an
            // empty string when the request is null, and true cancels that navigation.
            if (WebViewCommonsLegacy.isRequestAllowed(request)) {
                return false
            }

            val throwable = IllegalUrlRequestException()
            val urlString = request?.url?.toString() ?: ""
            FigmaErrorReporter.reportError(
                FigmaErrorReport.create(
                    throwable,
                    arrayOf(ErrorReportContext("url", urlString))
                )
            )

            return true
        }

        /**
         * Load errors are neither reported nor retried here.
         */
        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            // No-op
        }
    }

    internal class RequestCompletion(private val req: Request) : (WebView) -> Unit {
        override fun invoke(w: WebView) {
            // Both URLs must be non-null and equal, so a request with a null url never completes
            // this way.
            if (w.originalUrl != null && w.originalUrl == req.url) {
                completeRequest(req)
            }
        }
    }

    internal class UserSetupCollector(
        private val userSetupListenerScope: CoroutineScope
    ) : FlowCollector<UserDataStore.UserStoreState> {
        /**
         * States other than RetrievedValidUser are ignored and collection continues. On a valid
         * user the client script is launched on Main without waiting, the state becomes
         * Initialized, the flag is set before processQueue is called, and finally this collector's
         * own scope is cancelled so later user changes are not handled here.
         */
        override suspend fun emit(state: UserDataStore.UserStoreState) {
            when (state) {
                is UserDataStore.UserStoreState.RetrievedValidUser -> {
                    val uid = state.user.id
                    execWebView(webView) {
                        it.evaluateJavascript(LiveGraphClient.createClientIfNecessary(uid)) {}
                    }
                    _state.emit(LiveGraphConnectorState.Initialized)
                    isLiveGraphActive = true // Mark that we'll send live graph calls to WebView
                    processQueue() // Send any pending messages
                    userSetupListenerScope.cancel()
                }

                else -> {}
            }
        }
    }
}
