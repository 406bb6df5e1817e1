package com.norbenix.figma.network.exception

/**
 * Signals that the device is missing a WebView implementation.
 */
internal class UnsupportedWebViewException : Exception("This device is missing a WebView implementation.")
