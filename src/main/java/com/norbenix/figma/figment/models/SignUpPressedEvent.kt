/*
 * Carries the sign_up_pressed event name and has no fields of its own.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SignUpPressedEvent : FigmentEvent("sign_up_pressed")
