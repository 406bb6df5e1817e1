package com.norbenix.figma.compose.serverdrivenfeed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.norbenix.figma.R
import com.norbenix.figma.analytics.Event
import com.norbenix.figma.analytics.track
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.UIDivider
import com.norbenix.figma.compose.designsystem.ui.scaffold.scaffoldContentVerticalPaddings
import com.norbenix.figma.compose.designsystem.ui.topbar.TopAppBarUpdateSideEffect
import com.norbenix.figma.compose.designsystem.ui.topbar.UITopAppBarData
import com.norbenix.figma.serverdrivenfeed.ActivityFeedViewModel
import com.norbenix.figma.serverdrivenfeed.network.ActionableAttachment
import com.norbenix.figma.serverdrivenfeed.network.BodyAndThumbnailAttachment
import com.norbenix.figma.serverdrivenfeed.network.NotificationAction
import com.norbenix.figma.serverdrivenfeed.network.UserNotificationFeedInfo
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.segment.analytics.Analytics

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

// Notification types that can be opened through a deep link
val deeplinkCompatibleNotifications: PersistentList<String> = persistentListOf(
    "FileCommentNotif",
    "FileCommentNotifV2",
    "FileCommentReactionNotif",
    "FileCommentReplyNotif",
    "AtMentionCommentNotif",
    "AtMentionInviteNotif",
    "BatchedFileCommentNotif"
)

@Composable
fun ActivityFeedScreen(viewModel: ActivityFeedViewModel, onNotificationItemClicked: (UserNotificationFeedInfo) -> Unit, onAccountSettingsClicked: () -> Unit) {
    val context = LocalContext.current
    TopAppBarUpdateSideEffect(UITopAppBarData.MainTopAppBarData(stringResource(id = R.string.title_activity_tab), onSettingsEntryClicked = onAccountSettingsClicked))
    // Keyed on Unit, so the view event is tracked once each time this screen enters composition,
    // not on every recomposition.
    LaunchedEffect(key1 = Unit, block = {
        Analytics.with(context).track(Event.ActivityFeedViewed)
    })
    ActivityFeedScreenContent(
        viewModel,
        {
            // The click is forwarded before the item is marked as read, so the handler receives
            // the item exactly as the list showed it.
            onNotificationItemClicked(it)
            viewModel.markNotificationAsRead(it.id)
        },
        { notificationId, notificationAction ->
            viewModel.markNotificationActioned(notificationId, notificationAction)
        },
        Modifier.scaffoldContentVerticalPaddings()
    )
}

@Composable
private fun ActivityFeedScreenContent(
    model: ActivityFeedViewModel,
    onNotificationItemClicked: (UserNotificationFeedInfo) -> Unit,
    onNotificationAction: (String, NotificationAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val notifications = model.uiState.notifications
    val unreadCount = model.uiState.unreadCount
    val isLoading = model.uiState.isLoading
    val shouldScrollToTop = model.uiState.shouldScrollToTop
    ActivityFeedView(
        notifications,
        unreadCount,
        shouldScrollToTop,
        isLoading,
        { model.refresh() },
        onNotificationItemClicked,
        onNotificationAction,
        model::markAllAsRead,
        model::onFeedScrolledToTop,
        modifier
    )
}

@Suppress("LongParameterList")
@Composable
fun ActivityFeedView(
    items: ImmutableList<UserNotificationFeedInfo>,
    unreadCount: Int,
    shouldScrollToTop: Boolean,
    isLoading: Boolean,
    onPullDownToRefresh: () -> Unit,
    onItemClicked: (UserNotificationFeedInfo) -> Unit,
    onNotificationAction: (String, NotificationAction) -> Unit,
    onMarkAllAsReadClicked: () -> Unit,
    onFeedScrolledToTop: () -> Unit,
    modifier: Modifier = Modifier
) {
    val lazyListState = rememberLazyListState()
    // Keyed on the flag, so this runs again only when shouldScrollToTop changes, not on every
    // recomposition.
    LaunchedEffect(key1 = shouldScrollToTop, block = {
        if (shouldScrollToTop) {
            lazyListState.animateScrollToItem(0)
            // Reached only after the scroll animation completes; if the effect is cancelled
            // mid-scroll (the flag changes or the view leaves composition), this callback is
            // skipped.
            onFeedScrolledToTop()
        }
    })
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(FigmaTheme.colors.bg)
    ) {
        // The unread header and divider appear only when there are items; an empty feed shows no
        // count and no mark-all button.
        if (items.isNotEmpty()) {
            UnreadHeader(Modifier
                .height(56.dp)
                .fillMaxWidth(), unreadCount, { onMarkAllAsReadClicked() })
            UIDivider()
        }
        // The refresh indicator follows isLoading from the view model; it is shown whenever a load
        // is in progress, whether or not a pull started it.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isLoading),
            onRefresh = onPullDownToRefresh,
            modifier = Modifier.fillMaxSize()
        ) {
            if (items.isNotEmpty()) {
                ActivityList(items, lazyListState, onItemClicked, onNotificationAction)
            } else {
                // The empty view is made scrollable so that the pull-to-refresh gesture still has
                // scrollable content to act on when there are no items.
                EmptyActivityFeedView(
                    Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                )
            }
        }
    }
}

