/*
 * Event with no fields of its own; passes user_added to FigmentEvent.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserAdded : FigmentEvent("user_added")
