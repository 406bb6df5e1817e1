package com.norbenix.figma.compose.serverdrivenfeed

import com.norbenix.figma.serverdrivenfeed.network.UserNotificationFeedInfo

/**
 * Per-index key for the lazy list: applies [key] to the item at the given index.
 */
class ActivityListKeyedItems(
    private val key: (Int, UserNotificationFeedInfo) -> Any?,
    private val items: List<UserNotificationFeedInfo>,
) : (Int) -> Any? {
    /**
     * The index must be valid for this list, so it must be the same list whose size was given to
     * the lazy list, or this throws.
     */
    override fun invoke(index: Int): Any? = key(index, items[index])
}
