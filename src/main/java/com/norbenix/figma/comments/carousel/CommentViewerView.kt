/*
 * Hosts the comment viewer: it turns the incoming CommentViewerEvent and the view model's flows
 * into dialogs, a thread bottom sheet and an overflow menu sheet, and sends user actions back to
 * the view model. Data moves in one loop: flows are collected into Compose state, a
 * CommentViewerUIState snapshot feeds the thread sheet, and the sheet's callbacks call view model
 * methods that change those flows. Two LaunchedEffects react to changes. One handles the viewer
 * event (open, compose or close) and one handles mutation results (snackbars, restarting a reply,
 * reporting a resolved thread). Suspend helpers for back, focus, cancel, unread and dismiss run in
 * one remembered coroutine scope.
 */
package com.norbenix.figma.comments.carousel

import android.view.KeyEvent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import com.norbenix.figma.R
import com.norbenix.figma.analytics.Event
import com.norbenix.figma.analytics.Property
import com.norbenix.figma.analytics.track
import com.norbenix.figma.comments.models.CommentMutationEvent
import com.norbenix.figma.comments.models.CommentOverflowMenuEvent
import com.norbenix.figma.comments.models.CommentViewerEvent
import com.norbenix.figma.comments.viewer.CommentViewerConfig
import com.norbenix.figma.comments.viewer.CommentViewerUIState
import com.norbenix.figma.comments.viewer.CommentViewerViewModel
import com.norbenix.figma.compose.designsystem.ui.DialogButtonStyle
import com.norbenix.figma.compose.designsystem.ui.UIAlertDialog
import com.norbenix.figma.compose.designsystem.ui.scaffold.scaffoldContentVerticalPaddings
import com.norbenix.figma.compose.designsystem.ui.snackbar.LocalSnackbarConfig
import com.norbenix.figma.compose.designsystem.ui.snackbar.UISnackbarConfig
import com.norbenix.figma.model.UiModel
import com.norbenix.figma.util.HapticsUtil
import com.norbenix.figma.util.KeyboardUtil
import com.segment.analytics.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Top level composable for rendering the CommentViewer component. This includes:
 *      - Thread rendering / interaction / editing
 *      - New comment composition
 */
