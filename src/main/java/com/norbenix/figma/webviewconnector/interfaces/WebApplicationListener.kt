package com.norbenix.figma.webviewconnector.interfaces

/**
 * The object is exposed to JavaScript under the name given by jsInterfaceName.
 */
interface WebApplicationListener {
    /**
     * Get the name of the javascript interface that should be registered in the [android.webkit.WebView].
     */
    val jsInterfaceName: String
}
