/*
 * Base type whose subtypes NotificationIconJsonAdapter selects by the _block_type label.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
sealed interface NotificationIcon
