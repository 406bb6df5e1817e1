package com.norbenix.figma.compose.serverdrivenfeed

import com.norbenix.figma.serverdrivenfeed.network.UserNotificationFeedInfo

/**
 * Content type for each row of the lazy list. All rows share the same
 * layout, so the type is always null.
 */
class ActivityListContentType(
    private val items: List<UserNotificationFeedInfo>,
) : (Int) -> Any? {
    /**
     * Every row reports the same null type, so Compose can reuse any row's composition for any
     * other.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
