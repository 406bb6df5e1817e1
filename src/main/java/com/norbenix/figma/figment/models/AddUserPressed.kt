/*
 * An event with no fields of its own, passing add_user_pressed.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddUserPressed : FigmentEvent("add_user_pressed")
