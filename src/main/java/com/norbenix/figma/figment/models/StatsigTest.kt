/*
 * Event wrapping one boolean, passing the fixed string statsig_android_test to FigmentEvent.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatsigTest(
  val value: Boolean
) : FigmentEvent("statsig_android_test")