@ExperimentalMaterialApi
@Composable
fun CommentViewerView(
    modifier: Modifier = Modifier,
    viewModel: CommentViewerViewModel,
    event: CommentViewerEvent = CommentViewerEvent.CloseCommentViewer(),
    onCommentThreadResolved: (String) -> Unit,
    onViewerClosed: () -> Unit = {},
) {
    // The State object is kept as well as its delegated value. The focus and cancel handlers pass
    // this State into suspend helpers, so those helpers can read the config when they run, not the
    // value captured at composition.
    val commentViewerConfigState = viewModel.commentViewerConfig.collectAsState()
    val commentViewerConfig by commentViewerConfigState
    val haptic = LocalHapticFeedback.current
    // The NoOp initial value means the first composition falls into the else branch. Because the
    // effect below is keyed on this value, an event equal to the previous one does not run the
    // effect again.
    val threadMutationEvent by viewModel.commentMutationEvent.collectAsState(CommentMutationEvent.NoOp)

    val coroutineScope = rememberCoroutineScope()

    // This stays null until the flow emits, so the UiModel.Success check in
    // onInitialSizeCalculated fails until a thread has loaded.
    val threadViewerUiModel by viewModel.threadViewerUiModel.collectAsState(null)
    val showDiscardAlertDialog by viewModel.showDiscardAlertDialog.collectAsState()
    val localSnackbarConfig: UISnackbarConfig = LocalSnackbarConfig.current
    val context = LocalContext.current

    // With the default CloseCommentViewer event, back presses are not intercepted and go to
    // whatever handler lies beneath.
    val canHandleBack =
        event is CommentViewerEvent.OpenCommentViewer || event is CommentViewerEvent.ComposeNewComment
    BackHandler(enabled = canHandleBack) {
        coroutineScope.launch {
            closeViewerWithFlag(viewModel = viewModel)
        }
        // launch returns at once, so onViewerClosed runs before closeViewerWithFlag has
        // finished.
        onViewerClosed()
    }

    // Side effects triggered by various Comment store actions
    LaunchedEffect(threadMutationEvent) {
        // Mutation events are ignored while the viewer is closed
        if (commentViewerConfig == CommentViewerConfig.Closed) return@LaunchedEffect

        // Copying the delegated state into a local val lets the branches smart-cast it, for
        // example to read threadId on CommentThreadResolved.
        when (val mutationEvent = threadMutationEvent) {
            is CommentMutationEvent.DeleteFailed -> {
                localSnackbarConfig.showSnackbar(
                    context = context,
                    messageRes = R.string.delete_comment_error_toast_message
                )
            }
            is CommentMutationEvent.ResolveCommentThreadFailed -> {
                localSnackbarConfig.showSnackbar(
                    context = context,
                    messageRes = R.string.resolve_comment_error_toast_message
                )
            }
            is CommentMutationEvent.OptimisticReplySucceeded -> {
                // Optimistic reply succeeded, go back to composing a reply
                viewModel.beginComposingReply()
            }
            is CommentMutationEvent.CommentThreadResolved -> {
                // Let the consumer know the thread was resolved
                onCommentThreadResolved.invoke(mutationEvent.threadId)
            }
            else -> {}
        }
    }

    // Open, compose or close the viewer when the event has changed
    LaunchedEffect(event) {
        // The effect restarts only when event differs by equals from the previous key. The
        // parameter is a plain val, so the branches smart-cast it directly.
        when (event) {
            is CommentViewerEvent.OpenCommentViewer -> {
                // The read is tracked before the viewer opens, once per distinct OpenCommentViewer
                // event, with the root comment id as the thread id.
                Analytics.with(context).track(
                    Event.CommentThreadRead,
                    Property.comment_thread_id to event.rootCommentId
                )
                viewModel.openViewerToViewThread(
                    repoConfig = event.config,
                    commentThreadId = event.rootCommentId,
                    onOpenCommentViewerAction = event.onOpenAction
                )
            }
            is CommentViewerEvent.ComposeNewComment -> {
                // Haptic feedback to indicate the user gesture was received
                with(HapticsUtil) { haptic.performHapticFeedbackWithAction() }

                // The whole event is passed on so the view model can read its own fields.
                viewModel.openViewerToComposeComment(newCommentEvent = event)
            }
            is CommentViewerEvent.CloseCommentViewer -> {
                // checkForDraftComment on the event decides whether closing goes through the
                // unsaved-changes check, which can bring up the discard alert driven by
                // showDiscardAlertDialog.
                viewModel.closeViewer(checkForUnsavedChanges = event.checkForDraftComment)
            }
        }
    }

    // Visibility is held locally: the effect below only sets it to true, and only the dialog's
    // dismiss sets it back to false. Because the effect is keyed on the emitted comment, a later
    // emission equal to the current one does not set it to true again.
    var errorDialogVisibility by remember { mutableStateOf(false) }
    val showErrorDialogForComment by viewModel.showErrorDialog.collectAsState(null)
    LaunchedEffect(showErrorDialogForComment) {
        if (showErrorDialogForComment != null) {
            errorDialogVisibility = true
        }
    }

    // One nullable value serves two purposes: non-null shows the confirm dialog, and the same
    // value is the comment passed to onDeleteCommentConfirmed.
    val showConfirmDeleteThreadDialogForComment by viewModel.showConfirmDeleteThreadDialog.collectAsState(null)

    // The snapshot is rebuilt on every recomposition. It combines the collected config and UI
    // model with values read straight from the view model at that moment.
    val uiState = CommentViewerUIState(
        commentViewerConfig = commentViewerConfig,
        uiModel = threadViewerUiModel,
        textFieldValue = viewModel.editTextBoxText.value,
        selectedRichTextStyles = viewModel.editCommentSelectedRichTextStyles.value,
        userMatchesForMentionIntent = viewModel.userMatchesForMentionIntent.value,
        recenterState = viewModel.recenterState.value,
        isComposingHyperlink = viewModel.isComposingHyperlink.value
    )

    // The caller's modifier comes first, then IME padding, so the box content moves above the
    // keyboard. Bottom scaffold padding is left out.
    val contentPaddingModifier = modifier
        .imePadding()
        .scaffoldContentVerticalPaddings(includeBottomPadding = false)

    Box(
        modifier = contentPaddingModifier,
        contentAlignment = Alignment.TopStart
    ) {
        DiscardDraftAlert(
            visible = showDiscardAlertDialog,
            onConfirm = { viewModel.confirmDiscardDraftAlert() },
            onDismiss = { viewModel.dismissDiscardDraftAlert() }
        )

        CommentDeletedErrorDialog(
            visible = errorDialogVisibility,
            onDismiss = { errorDialogVisibility = false }
        )
        ConfirmDeleteCommentThreadDialog(
            visible = showConfirmDeleteThreadDialogForComment != null,
            onDismiss = viewModel::onDeleteThreadDialogDismissed,
            onConfirmDelete = {
                showConfirmDeleteThreadDialogForComment?.let { viewModel.onDeleteCommentConfirmed(it) }
            }
        )

        // A fresh Modifier is passed because the caller's modifier and paddings are already
        // applied to the enclosing Box.
        CommentThreadViewerBottomSheet(
            modifier = Modifier,
            uiState = uiState,
            onTextFieldValueChanged = viewModel::onEditTextBoxTextChanged,
            onSelectedRichTextStylesChanged = viewModel::onEditCommentSelectedRichTextStylesChanged,
            onFocusEvent = { focusState ->
                if (focusState.isFocused) {
                    // Only focus gains are handled; losing focus does nothing. The config is read
                    // when the launched coroutine runs.
                    coroutineScope.launch {
                        // The State is passed instead of its value, so the helper sees the config
                        // as it stands when the coroutine runs.
                        startComposingFromConfig(
                            viewModel = viewModel,
                            commentViewerConfig = commentViewerConfigState
                        )
                    }
                }
            },
            onMentionIntentDetected = viewModel::onMentionIntentDetected,
            onHyperlinkDialogVisibilityChanged = viewModel::onHyperlinkDialogVisibilityChanged,
            onFormattingButtonTrayVisibilityChanged = { isHyperlinkBarActive ->
                if (!isHyperlinkBarActive) {
                    // Reset the style state when the hyperlink dialog is closed
                    viewModel.resetSelectedRichTextStyles()
                }
            },
            onSubmit = { textWithMentions ->
                with(HapticsUtil) {
                    // Submission is not called here. It is handed to the haptic helper as the
                    // action to run together with the feedback.
                    haptic.performHapticFeedbackWithAction(
                        action = CommentViewerViewSubmit(viewModel, textWithMentions)
                    )
                }
            },
            onCancel = {
                coroutineScope.launch {
                    // As with focus, the live config State is passed so the helper checks the
                    // config at the moment cancel is handled.
                    closeViewerIfComposing(viewModel, commentViewerConfigState)
                }
            },
            onMentionClick = {
                KeyboardUtil.simulateKeyPress(context, KeyEvent.KEYCODE_AT)
            },
            onMoreTapped = viewModel::openOverflowMenu,
            onResolveThreadTapped = { threadId, markedAsUnresolved ->
                if (markedAsUnresolved) {
                    // The flag names the target state: true calls markThreadAsUnresolved, and
                    // false calls markThreadAsResolved.
                    viewModel.markThreadAsUnresolved(threadId)
                } else {
                    viewModel.markThreadAsResolved(threadId)
                }
            },
            onEmojiClickedForComment = { comment, reaction ->
                viewModel.toggleCommentReaction(comment = comment, reaction = reaction)
            },
            onInitialSizeCalculated = {
                // We only want to update the initial height if the thread has been loaded.
                if (threadViewerUiModel is UiModel.Success) {
                    viewModel.onBottomSheetInitialSizeCalculated(it.height)
                }
            },
            onTextBoxSizeCalculated = {
                viewModel.onTextBoxInitialSizeCalculated(it.height)
            },
            onViewerClosed = onViewerClosed,
        )

        // Starting from Close keeps the sheet hidden at first. The sheet state is remembered in
        // the Box, so it survives while the config below becomes null and non-null again.
        val commentOverflowMenuEvent by viewModel.commentOverflowMenuEvent.collectAsState(CommentOverflowMenuEvent.Close)
        val commentOverflowMenuConfig by viewModel.commentOverflowMenuConfig.collectAsState()
        val commentOverflowMenuBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
        // show() and hide() are suspend animations, so they run inside the effect. Keying on the
        // event means a repeated Open or Close does not animate again.
        LaunchedEffect(commentOverflowMenuEvent) {
            // This local val shadows the composable's event parameter within this block only.
            when (val event = commentOverflowMenuEvent) {
                CommentOverflowMenuEvent.Close -> {
                    commentOverflowMenuBottomSheetState.hide()
                }
                is CommentOverflowMenuEvent.Open -> {
                    commentOverflowMenuBottomSheetState.show()
                }
            }
        }
        // The sheet is composed only while the view model supplies a config. The lambda parameter
        // shadows the outer delegated property of the same name.
        commentOverflowMenuConfig?.let { commentOverflowMenuConfig ->
            CommentOverflowMenuBottomSheet(
                bottomSheetState = commentOverflowMenuBottomSheetState,
                config = commentOverflowMenuConfig,
                onDeleteComment = { commentId, isRootComment ->
                    viewModel.onDeleteCommentRequested(
                        commentId = commentId,
                        isRootComment = isRootComment
                    )
                },
                onMarkCommentAsUnread = {
                    coroutineScope.launch(Dispatchers.Main) {
                        // This one launch names Dispatchers.Main explicitly; the other launches in
                        // this composable use the scope's default context.
                        closeViewerDefault(
                            viewModel = viewModel
                        )
                    }
                },
                onDismiss = {
                    coroutineScope.launch {
                        // Dismissal hides the sheet through its state directly and does not go
                        // through the commentOverflowMenuEvent effect above.
                        hideOverflowMenu(
                            overflowMenuBottomSheetState = commentOverflowMenuBottomSheetState
                        )
                    }
                },
            )
        }
    }
}

