/*
 * Wraps a list of notification data, which is empty unless one is given.
 */
package com.norbenix.figma.feed.repo

data class ActivityFeedNotifications(
    val list: List<UserNotificationData> = emptyList()
)
