package com.norbenix.figma.webviewconnector

/**
 * Thrown when dispatching events through the web view connector fails.
 */
class WebViewConnectorDispatcherException(message: String?, cause: Throwable?) :
    RuntimeException(message, cause)
