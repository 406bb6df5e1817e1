/*
 * An event with no fields of its own, passing application_backgrounded.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApplicationBackgrounded : FigmentEvent("application_backgrounded")
