package com.norbenix.figma.compose.webview

import android.content.Context
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient
import com.norbenix.figma.network.FIGMA_BASE_URL
import com.norbenix.figma.viewer.PrototypeConnectorImpl
import com.norbenix.figma.webviewconnector.WebViewController

class PrototypeWebViewProvider(val context: Context) {
    private var webView: WebView? = null
    var prototypeConnectorImpl = PrototypeConnectorImpl()

    /**
     * Creates the WebView on the first call only; later calls return the same instance until
     * destroy() clears it.
     */
    fun instance(): WebView {
        if (webView == null) {
            val wv = WebView(context)
            // The JavaScript interface is attached before webViewSetup receives the preload URL.
            prototypeConnectorImpl.prepareWebViewWithJsInterface(wv)

            val url = "$FIGMA_BASE_URL/preload-editor"
            WebViewController.webViewSetup(
                webView = wv,
                client =
                    object : WebViewClient() {
                        override fun onPageFinished(
                            view: WebView?,
                            url: String?,
                        ) {
                            // Flags the connector as preloaded once the preload page has finished
                            // loading.
                            prototypeConnectorImpl.isPreloaded = true
                            super.onPageFinished(view, url)
                        }

                        override fun onRenderProcessGone(
                            view: WebView?,
                            detail: RenderProcessGoneDetail?,
                        ): Boolean {
                            // Returning true tells Android the renderer's loss was handled, whether
                            // it crashed or the system killed it, so the app process is not killed.
                            // The dead WebView is dropped and replaced with a fresh one.
                            if (view === webView) this@PrototypeWebViewProvider.destroy()
                            return true
                        }
                    },
                initialUrl = url,
            )
            webView = wv
        }
        return webView!!
    }

    fun destroy() {
        // make the old web view garbage-collectable, then create a fresh one right away
        webView = null
        prototypeConnectorImpl.destroy()
        // A fresh connector is created before instance() runs, so the new WebView is wired to it
        // rather than to the destroyed one.
        prototypeConnectorImpl = PrototypeConnectorImpl()
        webView = instance()
    }
}
