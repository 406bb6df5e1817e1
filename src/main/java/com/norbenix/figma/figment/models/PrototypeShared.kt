/*
 * Declares a field-less event that passes "prototype_shared" to FigmentEvent.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class PrototypeShared : FigmentEvent(name = "prototype_shared")
