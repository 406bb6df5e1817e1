/*
 * Exception type that carries a message and an optional underlying cause.
 */
package com.norbenix.figma.network.preload

class NativePreloadException(message: String, cause: Throwable?) : Exception(message, cause)
