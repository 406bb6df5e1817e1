package com.norbenix.figma.comments.carousel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import androidx.annotation.DrawableRes
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norbenix.figma.R
import com.norbenix.figma.comments.models.OnCommentOverflowMenuClosedEvent
import com.norbenix.figma.comments.viewer.CommentOverflowMenuDataController
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.BottomSheetActionMenuList
import com.norbenix.figma.compose.designsystem.ui.BottomSheetMenuAction
import com.norbenix.figma.compose.designsystem.ui.snackbar.LocalSnackbarConfig
import com.norbenix.figma.experimentation.ExperimentConfig
import com.norbenix.figma.reactions.SupportedReactions
import com.norbenix.figma.util.HapticsUtil

import kotlinx.coroutines.launch

@Composable
@ExperimentalMaterialApi
/**
 * Bottom sheet that displays a list of actions that can be performed on the comment.
 *
 * @param bottomSheetState the state of the bottom sheet
 * @param config all data the bottom sheet may need from the call site
 * @param controller an instance of the [CommentOverflowMenuDataController] that will be used to collect
 *                   data that may be asynchronous in nature
 * @param onMarkCommentAsUnread a callback that will be called after the comment thread is marked as unread
 * @param onDismiss a callback that will be called when the bottom sheet is closed
 */
fun CommentOverflowMenuBottomSheet(
    bottomSheetState: ModalBottomSheetState,
    config: CommentOverflowMenuBottomSheetConfig,
    controller: CommentOverflowMenuDataController =
        CommentOverflowMenuDataController(config),
    onDeleteComment: (commentId: String, isRootComment: Boolean) -> Unit,
    onMarkCommentAsUnread: () -> Unit,
    onDismiss: () -> Unit,
) {
    // whether the comment is a root comment, whether the current user authored it and whether the thread is read
    val isRootComment by controller.isRootComment().observeAsState(false)
    val isUserCommentAuthor by controller.isUserAuthor().observeAsState(false)
    val isThreadRead by controller.isThreadRead().observeAsState(false)
    val coroutineScope = rememberCoroutineScope()
    // Retrieve the current snackbar config for showing toast after copying comment link
    val snackbarConfig = LocalSnackbarConfig.current
    var bottomSheetActionListItems =
        listOf(
            BottomSheetMenuAction(
                action = R.id.edit_comment,
                iconRes = R.drawable.ic_edit,
                title = stringResource(id = R.string.edit_comment_menu_action),
            ),
            BottomSheetMenuAction(
                action = R.id.delete_comment,
                iconRes = R.drawable.ic_delete,
                title =
                    stringResource(
                        id =
                            if (isRootComment) {
                                R.string.delete_comment_thread_menu_action
                            } else {
                                R.string.delete_comment_reply_menu_action
                            }
                    ),
            ),
        )

    // Comment read feature is only available under a flag
    val threadReadMenuActions =
        if (ExperimentConfig.isCommentFeatureEnabled()) {
            // This is a one-element list so it can be concatenated with the other action lists
            // below.
            listOf(
                if (isThreadRead) {
                    BottomSheetMenuAction(
                        action = R.id.mark_comment_thread_as_unread,
                        iconRes = R.drawable.ic_unread,
                        title = stringResource(id = R.string.mark_comment_unread_menu_action),
                    )
                } else {
                    BottomSheetMenuAction(
                        action = R.id.mark_comment_thread_as_read,
                        iconRes = R.drawable.ic_read,
                        title = stringResource(id = R.string.mark_comment_read_menu_action),
                    )
                }
            )
        } else emptyList()

    val copyCommentMenuActions =
        listOf(
            BottomSheetMenuAction(
                action = R.id.copy_comment_link,
                iconRes = R.drawable.ic_copy_link,
                title = stringResource(id = R.string.copy_comment_link_menu_action),
            )
        )
    // This replaces the edit/delete list built above. For the author's root comment the order is
    // edit, delete, the read toggle (only when the flag is on), then copy. A reply by another user
    // falls to the else branch and gets only copy.
    bottomSheetActionListItems =
        when {
            // Only show the Mark As Unread / Mark As Read / Copy links to non-authors for comment threads.
            !isUserCommentAuthor && isRootComment -> threadReadMenuActions + copyCommentMenuActions

            isUserCommentAuthor && isRootComment -> bottomSheetActionListItems + threadReadMenuActions + copyCommentMenuActions

            // Replies by the current user keep only the edit and delete actions
            isUserCommentAuthor && !isRootComment -> bottomSheetActionListItems

            else -> copyCommentMenuActions
        }

    val context = LocalContext.current
    val hapticFeedback = LocalHapticFeedback.current
    if (bottomSheetActionListItems.isEmpty()) return

    // Fully transparent only while the sheet is hidden and not moving to another state. As soon as
    // the target leaves Hidden, alpha becomes 1 so the opening animation is visible.
    val bottomSheetModifier =
        Modifier.alpha(
            if (
                bottomSheetState.isVisible || bottomSheetState.targetValue != ModalBottomSheetValue.Hidden
            ) {
                1f
            } else {
                0f
            }
        )
    ModalBottomSheetLayout(
        sheetContent = {
            if (ExperimentConfig.isCommentFeatureEnabled()) {
                CommentOverflowMenuReactionsBar(
                    modifier = Modifier.fillMaxWidth(),
                    selectedReactions = config.comment.reactions.userSelectedSet,
                    onReactionClick = {
                        // Adds or removes a reaction to the comment
                        controller.toggleReactionForComment(reaction = it)
                        // On a click, we close the bottom sheet
                        onDismiss()
                    },
                )
            }

            BottomSheetActionMenuList(
                list = bottomSheetActionListItems,
                onItemClicked = {
                    with(HapticsUtil) { hapticFeedback.performHapticFeedbackWithAction {
                        // An action id with no branch here still triggers the haptic feedback but
                        // does nothing else.
                        when (it.action) {
                            R.id.edit_comment -> {
                                // The edit is queued on the controller before the sheet is
                                // dismissed, so it starts once the menu has closed.
                                controller.startEditCommentOnMenuClosed()
                                onDismiss()
                            }
                            R.id.delete_comment -> {
                                // Passes the isRootComment value observed at click time. This
                                // decides whether the whole thread or one reply is deleted.
                                onDeleteComment(config.comment.id, isRootComment)
                                // Mark the event to notify the view model respectively
                                controller.onMenuClosed(
                                    onMenuClosedEvent = OnCommentOverflowMenuClosedEvent.CommentDeleted
                                )
                                onDismiss()
                            }
                            R.id.copy_comment_link -> {
                                // The snackbar is launched in the remembered scope, which is
                                // cancelled if this composable leaves composition.
                                context.copyCommentLink(controller.commentLink) { message ->
                                    coroutineScope.launch { snackbarConfig.showSnackbar(message) }
                                }
                                controller.onMenuClosed()
                                onDismiss()
                            }
                            R.id.mark_comment_thread_as_unread -> {
                                controller.markCommentThreadAsUnread()
                                // Only the unread path notifies the caller. Marking as read has no
                                // matching callback.
                                onMarkCommentAsUnread()
                                onDismiss()
                            }
                            R.id.mark_comment_thread_as_read -> {
                                controller.markCommentThreadAsRead()
                                onDismiss()
                            }
                        }
                    } }
                },
            )
        },
        modifier = bottomSheetModifier,
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 13.dp, topEnd = 13.dp),
        sheetElevation = 0.dp,
        sheetBackgroundColor = FigmaTheme.colors.bg,
    ) {
        // No content behind the sheet; only the sheet itself is shown
    }
}

