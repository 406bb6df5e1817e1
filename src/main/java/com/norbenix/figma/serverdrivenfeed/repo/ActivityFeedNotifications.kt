/*
 * Wraps the feed's notification entries. Constructing it without arguments gives an empty list.
 */
package com.norbenix.figma.serverdrivenfeed.repo

import com.norbenix.figma.serverdrivenfeed.network.UserNotificationFeedInfo

data class ActivityFeedNotifications(
  val list: List<UserNotificationFeedInfo> = emptyList()
)
