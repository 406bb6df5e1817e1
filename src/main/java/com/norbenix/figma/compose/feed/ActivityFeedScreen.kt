/*
 * Draws the activity feed tab from ActivityFeedViewModel's uiState. The screen sets its title and
 * settings action on the home top bar, logs one view event, and lays out an unread header above a
 * pull-to-refresh list or an empty view. Data flows one way: the view model's state drives the
 * layout, and the header button, pull-to-refresh and row clicks call back into it. Scrolling to
 * the top works as a handshake: the view model raises shouldScrollToTop after a load, this screen
 * scrolls, then calls onFeedScrolledToTop so the flag is cleared.
 */
package com.norbenix.figma.compose.feed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbenix.figma.R
import com.norbenix.figma.analytics.Event
import com.norbenix.figma.analytics.track
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.UIDivider
import com.norbenix.figma.compose.designsystem.ui.scaffold.scaffoldContentVerticalPaddings
import com.norbenix.figma.compose.designsystem.ui.topbar.TopAppBarUpdateSideEffect
import com.norbenix.figma.compose.designsystem.ui.topbar.UITopAppBarData
import com.norbenix.figma.compose.serverdrivenfeed.EmptyActivityFeedView
import com.norbenix.figma.feed.ActivityFeedViewModel
import com.norbenix.figma.feed.repo.UserNotificationData
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.segment.analytics.Analytics

/**
 * Activity feed over [UserNotificationData]; a click is handed on and then marks the notification
 * read.
 */
@Composable
fun ActivityFeedScreen(
    viewModel: ActivityFeedViewModel,
    onNotificationClick: (UserNotificationData) -> Unit = ActivityFeedScreenContentLambda,
    onOpenSettingsClick: () -> Unit = {},
) {
    val context = LocalContext.current
    // Runs after every successful composition, so the top bar gets this tab's title back even if
    // another screen replaced it.
    TopAppBarUpdateSideEffect(
        UITopAppBarData.MainTopAppBarData(
            stringResource(id = R.string.title_activity_tab),
            onSettingsEntryClicked = onOpenSettingsClick
        )
    )
    // Keyed on Unit, so the event is sent once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(key1 = Unit) {
        Analytics.with(context).track(Event.ActivityFeedViewed)
    }
    // uiState reads a Compose state held by the view model, so every update to it recomposes this
    // screen.
    val uiState = viewModel.uiState
    val lazyListState = rememberLazyListState()
    // Keyed on the flag: when it turns true the effect restarts and scrolls to the first row.
    // Clearing it afterwards lets the next finished load raise it again. The restart caused by the
    // flag turning false does nothing.
    LaunchedEffect(key1 = uiState.shouldScrollToTop) {
        if (uiState.shouldScrollToTop) {
            lazyListState.animateScrollToItem(0)
            viewModel.onFeedScrolledToTop()
        }
    }
    // Forwards the click first, then sends the mark-read mutation for that notification's id.
    val onItemClicked: (UserNotificationData) -> Unit = {
        onNotificationClick(it)
        viewModel.markNotificationAsRead(it.id)
    }
    Column(
        modifier = Modifier
            .scaffoldContentVerticalPaddings()
            .fillMaxSize()
            .background(FigmaTheme.colors.bg)
    ) {
        val items = uiState.notifications
        // The header and divider show only when there are notifications; an empty feed shows just
        // the empty view.
        if (items.isNotEmpty()) {
            UnreadHeader(uiState.unreadCount, viewModel::markAllAsRead)
            UIDivider()
        }
        // The refresh indicator follows isLoading, which the view model sets on Before and clears
        // on Success or Failure.
        SwipeRefresh(
            state = rememberSwipeRefreshState(uiState.isLoading),
            onRefresh = viewModel::refresh,
            modifier = Modifier.fillMaxSize()
        ) {
            if (items.isNotEmpty()) {
                LazyColumn(state = lazyListState, modifier = Modifier.fillMaxHeight()) {
                    val content = ActivityListItemContent(items, onItemClicked, items)
                    items(
                        count = items.size,
                        key = ActivityListItemKeyFunction(ActivityListKeyLambda, items),
                        contentType = ActivityListContentTypeFunction(items),
                    ) { index -> content(this, index) }
                }
            } else {
                // Fills the space and is scrollable, so the swipe-refresh gesture can also start
                // from the empty view.
                EmptyActivityFeedView(
                    Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                )
            }
        }
    }
}

/**
 * Header row with the unread label followed by the count in parentheses, e.g. " (3)" when three
 * rows carry the unread dot, and a mark-all button.
 */
@Composable
private fun UnreadHeader(unreadCount: Int, onMarkAllAsReadClicked: () -> Unit) {
    Row(
        modifier = Modifier
            .height(56.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.unread) + " ($unreadCount)",
            style = FigmaTheme.typography.bodyMedium.title,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = FigmaTheme.colors.text,
        )
        // The mark-all button appears only while something is unread.
        if (unreadCount > 0) {
            TextButton(
                contentPadding = PaddingValues(16.dp),
                onClick = onMarkAllAsReadClicked,
                content = ComposableSingletonsActivityFeedScreen.markAllAsReadLabel
            )
        }
    }
}
