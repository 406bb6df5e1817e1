/*
 * Declares a mirror_tab_viewed event with no constructor fields, whose adapter is generated.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MirrorTabViewed : FigmentEvent(name = "mirror_tab_viewed")
