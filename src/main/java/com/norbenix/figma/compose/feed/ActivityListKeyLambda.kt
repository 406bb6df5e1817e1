package com.norbenix.figma.compose.feed

import com.norbenix.figma.feed.repo.UserNotificationData

// Uses the notification id as the stable key of a list item.
internal object ActivityListKeyLambda : Function2<Int, UserNotificationData, Any> {
    /**
     * Index is unused. Ids must be unique because duplicate keys make the lazy list throw.
     */
    override fun invoke(index: Int, item: UserNotificationData): Any {
        return item.id
    }
}
