package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

/**
 * This is a subclass of [FigmentEvent], and does not have any additional constructor parameters.
 */
@JsonClass(generateAdapter = true)
class WebViewRenderProcessUnresponsiveEvent : FigmentEvent("web_view_render_process_unresponsive")
