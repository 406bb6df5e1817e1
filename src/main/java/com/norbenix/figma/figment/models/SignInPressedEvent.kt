/*
 * Event named sign_in_pressed, with no fields of its own.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true
)
public class SignInPressedEvent : FigmentEvent(
    name = "sign_in_pressed"
)
