/*
 * Connects Kotlin callers to a JavaScript live graph client running inside a WebView. Subscribe
 * and unsubscribe calls become JS snippets wrapped as requests, and WebView callbacks become
 * requests too. handleLgRequest runs each request on a single-thread dispatcher inside
 * liveGraphScope, while execWebView moves WebView calls to the main thread. Results come back
 * through LiveGraphEventBus, whose streams the subscribe methods return. setup must run first: any
 * request made while liveGraphScope is null is reported as an error and dropped.
 */
package com.norbenix.figma.network

import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.util.Log
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.norbenix.figma.comments.models.CommentKey
import com.norbenix.figma.errorreporting.FigmaErrorReporter
import com.norbenix.figma.errorreporting.intf.ErrorReportContext
import com.norbenix.figma.errorreporting.intf.ErrorReportTag
import com.norbenix.figma.errorreporting.intf.FigmaErrorReport
import com.norbenix.figma.model.MirrorUpdate
import com.norbenix.figma.model.OrgSummary
import com.norbenix.figma.model.Organization
import com.norbenix.figma.model.ProjectSummary
import com.norbenix.figma.model.TeamSummary
import com.norbenix.figma.network.client.LiveGraphClient
import com.norbenix.figma.network.exception.IllegalUrlRequestException
import com.norbenix.figma.network.exception.LiveGraphUninitializedException
import com.norbenix.figma.network.exception.WebViewRenderProcessGoneException
import com.norbenix.figma.network.models.CommentThreadUpdateEvent
import com.norbenix.figma.viewer.network.FileMetadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import java.util.concurrent.Executors

object LiveGraphConnector {
    internal val TAG = LiveGraphConnector::class.java.simpleName

    /**
     * processRequest adds entries here and completeRequest hands finished entries back to it; both
     * are followed by a queue pass.
     */
    internal val requestQueue = RequestQueue()
    /**
     * Only one thread backs this dispatcher, so live graph requests never run in parallel, though
     * a request that suspends can let a later one start before it resumes.
     */
    internal val liveGraphCoroutineContext = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * Null until setup; while it is null, handleLgRequest and execWebView report
     * LiveGraphUninitializedException and run nothing.
     */
    internal var liveGraphScope: CoroutineScope? = null

    // WebView to render a JS-based live graph client.
    internal var webView: WebView? = null

    /**
     * Starts as UnInitialized; outside code sees it only as the read-only state flow.
     */
    internal val _state: MutableStateFlow<LiveGraphConnectorState> = MutableStateFlow(LiveGraphConnectorState.UnInitialized)
    val state: SharedFlow<LiveGraphConnectorState> = _state

    var isLiveGraphActive = false

    internal fun setLiveGraphActive(active: Boolean) {
        isLiveGraphActive = active
    }

    /**
     * WebViewClient implementation to override callbacks that supplies additional events on WebView.
     */
    internal object LiveGraphWebViewClient : WebViewClient() {
        /**
         * Read once, when this object is first used; it is null when no WebView package is
         * available, and the report tags below then hold empty strings.
         */
        val webViewInfo: PackageInfo? = WebView.getCurrentWebViewPackage()

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            // No-op
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            Log.d(
                LiveGraphWebViewClient::class.java.simpleName,
                "WebView onPageStarted: $url",
            )
            // The page start becomes a request on the live graph dispatcher instead of being
            // handled on the callback's thread.
            handleLgRequest(OnPageStartedRequest())
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            handleLgRequest(OnPageFinishedRequest(view, url))
        }

        override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
            val exception = WebViewRenderProcessGoneException()
            // didCrash tells a renderer crash apart from the system killing the renderer.
            val errorReport = FigmaErrorReport.create(
                exception,
                arrayOf(
                    ErrorReportTag("webView-packageName", webViewInfo?.packageName ?: ""),
                    ErrorReportTag("webView-versionName", webViewInfo?.versionName ?: ""),
                    ErrorReportContext("webView-didCrash", detail.didCrash()),
                    ErrorReportContext("webView-rendererPriority", detail.rendererPriorityAtExit()),
                ),
                needsChromiumLogs = true,
            )
            FigmaErrorReporter.reportError(errorReport)

