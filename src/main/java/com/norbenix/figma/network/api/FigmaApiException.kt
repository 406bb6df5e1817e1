/*
 * Wraps a cause, with the message formed as "<message>: <cause message>", e.g. "Load: timeout".
 */
package com.norbenix.figma.network.api

class FigmaApiException(
    message: String,
    cause: Throwable,
) : Exception("$message: ${cause.message}", cause)
