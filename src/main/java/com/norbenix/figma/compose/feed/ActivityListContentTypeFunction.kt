/*
 * Supplies each list index's content type; every index yields null, so all items share one type.
 */
package com.norbenix.figma.compose.feed

import com.norbenix.figma.feed.repo.UserNotificationData

class ActivityListContentTypeFunction(
    private val items: List<UserNotificationData>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items.get(index)
        return null
    }
}
