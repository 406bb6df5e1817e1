/*
 * Draws one activity list row at a given index: the notification from items, then a padded divider
 * unless the index is the last one of itemsInlined.
 */
package com.norbenix.figma.compose.feed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norbenix.figma.compose.designsystem.ui.UIDivider
import com.norbenix.figma.feed.repo.UserNotificationData

class ActivityListItemContent(
    private val items: List<UserNotificationData>,
    private val onItemClicked: Function1<UserNotificationData, Unit>,
    private val itemsInlined: List<UserNotificationData>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // items.get(index) throws for an index outside items, and the click callback goes to the
        // row unchanged.
        UIActivityListItem(
            items.get(index),
            onItemClicked
        )
        // Separate items with a divider, except after the last one.
        if (index != itemsInlined.lastIndex) {
            UIDivider(
                Modifier.padding(horizontal = 16.dp)
            )
        }
    }
}
