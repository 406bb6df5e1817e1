/*
 * An event with no fields of its own, passing activity_feed_viewed.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ActivityFeedViewed : FigmentEvent("activity_feed_viewed")
