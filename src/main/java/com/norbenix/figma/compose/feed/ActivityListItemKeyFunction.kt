/*
 * Turns a key function of index and item into one of index alone by looking the item up in items
 * first; an index outside items throws.
 */
package com.norbenix.figma.compose.feed

import com.norbenix.figma.feed.repo.UserNotificationData

class ActivityListItemKeyFunction(
    private val key: Function2<Int, UserNotificationData, Any>,
    private val items: List<UserNotificationData>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        val item = items.get(index)
        return key(index, item)
    }
}
