/*
 * Event with no fields of its own; passes user_switched to FigmentEvent.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserSwitched : FigmentEvent("user_switched")
