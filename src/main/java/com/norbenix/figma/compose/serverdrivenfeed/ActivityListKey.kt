package com.norbenix.figma.compose.serverdrivenfeed

import com.norbenix.figma.serverdrivenfeed.network.UserNotificationFeedInfo

/**
 * Key callback for the activity list: each row is keyed by its feed item id.
 */
internal object ActivityListKey : (Int, UserNotificationFeedInfo) -> Any? {
    /**
     * The index is ignored, so ids must be unique across the list; Compose rejects duplicate lazy
     * list keys.
     */
    override fun invoke(index: Int, item: UserNotificationFeedInfo): Any? = item.id
}
