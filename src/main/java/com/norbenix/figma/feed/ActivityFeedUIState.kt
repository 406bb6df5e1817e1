/*
 * Immutable snapshot of the activity feed screen; defaults give an idle, empty feed with nothing
 * unread and no scroll request.
 */
package com.norbenix.figma.feed

import com.norbenix.figma.feed.repo.UserNotificationData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class ActivityFeedUIState(
  val isLoading: Boolean = false,
  val notifications: ImmutableList<UserNotificationData> = persistentListOf(),
  val unreadCount: Int = 0,
  val shouldScrollToTop: Boolean = false,
)
