/*
 * Event class with no constructor fields, passing "authentication_cancelled" to FigmentEvent.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthenticationCancelled : FigmentEvent("authentication_cancelled")