            // Returning true tells WebView the app handled the loss, whether the renderer crashed or
            // was killed by the system. If the default handling returns false, WebView ends the app
            // process.
            handleLgRequest(OnRenderProcessGoneRequest())
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Allowed URLs load normally; any other URL is reported, or an empty string if the
            // request or URL is null, and returning true blocks the load.
            return if (WebViewCommons.isRequestAllowed(request)) {
                // `false` = let WebView handle internally
                false
            } else {
                val exception = IllegalUrlRequestException()
                val errorReport = FigmaErrorReport.create(
                    exception,
                    arrayOf(ErrorReportContext("url", request?.url?.toString() ?: "")),
                )
                FigmaErrorReporter.reportError(errorReport)
                true
            }
        }
    }

    fun setup() {
        // Replaces any earlier scope; SupervisorJob keeps one failing request from cancelling the
        // scope and its other requests. The scope must exist before SetupRequest is handled, or
        // that request would be dropped.
        liveGraphScope = CoroutineScope(SupervisorJob())
        handleLgRequest(SetupRequest())
    }

    fun destroy() {
        // Runs as a queued request, so it starts after requests launched earlier on the same
        // thread; liveGraphScope stays set, so later calls are still accepted.
        handleLgRequest(DestroyRequest())
    }

    fun subscribeMirrorUpdate(): LiveData<MirrorUpdate> {
        // The subscription script is queued at call time, not when the LiveData gets an observer,
        // and every caller gets the same shared LiveData.
        enqueueJsRequest(LiveGraphClient.subLastFrameSelection())
        return LiveGraphEventBus.mirrorUpdate
    }

    fun subscribeUserOrgs(): LiveData<List<Organization>?> {
        enqueueJsRequest(LiveGraphClient.subOrgsByUser())
        return LiveGraphEventBus.userOrgs
    }

    fun subscribeOrgSummary(orgId: String?): LiveData<OrgSummary> {
        enqueueJsRequest(LiveGraphClient.subOrgSummary(orgId))
        // The shared summary LiveData goes through an OrgSummaryMapFunction built for orgId, and
        // distinctUntilChanged stops equal consecutive results from reaching observers.
        return LiveGraphEventBus.orgSummaryLiveData.map(OrgSummaryMapFunction<Map<String?, OrgSummary?>, OrgSummary>(orgId)::apply).distinctUntilChanged()
    }

    fun unsubscribeOrgSummary(orgId: String?) {
        enqueueJsRequest(LiveGraphClient.unsubOrgSummary(orgId))
    }

    fun subscribeTeamSummary(teamId: String): LiveData<TeamSummary> {
        enqueueJsRequest(LiveGraphClient.subTeamProjects(teamId))
        return LiveGraphEventBus.teamSummaryLiveData.map(TeamSummaryMapFunction<Map<String, TeamSummary?>, TeamSummary>(teamId)::apply).distinctUntilChanged()
    }

    fun unsubscribeTeamToProjects(teamId: String) {
        enqueueJsRequest(LiveGraphClient.unsubTeamProjects(teamId))
    }

    fun subscribeProjectSummary(projectId: String): LiveData<ProjectSummary> {
        enqueueJsRequest(LiveGraphClient.subProjectFiles(projectId))
        return LiveGraphEventBus.projectSummaryLiveData.map(ProjectSummaryMapFunction<Map<String, ProjectSummary?>, ProjectSummary>(projectId)::apply).distinctUntilChanged()
    }

    fun unSubscribeProjectToFiles(projectId: String) {
        enqueueJsRequest(LiveGraphClient.unsubProjectFiles(projectId))
    }

    fun subscribeCommentThread(threadKey: CommentKey): Flow<CommentThreadUpdateEvent> {
        enqueueJsRequest(LiveGraphClient.subCommentThread(threadKey.fileKey, threadKey.commentId))
        // All thread subscriptions read the same shared flow; the filter passes only events whose
        // key equals threadKey, so events for other comments are dropped before their payload is
        // emitted.
        return LiveGraphEventBus
            .commentThreadUpdatesFlow
            .filter { it.key == threadKey }
            .map {
                it.payload
            }
    }

    fun unSubscribeCommentThread(threadKey: CommentKey) {
        enqueueJsRequest(LiveGraphClient.unsubCommentThread(threadKey.fileKey, threadKey.commentId))
    }

    fun subscribeFile(fileKey: String): Flow<FileMetadata> {
        enqueueJsRequest(LiveGraphClient.subFile(fileKey, false))
        return LiveGraphEventBus
            .fileMetadataFlow
            .filter { it.key == fileKey }
            .map {
                it.payload
            }
    }

    fun unsubscribeFile(fileKey: String) {
        enqueueJsRequest(LiveGraphClient.unsubFile(fileKey))
    }

    private fun enqueueJsRequest(jsCode: String) {
        handleLgRequest(EnqueueJsRequest(jsCode))
    }

    // Runs the request on the single-threaded live graph dispatcher.
    @Suppress("SwallowedException")
    private fun handleLgRequest(request: suspend () -> Unit) {
        // Requests made before setup are not held for later; they are reported and lost.
        if (liveGraphScope == null) {
            val error = LiveGraphUninitializedException()
            FigmaErrorReporter.reportError(error)
        } else {
            // launch returns at once, so the caller does not wait for the request to run.
            liveGraphScope?.launch(liveGraphCoroutineContext) {
                request()
            }
        }
    }

    internal fun processRequest(request: Request) {
        requestQueue.add(request)
        processQueue()
    }

    internal fun processQueue() {
        // Does not touch the queue itself; it schedules ProcessQueueRequest on the live graph
        // dispatcher, so queue passes run one after another.
        handleLgRequest(ProcessQueueRequest())
    }

    internal fun completeRequest(request: Request) {
        // The queue is checked again after each completion.
        requestQueue.completeRequest(request)
        processQueue()
    }

    internal fun execWebView(
        webView: WebView,
        webViewCall: (WebView) -> Unit,
    ) {
        if (liveGraphScope == null) {
            val error = LiveGraphUninitializedException()
            FigmaErrorReporter.reportError(error)
        } else {
            // WebView methods must be called on the main thread, so WebView work leaves the live
            // graph dispatcher here; as with handleLgRequest, nothing runs before setup.
            liveGraphScope?.launch(Dispatchers.Main) {
                webViewCall(webView)
            }
        }
    }

    /**
     * Error subclasses tell a lost renderer apart from a failed setup.
     */
    sealed class LiveGraphConnectorState {
        object UnInitialized : LiveGraphConnectorState()

        object Initialized : LiveGraphConnectorState()

        sealed class Error : LiveGraphConnectorState() {
            object OnRenderProcessGone : Error()

            object LiveGraphSetupFailed : Error()
        }
    }
}
