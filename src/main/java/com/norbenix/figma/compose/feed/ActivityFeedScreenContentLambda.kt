package com.norbenix.figma.compose.feed

import com.norbenix.figma.feed.repo.UserNotificationData

// Default click handler for activity feed items; does nothing.
internal object ActivityFeedScreenContentLambda : Function1<UserNotificationData, Unit> {
    /**
     * Ignores the clicked notification, so clicking an item does nothing.
     */
    override fun invoke(it: UserNotificationData) {
    }
}
