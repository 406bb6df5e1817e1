/*
 * Holds an immutable snapshot of the activity feed screen, with a loading flag, a notification
 * list, an unread count and a scroll-to-top request, each defaulting to empty or off.
 */
package com.norbenix.figma.serverdrivenfeed

import com.norbenix.figma.serverdrivenfeed.network.UserNotificationFeedInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class ActivityFeedUIState(
    val isLoading: Boolean = false,
    val notifications: ImmutableList<UserNotificationFeedInfo> = persistentListOf(),
    val unreadCount: Int = 0,
    val shouldScrollToTop: Boolean = false
)
