/*
 * Event with no fields of its own; passes user_removed to FigmentEvent.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserRemoved : FigmentEvent("user_removed")