@Composable
fun EmptyActivityFeedView(modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        Column(modifier = Modifier
            .align(Alignment.Center)
            .padding(horizontal = 38.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = stringResource(id = R.string.no_activity_title), color = FigmaTheme.colors.text, style = FigmaTheme.typography.h2.title)
            Spacer(modifier = Modifier.size(8.dp))
            Text(
                text = stringResource(id = R.string.no_activity_subtitle),
                color = FigmaTheme.colors.textSecondary,
                style = FigmaTheme.typography.body.title,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun UnreadHeader(modifier: Modifier = Modifier, unreadCount: Int, onMarkAllAsReadClicked: () -> Unit) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.unread) + " ($unreadCount)",
            style = FigmaTheme.typography.bodyMedium.title,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = FigmaTheme.colors.text,
        )
        // The mark-all button appears only for a positive count; zero or a negative value hides
        // it.
        if (unreadCount > 0) {
            TextButton(
                modifier = Modifier.padding(),
                contentPadding = PaddingValues(16.dp),
                onClick = { onMarkAllAsReadClicked() },
                colors = ButtonDefaults.textButtonColors(contentColor = FigmaTheme.colors.textBrand)
            ) {
                Text(
                    text = stringResource(id = R.string.mark_all_as_read),
                    style = FigmaTheme.typography.bodyMedium.title
                )
            }
        }
    }
}

@Composable
fun ActivityList(items: List<UserNotificationFeedInfo>, lazyListState: LazyListState, onItemClicked: (UserNotificationFeedInfo) -> Unit, onNotificationAction: (String, NotificationAction) -> Unit) {
    LazyColumn(
        state = lazyListState,
        modifier = Modifier.fillMaxHeight(),
    ) {
        // Keying by id keeps each row's state and the scroll position attached to the same
        // notification as items are inserted or removed; ids must be unique, because LazyColumn
        // throws on a duplicate key.
        itemsIndexed(items, key = { _, item -> item.id }) { _, item ->
            ActivityListItem(item, onItemClicked, onNotificationAction)
        }
    }
}

@Composable
fun ActivityListItem(item: UserNotificationFeedInfo, onItemClicked: (UserNotificationFeedInfo) -> Unit, onNotificationAction: (String, NotificationAction) -> Unit) {
    Row(modifier = Modifier
        .clickable { onItemClicked(item) }
        .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp)) {
        AvatarsBlock(item)
        Spacer(modifier = Modifier.width(12.dp))
        // There is no else branch, so a blockType other than these two strings renders only the
        // avatars. Each cast assumes blockType matches the attachment's runtime class; a mismatch
        // throws ClassCastException.
        when (item.preferredAttachment.blockType) {
            "BodyAndThumbnailAttachment" -> BodyAndThumbnailAttachmentBlock(item.preferredAttachment as BodyAndThumbnailAttachment)
            "ActionableAttachment" -> ActionableAttachmentBlock(item.preferredAttachment as ActionableAttachment) {
                // The action is sent with this row's id, so the handler knows which notification
                // it applies to.
                onNotificationAction(item.id, it)
            }
        }
    }
}
