/*
 * Base type whose subtypes NotificationTitleJsonAdapter selects by the _block_type label.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
sealed interface NotificationTitle