/**
 * An information-only dialog whose visibility comes from the caller's local flag. Dismissal
 * reaches the caller only through onDismissRequest.
 */
@Composable
private fun CommentDeletedErrorDialog(visible: Boolean, onDismiss: () -> Unit) {
    UIAlertDialog(
        visible = visible,
        onDismissRequest = onDismiss,
        title = stringResource(id = R.string.comment_deleted_dialog_title),
        message = stringResource(id = R.string.comment_deleted_dialog_message),
        primaryButtonText = stringResource(id = android.R.string.ok)
    )
}

/**
 * A danger-styled confirm button; the delete runs only through primaryButtonOnClick.
 */
@Composable
private fun ConfirmDeleteCommentThreadDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    onConfirmDelete: () -> Unit
) {
    UIAlertDialog(
        visible = visible,
        onDismissRequest = onDismiss,
        title = stringResource(id = R.string.confirm_delete_comment_thread_dialog_title),
        message = stringResource(id = R.string.confirm_delete_comment_thread_dialog_message),
        primaryButtonText = stringResource(id = R.string.confirm_delete_comment_thread_dialog_primary_button_text),
        primaryButtonOnClick = onConfirmDelete,
        primaryButtonStyle = DialogButtonStyle.Primary.Danger,
        secondaryButtonText = stringResource(id = android.R.string.cancel),
    )
}

/**
 * Public, danger-styled alert used for the discard-draft prompt. The message is null and the text
 * is carried by the title. Confirm and dismiss are routed to the caller's callbacks, which here
 * call the view model's confirm and dismiss methods.
 */
@Composable
fun DiscardDraftAlert(
    visible: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    UIAlertDialog(
        visible = visible,
        onDismissRequest = onDismiss,
        title = stringResource(id = R.string.comment_discarded_alert_description),
        message = null,
        primaryButtonText = stringResource(id = R.string.comment_discarded_alert_confirm_button_text),
        primaryButtonOnClick = onConfirm,
        primaryButtonStyle = DialogButtonStyle.Primary.Danger,
        secondaryButtonText = stringResource(id = R.string.comment_discarded_alert_decline_button_text)
    )
}
