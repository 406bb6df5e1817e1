package com.norbenix.figma.compose.serverdrivenfeed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norbenix.figma.compose.designsystem.ui.UIDivider
import com.norbenix.figma.serverdrivenfeed.network.NotificationAction
import com.norbenix.figma.serverdrivenfeed.network.UserNotificationFeedInfo

/**
 * Row content for the activity list: renders the item at the given index
 * and a divider below every row except the last one.
 */
class ActivityListItemContent(
    private val items: List<UserNotificationFeedInfo>,
    private val onItemClicked: (UserNotificationFeedInfo) -> Unit,
    private val onNotificationAction: (String, NotificationAction) -> Unit,
    private val itemsInlined: List<UserNotificationFeedInfo>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The row reads from items but the divider checks itemsInlined, so both lists must be the
        // same length. With 3 items, lastIndex is 2, so rows 0 and 1 get a divider.
        ActivityListItem(
            item = items[index],
            onItemClicked = onItemClicked,
            onNotificationAction = onNotificationAction,
        )
        // Divider between rows, not after the last one.
        if (index != itemsInlined.lastIndex) {
            UIDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
    }
}
