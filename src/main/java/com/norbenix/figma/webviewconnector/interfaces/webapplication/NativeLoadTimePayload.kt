/*
 * Carries userLoadStartTime as a Long and nativeViewerSessionId as a String, both required.
 */
package com.norbenix.figma.webviewconnector.interfaces.webapplication

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NativeLoadTimePayload(
    val userLoadStartTime: Long,
    val nativeViewerSessionId: String
)