@Composable
@ExperimentalMaterialApi
/**
 * Displays a row of reactions that can be selected by the user.
 *
 * @param modifier the modifier to be applied to the composable
 * @param selectedReactions the ids of the reactions that have been selected by the user
 * @param onReactionClick a callback that will be called when a reaction is clicked
 */
private fun CommentOverflowMenuReactionsBar(
    modifier: Modifier = Modifier,
    selectedReactions: Set<Int>,
    onReactionClick: (reaction: SupportedReactions.Reaction) -> Unit,
) {
    Column {
        Row(
            modifier = modifier.height(72.dp).padding(horizontal = 3.dp, vertical = 17.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            // One tile per SupportedReactions entry, in declaration order. A tile counts as
            // selected when its id is in selectedReactions.
            SupportedReactions.values().forEach {
                CommentReactionTile(
                    iconDrawable = it.drawable,
                    selected = selectedReactions.contains(it.id),
                    onClick = { onReactionClick(it) },
                )
            }
        }
        // Separates the reactions row from the action list below it.
        TabRowDefaults.Divider(thickness = 1.dp, color = FigmaTheme.colors.border)
    }
}

@Composable
@ExperimentalMaterialApi
private fun CommentReactionTile(
    @DrawableRes iconDrawable: Int,
    selected: Boolean = false,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val hapticFeedback: HapticFeedback = LocalHapticFeedback.current

    // The 38dp border is centred in a 40dp box, which leaves a 1dp inset on each side. The
    // transparent 40dp Surface on top takes the clicks and lets the border show through.
    Box(modifier = modifier.size(40.dp)) {
        Box(
            modifier =
                Modifier.border(
                        width = 1.dp,
                        color = if (selected) FigmaTheme.colors.borderSelected else FigmaTheme.colors.border,
                        shape = RoundedCornerShape(8.dp),
                    )
                    .size(38.dp)
                    .align(Alignment.Center)
        )
        Surface(
            onClick = {
                with(HapticsUtil) { hapticFeedback.performHapticFeedbackWithAction { onClick() } }
            },
            modifier = Modifier.size(40.dp).align(Alignment.Center),
            shape = RoundedCornerShape(8.dp),
            color = Color.Transparent,
        ) {
            Icon(
                painter = painterResource(iconDrawable),
                contentDescription = "",
                modifier = Modifier.align(Alignment.Center),
                tint = Color.Unspecified,
            )
        }
    }
}

// Copies the link to the clipboard and passes a success or error message to onLinkCopied
private fun Context.copyCommentLink(link: String?, onLinkCopied: (String) -> Unit) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val toastMessageStringId: Int
    // A null link leaves the clipboard untouched and reports the error message. Either way
    // onLinkCopied is called exactly once.
    if (link != null) {
        // This string is the clip's description label, not the text that gets pasted.
        val clip = ClipData.newPlainText("Figma Comment Link", link)
        clipboard.setPrimaryClip(clip)
        toastMessageStringId = R.string.copy_comment_link_success_toast_message
    } else {
        toastMessageStringId = R.string.copy_comment_link_error_toast_message
    }
    onLinkCopied(getString(toastMessageStringId))
}

private const val TAG = "CommentOverflowMenuBottomSheet"
