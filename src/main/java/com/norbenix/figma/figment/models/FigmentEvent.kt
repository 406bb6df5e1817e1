package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

/**
 * The subtype is picked by the "event" field in FigmentEventJsonAdapter.
 */
@JsonClass(generateAdapter = true)
@Suppress("unused")
sealed class FigmentEvent
