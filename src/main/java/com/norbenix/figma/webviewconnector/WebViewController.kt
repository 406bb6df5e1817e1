package com.norbenix.figma.webviewconnector

import android.annotation.SuppressLint
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.norbenix.figma.errorreporting.ChromiumLogBuffer
import com.norbenix.figma.errorreporting.FigmaErrorReporter
import com.norbenix.figma.errorreporting.intf.ErrorReportContext
import com.norbenix.figma.errorreporting.intf.ErrorReportExtra
import com.norbenix.figma.errorreporting.intf.ErrorReportTag
import com.norbenix.figma.errorreporting.intf.FigmaErrorReport
import com.norbenix.figma.experimentation.BuildGatingUtil
import com.norbenix.figma.network.FIGMA_BASE_URL
import com.norbenix.figma.network.MOSHI
import com.norbenix.figma.network.exception.IllegalUrlRequestException
import com.norbenix.figma.network.exception.WebViewRenderProcessGoneException
import com.norbenix.figma.webviewconnector.interfaces.WebApplicationListener
import com.squareup.moshi.JsonAdapter
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Connects the Android WebView to the Figma WebApplication.
 */
class WebViewController(
  webView: WebView,
  initialUrl: String? = null,
  /**
   * Get an instance of the listener that reacts to WebApplication js effects.
   */
  private var webAppListener: WebApplicationListener? = null,
  /**
   * Allows the user to be notified on this changing events in the WebView.
   */
  private val onWebViewStateUpdate: suspend (newState: WebViewState) -> Unit = {},
) {

  // This single thread serializes actions launched with the default context of controllerScoped.
  private val controllerCoroutineContext = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
  // SupervisorJob keeps one failing child from cancelling the other controller jobs.
  private val controllerScope = CoroutineScope(
    SupervisorJob()
  )
  // There is no replay, so URLs visited before a collector subscribes are lost.
  private val _url = MutableSharedFlow<String>()
  val url: SharedFlow<String> = _url

  private val webViewRef = WeakReference(webView)

  init {
    // lifeCycleListener is declared below this block but is read only when the launched block
    // runs. Dispatchers.Main posts that block, so it runs after construction has finished.
    execWebView { webViewSetup(it, webAppListener, lifeCycleListener, initialUrl) }
  }

  sealed class WebViewState {
    object Uninitialized : WebViewState()
    class PageStarted(val url: String) : WebViewState()
    class PageFinished(val url: String) : WebViewState()
    class ExternalUrlIntercepted(val request: WebResourceRequest) : WebViewState()
    sealed class WebViewException : WebViewState() {
      object WebViewRenderProcessGoneException : WebViewException()
      object WebViewCrashedException : WebViewException()
    }
  }

  /**
   * Attaches the [WebViewClient] defined internally by the [WebViewController].
   */
  fun setupLifeCycleListener() {
    execWebView {
      it.webViewClient = lifeCycleListener
    }
  }

  private val lifeCycleListener = object : WebViewClient() {
    var lastUrlStarted: String? = null
    var lastUrlLoaded: String? = null
    val webViewInfo: PackageInfo? = WebView.getCurrentWebViewPackage()

    private val baseUri: Uri = Uri.parse(FIGMA_BASE_URL)

    private fun isAllowed(request: WebResourceRequest): Boolean {
      // Only navigation within FIGMA_BASE_URL is allowed.
      val url = request.url ?: return false
      // Uri.port is -1 when no port is written, so an explicit default port such as :443 does not
      // match a base URL without one. An empty base path accepts every path.
      return url.scheme.equals(baseUri.scheme, ignoreCase = true) &&
        baseUri.host != null &&
        url.host.equals(baseUri.host, ignoreCase = true) &&
        url.port == baseUri.port &&
        (url.path ?: "").startsWith(baseUri.path ?: "")
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
      Log.d("", "onPageStarted: $url")
      lastUrlStarted = url
      listenerScoped { onWebViewStateUpdate(WebViewState.PageStarted(url)) }
    }

    override fun onPageFinished(view: WebView, url: String) {
      Log.d("", "onPageFinished: $url")
      lastUrlLoaded = url
      listenerScoped { onWebViewStateUpdate(WebViewState.PageFinished(url)) }
    }

    /**
     * Webviews are not allowed to navigate outside of [FIGMA_BASE_URL].
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
      // Returning false lets the WebView load the allowed URL itself.
      return if (isAllowed(request)) {
        false
      } else {
        listenerScoped {
          onWebViewStateUpdate(
            WebViewState.ExternalUrlIntercepted(request)
          )
        }
        // WebViewClient.shouldOverrideUrlLoading returns true when
        //  the app already decided what to do with the request.
        true
      }
    }

    override fun shouldInterceptRequest(
      view: WebView,
      request: WebResourceRequest
    ): WebResourceResponse? {
      // Only top-level navigations are checked here. Subresource requests always fall through to
      // the default handling.
      return if (request.isForMainFrame && !isAllowed(request)) {
        // Disallowed main frame requests are reported and answered with an empty response.
        FigmaErrorReporter.reportError(IllegalUrlRequestException())
        // A response with null data answers the blocked request with empty content.
        object : WebResourceResponse(null, null, null) {}
      } else {
        super.shouldInterceptRequest(view, request)
      }
    }

    // Fires for in-page history changes as well as full loads, so url can change without
    // PageStarted.
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
      url?.let {
        listenerScoped {
          _url.emit(it)
        }
      }
      super.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun onReceivedError(
      view: WebView?,
      request: WebResourceRequest?,
      error: WebResourceError?
    ) {
      super.onReceivedError(view, request, error)
    }

    override fun onRenderProcessGone(
      view: WebView?,
      detail: RenderProcessGoneDetail
    ): Boolean {
      FigmaErrorReporter.reportError(
        FigmaErrorReport.create(
          WebViewRenderProcessGoneException(),
          arrayOf<ErrorReportExtra>(
            ErrorReportTag("webView-packageName", webViewInfo?.packageName ?: ""),
            ErrorReportTag("webView-versionName", webViewInfo?.versionName ?: ""),
            ErrorReportContext("webView-didCrash", detail.didCrash()),
            ErrorReportContext("webView-rendererPriority", detail.rendererPriorityAtExit()),
            ErrorReportContext("webView-lastUrlStarted", lastUrlStarted ?: ""),
            ErrorReportContext("webView-lastUrlLoaded", lastUrlLoaded ?: "")
          ),
          true
        )
      )
      // Both a real renderer crash and a renderer killed by the system are marked handled, since by
      // the WebViewClient contract returning false ends the app process.
      listenerScoped { onWebViewStateUpdate(WebViewState.WebViewException.WebViewRenderProcessGoneException) }
      return true
    }

    /**
     * Mark listeners scoped because the scope of this class
     *  can be cancelled at anytime and crash without this.
     */
    private fun listenerScoped(action: suspend () -> Unit) {
      // Skips the update once the scope is cancelled, instead of hitting the debug-build throw in
      // controllerScoped.
      if (controllerScope.isActive) {
        notifySubscriber(action)
      }
    }
  }

  // Executes the js call and emits the response, parsed with [adapter], to the returned flow.
  inline fun <reified AsyncReturnType> execJsAsync(
    jsApiCall: String,
    adapter: JsonAdapter<AsyncReturnType> = MOSHI.adapter(AsyncReturnType::class.java)
  ): SharedFlow<AsyncReturnType> {
    // A MutableSharedFlow without replay drops emissions that arrive with no collector. Callers
    // must collect before the JS result comes back.
    val returnFlow = MutableSharedFlow<AsyncReturnType>()
    execJsSync(jsApiCall) { responseJson ->
      // Asynchronously notifies subscribers with the parsed response.
      notifySubscriber {
        // evaluateJavascript delivers the result as a JSON-encoded string. A null result from the
        // adapter is emitted as is.
        val onDataResult = adapter.fromJson(responseJson)
        @Suppress("UNCHECKED_CAST")
        returnFlow.emit(onDataResult as AsyncReturnType)
      }
    }
    return returnFlow
  }

  // Allows to define the return flow, in case it should not be a [MutableSharedFlow]
  // in order to count on latest values from any observer.
  //
  @Suppress("unused")
  fun <AsyncReturnType> subscribe(jsApiCall: String, returnFlow: SharedFlow<AsyncReturnType>): SharedFlow<AsyncReturnType> {
    // Synchronously allows to call js function and ignore its result, we only
    // want the flow listeners to update whenever the flow is completed.
    execJsSync(jsApiCall)
    return returnFlow
  }

  // Runs on Dispatchers.IO rather than the controller thread, so notifications are not serialized
  // with controller work.
  fun notifySubscriber(action: suspend () -> Unit): Job = controllerScoped(Dispatchers.IO, action)

  fun execJsSync(jsApiCall: String, callback: (String) -> Unit = { }): Job = execWebView { view ->
    Log.d("WebView", "Executing JS request: $jsApiCall")
    // The WebView invokes this callback on the main thread.
    view.evaluateJavascript(jsApiCall) { responseString ->
      callback(responseString)
    }
  }

  /**
   * Execute a basic call on the webView defined by [webViewCall].
   *
   * Note that there is no way to receive js results with this function.
   */
  fun execWebView(webViewCall: suspend (WebView) -> Unit): Job {
    // In release builds this only reports. The launched block re-reads the reference and does
    // nothing when it is cleared.
    if (webViewRef.get() == null) {
      val exception = IllegalStateException("Cannot access WebView after WebView is destroyed.")
      if (BuildGatingUtil.isDebugBuild()) {
        throw exception
      }
      FigmaErrorReporter.reportError(exception)
    }
    return controllerScoped(Dispatchers.Main) {
      // WebView calls must run on the main thread.
      webViewRef.get()?.let { webViewCall(it) }
    }
  }

  /**
   * Unified way to execute functions inside [controllerScope].
   */
  private fun controllerScoped(context: CoroutineContext = controllerCoroutineContext, action: suspend () -> Unit): Job {
    // In release builds the launch below still happens. On a cancelled scope the job starts
    // cancelled, so the action never runs.
    if (!controllerScope.isActive) {
      val exception = IllegalStateException("Cannot execute WebViewController function after controller destroyed.")
      if (BuildGatingUtil.isDebugBuild()) {
        throw exception
      }
      FigmaErrorReporter.reportError(exception)
    }
    return controllerScope.launch(context) { action() }
  }

  // Order matters. The JS interface is removed and the view destroyed on the main thread. Then, on
  // the controller thread, the reference is cleared, Uninitialized is sent, and the scope is
  // cancelled last. After that, every controller call throws in debug builds or is reported.
  fun destroy(): Job {
    return controllerScoped {
      execWebView { view ->
        webAppListener?.jsInterfaceName?.let { view.removeJavascriptInterface(it) }
        view.destroy()
        // Set the state to uninitialized not to continue using this object,
        // then stop the controller scope.
        withContext(controllerCoroutineContext) {
          webViewRef.clear()
          onWebViewStateUpdate(WebViewState.Uninitialized)
          controllerScope.cancel()
          controllerCoroutineContext.close()
        }
      }
    }
  }

  companion object {
    /**
     * Applies the basic configuration to the WebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun webViewSetup(webView: WebView, webAppListener: WebApplicationListener? = null, client: WebViewClient? = null, initialUrl: String?) {
      webView.settings.apply {
        setSupportZoom(false)
        setJavaScriptEnabled(true)
        allowFileAccess = false
        allowContentAccess = false
        javaScriptCanOpenWindowsAutomatically = true
        setDomStorageEnabled(true)
        // Append figma client metadata in the userAgent.
        userAgentString += " FigmaMobile-Android/${BuildGatingUtil.buildVersion}"
      }

      if (BuildGatingUtil.isDebugBuild()) {
        WebView.setWebContentsDebuggingEnabled(true)
      }

      if (webAppListener != null) {
        // Attach the listener before loadUrl as that's when the interface is injected into JS.
        webView.addJavascriptInterface(webAppListener, webAppListener.jsInterfaceName)
      }

      client?.let { webView.webViewClient = it }

      webView.webChromeClient = object : WebChromeClient() {
        override fun onConsoleMessage(message: ConsoleMessage): Boolean {
          // Add chromium logs to our buffer
          ChromiumLogBuffer.writeToBuffer(message)
          // Returning true marks the message handled, so the WebView does not also log it by
          // default.
          return true
        }
      }

      initialUrl?.let { webView.loadUrl(it) }
    }
  }
}
