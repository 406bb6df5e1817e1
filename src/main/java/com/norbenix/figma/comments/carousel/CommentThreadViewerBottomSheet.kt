/*
 * Shows one comment thread in a draggable bottom sheet and pins a comment composer to the bottom
 * of the screen. CommentThreadViewerBottomSheet turns the caller's CommentViewerUIState into sheet
 * moves, composer visibility, text clearing and size reports, and sends all edits back through
 * callbacks instead of keeping the text itself. CommentTextBox hosts the mention-aware text field
 * and an animated tray of formatting, hyperlink, mention, submit and cancel buttons. The
 * formatting helpers turn a tray click into a new selected-style set and, for a non-empty
 * selection, a style edit on the text's spans. The hyperlink dialog edits a link over a text range
 * that the tray captures before opening it.
 */
package com.norbenix.figma.comments.carousel

import android.util.Patterns
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.substring
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.norbenix.figma.R
import com.norbenix.figma.comments.models.Comment
import com.norbenix.figma.comments.models.CommentOptimisticState
import com.norbenix.figma.comments.models.CommentThreadOptimisticState
import com.norbenix.figma.comments.models.CommentThreadViewerUIModel
import com.norbenix.figma.comments.models.CommentUser
import com.norbenix.figma.comments.viewer.CommentViewerConfig
import com.norbenix.figma.comments.viewer.CommentViewerUIState
import com.norbenix.figma.comments.viewer.RecenterState
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.AvatarSize
import com.norbenix.figma.compose.designsystem.ui.DialogButtonStyle
import com.norbenix.figma.compose.designsystem.ui.UIAlertDialog
import com.norbenix.figma.compose.designsystem.ui.UIAvatar
import com.norbenix.figma.compose.designsystem.ui.UIDivider
import com.norbenix.figma.compose.designsystem.ui.UISheetLayout
import com.norbenix.figma.compose.designsystem.ui.UISheetValue
import com.norbenix.figma.compose.designsystem.ui.getOffset
import com.norbenix.figma.compose.designsystem.ui.rememberUISheetState
import com.norbenix.figma.compose.designsystem.ui.text.HyperlinkSelection
import com.norbenix.figma.compose.designsystem.ui.text.RichTextFieldStyleSpanList
import com.norbenix.figma.compose.designsystem.ui.text.RichTextFormatting
import com.norbenix.figma.compose.designsystem.ui.text.SelectedRichTextStyles
import com.norbenix.figma.compose.designsystem.ui.text.TextFieldButtonStyles
import com.norbenix.figma.compose.designsystem.ui.text.UITextField
import com.norbenix.figma.compose.designsystem.ui.text.UITextFieldButton
import com.norbenix.figma.compose.designsystem.ui.text.UITextFieldValueWithMentions
import com.norbenix.figma.compose.designsystem.ui.text.UITextFieldWithMentions
import com.norbenix.figma.compose.designsystem.ui.text.getSelectedRichTextStyles
import com.norbenix.figma.compose.designsystem.ui.text.updateSelectedRichTextStyles
import com.norbenix.figma.compose.util.toPx
import com.norbenix.figma.compose.viewer.LocalToolbar
import com.norbenix.figma.experimentation.ExperimentConfig
import com.norbenix.figma.model.UiModel
import com.norbenix.figma.reactions.SupportedReactions
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The caller owns the text, styles and viewer mode in uiState and must feed each callback's result
 * back into it. Local state only tracks focus, the composer's measured bounds and whether the
 * composer is shown.
 */
@ExperimentalComposeUiApi
@Composable
fun CommentThreadViewerBottomSheet(
    modifier: Modifier = Modifier,
    uiState: CommentViewerUIState,
    onTextFieldValueChanged: (UITextFieldValueWithMentions) -> Unit = { },
    onSelectedRichTextStylesChanged: (SelectedRichTextStyles) -> Unit = { },
    onFocusEvent: (FocusState) -> Unit = { },
    onMentionIntentDetected: (String?) -> Unit = { },
    onHyperlinkDialogVisibilityChanged: (Boolean) -> Unit = { },
    onFormattingButtonTrayVisibilityChanged: (Boolean) -> Unit = { },
    onSubmit: (UITextFieldValueWithMentions) -> Unit = { },
    onCancel: () -> Unit = {},
    onMentionClick: () -> Unit = {},
    onMoreTapped: (Comment) -> Unit,
    onResolveThreadTapped: (String, Boolean) -> Unit,
    onEmojiClickedForComment: (Comment, SupportedReactions.Reaction) -> Unit,
    onInitialSizeCalculated: (DpSize) -> Unit = {},
    onTextBoxSizeCalculated: (DpSize) -> Unit = {},
    onViewerClosed: () -> Unit,
) {
    // Remembered so the same requester stays attached to the text field across recompositions.
    // CommentTextBox calls it to focus the field when a new comment or an edit starts, and again
    // after the hyperlink dialog closes.
    val focusRequester = remember {
        FocusRequester()
    }
    // Shared by the comment list and the focus effect below, which scrolls this list to its end
    // when a reply gets focus.
    val listState = rememberLazyListState()
    // Set only by the text field's focus callback, which is wrapped in the CommentTextBox call. It
    // feeds showTextFieldButtons, the sheet layout and the scroll-to-end effect.
    var isFocused by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val density = LocalDensity.current
    val toolbar = LocalToolbar.current
    val configuration = LocalConfiguration.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val sheetCorner =
        RoundedCornerShape(topStart = 13.dp, topEnd = 13.dp)
    // Screen height in pixels. The recenter effect uses it as the fallback size and as the 85%
    // limit.
    val screenHeightPx = configuration.screenHeightDp.dp.toPx()
    // Both values are written in dp by the composer's onGloballyPositioned. The top edge is
    // reported for a new comment, and the height becomes bottom padding on the list so the last
    // comments can scroll above the composer.
    var textComposerTopBoundY by remember { mutableStateOf(0.dp) }
    var textComposerHeight by remember { mutableStateOf(0.dp) }
    // The tray stays visible while any of these holds, even without focus. For example, an
    // unfocused field that still holds "hi" keeps its buttons, and a blank, unfocused reply hides
    // them.
    val showTextFieldButtons =
        isFocused || uiState.commentViewerConfig == CommentViewerConfig.ComposingNewComment ||
                uiState.commentViewerConfig is CommentViewerConfig.EditingComment ||
                uiState.textFieldValue.field.text.isNotBlank() ||
                uiState.isComposingHyperlink
    // Starts false, so the composer stays hidden until the config effect first picks a mode.
    var showCommentTextBox by remember { mutableStateOf(false) }
    // The sheet starts hidden. confirmStateChange always returns true, so no sheet move is ever
    // vetoed. A move to Hidden outside new-comment mode hides the keyboard and reports the viewer
    // as closed. In new-comment mode the sheet is hidden on purpose, so hiding it does not close
    // the viewer.
    val sheetState = rememberUISheetState(initialValue = UISheetValue.Hidden,
        confirmStateChange = { currentSheetValue ->
            if (currentSheetValue == UISheetValue.Hidden &&
                uiState.commentViewerConfig != CommentViewerConfig.ComposingNewComment) {
                keyboardController?.hide()
                onViewerClosed()
            }
            true
        })
    // Runs again on each mode change. Every mode except Submitting sets whether the composer is
    // shown. Submitting changes nothing, so the sheet and composer keep the state they had while
    // composing.
    LaunchedEffect(key1 = uiState.commentViewerConfig) {
        when (uiState.commentViewerConfig) {
            // A new comment needs only the composer, so the sheet is hidden under it.
            CommentViewerConfig.ComposingNewComment -> {
                showCommentTextBox = true
                sheetState.hide()
            }
            is CommentViewerConfig.ViewingCommentThread -> {
                showCommentTextBox = true
                sheetState.show()
            }
            is CommentViewerConfig.EditingComment -> {
                showCommentTextBox = true
                sheetState.show()
            }
            CommentViewerConfig.ComposingCommentReply -> {
                showCommentTextBox = true
                // Only animates when the sheet is not already expanded, so a repeat reply mode
                // does not restart the animation.
                if (sheetState.currentValue != UISheetValue.Expanded) {
                    try {
                        sheetState.animateTo(UISheetValue.Expanded)
                    } catch (e: Exception) {
                        // An interrupted sheet animation is ignored.
                    }
                }
            }
            // Closing reports onViewerClosed here as well as through confirmStateChange, so the
            // callback may fire more than once for one close.
            CommentViewerConfig.Closed -> {
                showCommentTextBox = false
                sheetState.hide()
                onViewerClosed()
            }
            CommentViewerConfig.Submitting -> {}
        }
    }
    // Keyed only on focus, so it runs when focus flips and not when the mode changes.
    // Int.MAX_VALUE is past any index, so the list ends at its last item. The 500 ms pause runs
    // before that scroll.
    LaunchedEffect(isFocused) {
        when {
            isFocused && uiState.commentViewerConfig == CommentViewerConfig.ComposingCommentReply -> {
                delay(500)
                listState.scrollToItem(Int.MAX_VALUE)
            }
        }
    }

    // Keyed the same as the effect above and runs beside it. Reply, edit and submit modes keep the
    // text, so an edit or a half-written reply survives that mode change.
    LaunchedEffect(uiState.commentViewerConfig) {
        when (uiState.commentViewerConfig) {
            // Clear the text so that the next time the comment composer opens,
            // the previous comment text does not persist.
            CommentViewerConfig.ComposingNewComment, CommentViewerConfig.Closed, is CommentViewerConfig.ViewingCommentThread -> {
                onTextFieldValueChanged(UITextFieldValueWithMentions())
            }
            else -> {}
        }
    }

    // Acts only when the state says the thread viewer is ready for recenter. It reports the screen
    // area the content may use above the sheet or composer, plus the toolbar height.
    LaunchedEffect(key1 = uiState.recenterState) {
        if (uiState.recenterState is RecenterState
                .ThreadViewerReadyForRecenter
        ) {
            when (uiState.commentViewerConfig) {
                is CommentViewerConfig.ViewingCommentThread -> {
                    // Uses the sheet's anchor offset for its target value, or half the screen if
                    // that anchor has no offset. Offsets at or above 85% of the screen fall back
                    // to half. With a 2000 px screen, an offset of 1200 counts because it is under
                    // 1700, but 1800 gives 1000.
                    delay(300)
                    var commentHeightBounds = screenHeightPx.div(2)
                    val height = sheetState.anchors.getOffset(sheetState.targetValue) ?:
                        screenHeightPx.div(2)
                    if (height < screenHeightPx * .85) {
                        commentHeightBounds = height
                    }
                    onInitialSizeCalculated(
                        DpSize(
                            configuration.screenWidthDp.dp,
                            with(density) { commentHeightBounds.toDp() } + toolbar.height
                        )
                    )
                }
                is CommentViewerConfig.ComposingNewComment -> {
                    // A new comment has no sheet, so the composer's measured top edge sets the
                    // height. The 450 ms pause comes before that value is read.
                    delay(450)
                    onTextBoxSizeCalculated(
                        DpSize(
                            configuration.screenWidthDp.dp,
                            textComposerTopBoundY + toolbar.height
                        )
                    )
                }
                else -> {}
            }
        }
    }

    // The sheet and the composer overlap in this box. The composer is declared second, so it draws
    // on top and stays at the bottom edge.
    Box(
        modifier = modifier
            .fillMaxSize()
            .displayCutoutPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Draws no sheet content until the model is a Success. The cast assumes a success result
        // holds a CommentThreadViewerUIModel.
        UISheetLayout(
            sheetContent = {
                if (uiState.uiModel is UiModel.Success) {
                    val commentThread =
                        (uiState.uiModel as UiModel.Success<CommentThreadViewerUIModel>).result.commentThread
                    // A thread already marked deleted on this device shows only a square spinner
                    // in place of its comments.
                    if (commentThread.optimisticState == CommentThreadOptimisticState.ThreadIsDeleted) {
                        Box(
                            modifier = Modifier
                                .aspectRatio(1f)
                                .fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator()
                        }
                    } else {
                        Image(
                            painter = painterResource(id = R.drawable.ic_home_indicator),
                            contentDescription = null,
                            modifier = Modifier
                                .defaultMinSize(minHeight = 1.dp)
                                .align(Alignment.CenterHorizontally)
                                .padding(top = 6.dp, bottom = 9.dp),
                            colorFilter = ColorFilter.tint(FigmaTheme.colors.bgTertiary)
                        )
                        // Comments marked deleted on this device are dropped before the list sees
                        // them.
                        val comments = commentThread.comments.filter {
                            it.optimisticState != CommentOptimisticState.CommentIsDeleted
                        }
                        val contentPaddingValues = PaddingValues(bottom = textComposerHeight)
                        // Null unless editing, so a comment is highlighted only while it is being
                        // edited.
                        val commentEditId =
                            (uiState.commentViewerConfig as? CommentViewerConfig.EditingComment)?.commentId

                        CommentThreadComposableComponent.CommentLazyList(
                            modifier = Modifier.fillMaxWidth(),
                            comments = comments,
                            state = listState,
                            contentPadding = contentPaddingValues,
                            highlightCommentId = commentEditId,
                            onHeaderIconClicked = CommentHeaderIconHandler(onResolveThreadTapped, onMoreTapped),
                            onEmojiClickedForComment = onEmojiClickedForComment,
                            showCommentThreadAsResolved = commentThread.isResolved
                        )
                    }
                }
            },
            sheetState = sheetState,
            isFocused = isFocused,
            sheetShape = sheetCorner,
            sheetBackgroundColor = FigmaTheme.colors.bg,
        )

        // Slides in from below by its own height and slides back out the same way. It therefore
        // covers the bottom of the sheet, which the list padding makes up for.
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.BottomCenter),
            visible = showCommentTextBox,
            enter = slideIn(initialOffset = { IntOffset(0, it.height) }),
            exit = slideOut(targetOffset = { IntOffset(0, it.height) }),
        ) {
            CommentTextBox(
                modifier = Modifier
                    .background(FigmaTheme.colors.bg)
                    .onGloballyPositioned {
                        // Converted from px to dp with the current density, because the size
                        // reports and the padding both work in dp.
                        textComposerTopBoundY = with(density) { it.boundsInParent().top.toDp() }
                        textComposerHeight = with(density) { it.size.height.toDp() }
                    },
                scope = this@Box,
                requester = focusRequester,
                manager = focusManager,
                showButtons = showTextFieldButtons,
                commentViewerConfig = uiState.commentViewerConfig,
                onSubmit = onSubmit,
                onCancel = onCancel,
                isComposingHyperlink = uiState.isComposingHyperlink,
                userMatchesForMentionIntent = uiState.userMatchesForMentionIntent,
                mentions = uiState.textFieldValue,
                styles = uiState.selectedRichTextStyles,
                onTextFieldValueChanged = onTextFieldValueChanged,
                onSelectedRichTextStylesChanged = onSelectedRichTextStylesChanged,
                onFocusChanged = { focusState ->
                    isFocused = focusState.isFocused
                    onFocusEvent(focusState)
                },
                onMentionIntentDetected = onMentionIntentDetected,
                onMentionClick = onMentionClick,
                onHyperlinkDialogVisibilityChanged = onHyperlinkDialogVisibilityChanged,
                onFormattingButtonTrayVisibilityChanged = onFormattingButtonTrayVisibilityChanged,
            )
        }
    }
}

/**
 * Stacks a divider, the mention-aware text field and the optional button tray. It holds no text
 * itself: every edit, style change and submit goes out through callbacks built over the current
 * mentions value.
 */
@Composable
private fun CommentTextBox(
    modifier: Modifier,
    scope: BoxScope,
    requester: FocusRequester,
    manager: FocusManager,
    showButtons: Boolean,
    isComposingHyperlink: Boolean,
    mentions: UITextFieldValueWithMentions,
    styles: SelectedRichTextStyles,
    onTextFieldValueChanged: (UITextFieldValueWithMentions) -> Unit = { },
    onSelectedRichTextStylesChanged: (SelectedRichTextStyles) -> Unit = { },
    onMentionIntentDetected: (String?) -> Unit = { },
    onHyperlinkDialogVisibilityChanged: (Boolean) -> Unit,
    onFormattingButtonTrayVisibilityChanged: (Boolean) -> Unit,
    userMatchesForMentionIntent: List<CommentUser> = emptyList(),
    onFocusChanged: (FocusState) -> Unit = {},
    commentViewerConfig: CommentViewerConfig,
    onSubmit: (UITextFieldValueWithMentions) -> Unit = {},
    onCancel: () -> Unit = {},
    onMentionClick: () -> Unit = {},
) {
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = modifier
            .then(Modifier.padding(bottom = 16.dp)),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start,
    ) {
        UIDivider(modifier = Modifier.padding(bottom = 16.dp))
        // Closed and Submitting have no hint, so the field shows none then.
        val hintText = when (commentViewerConfig) {
            is CommentViewerConfig.EditingComment -> R.string.edit_comment_hint
            is CommentViewerConfig.ComposingNewComment -> R.string.compose_comment_hint
            is CommentViewerConfig.ComposingCommentReply, is CommentViewerConfig.ViewingCommentThread -> R.string.reply_hint
            else -> null
        }
        // Focus is requested automatically only for a new comment or an edit. Viewing and replying
        // wait for the user to tap the field.
        LaunchedEffect(commentViewerConfig) {
            when (commentViewerConfig) {
                CommentViewerConfig.ComposingNewComment, is CommentViewerConfig.EditingComment -> requester.requestFocus()
                else -> {}
            }
        }
        // Attaches the shared requester, reports focus changes upward, and makes the back button
        // clear focus while the field is focused.
        val textFieldModifier = Modifier
            .padding(horizontal = 16.dp)
            .focusRequester(requester)
            .onFocusChanged(onFocusChanged)
            .clearFocusOnKeyboardDismiss()
        // Each new value first has its selected styles recomputed and reported, then the value
        // itself goes out. This keeps the tray's button states in step with the cursor.
        UITextFieldWithMentions(
            modifier = textFieldModifier,
            textFieldValue = mentions,
            mentionMatches = userMatchesForMentionIntent,
            selectedRichTextStyles = styles,
            onMentionIntentDetected = onMentionIntentDetected,
            onTextFieldValueChanged = { updatedTextFieldValueWithMentions ->
                onSelectedRichTextStylesChanged(
                    updatedTextFieldValueWithMentions.getSelectedRichTextStyles()
                )
                onTextFieldValueChanged(updatedTextFieldValueWithMentions)
            },
            mentionMatchResultDisplay = { user -> UserMentionSearchResultRow(user) },
            keyboardCapitalization = KeyboardCapitalization.Sentences,
            helpTextRes = hintText,
            maxLines = 4
        )
        // Bold, italic and strikethrough clicks pass whether the format is currently active.
        // onTextFormattingButtonClicked turns that into a removal or an addition.
        AnimatedVisibility(visible = showButtons) {
            CommentTextBoxButtonTray(
                mentions = mentions,
                styles = styles,
                onBoldTextClick = { isActive ->
                    onTextFormattingButtonClicked(
                        isActive,
                        RichTextFormatting.Format.BOLD,
                        mentions,
                        styles,
                        onTextFieldValueChanged,
                        onSelectedRichTextStylesChanged
                    )
                },
                onItalicizeTextClick = { isActive ->
                    onTextFormattingButtonClicked(
                        isActive,
                        RichTextFormatting.Format.ITALIC,
                        mentions,
                        styles,
                        onTextFieldValueChanged,
                        onSelectedRichTextStylesChanged
                    )
                },
                onStrikethroughTextClick = { isActive ->
                    onTextFormattingButtonClicked(
                        isActive,
                        RichTextFormatting.Format.STRIKETHROUGH,
                        mentions,
                        styles,
                        onTextFieldValueChanged,
                        onSelectedRichTextStylesChanged
                    )
                },
                onBulletedListClick = CommentTextBoxUnorderedListAction(
                    mentions,
                    onSelectedRichTextStylesChanged,
                    onTextFieldValueChanged
                ),
                onNumberedListClick = CommentTextBoxOrderedListAction(
                    mentions,
                    onSelectedRichTextStylesChanged,
                    onTextFieldValueChanged
                ),
                isComposingHyperlink = isComposingHyperlink,
                onHyperlinkClick = { isVisible ->
                    onHyperlinkDialogVisibilityChanged(isVisible)
                    if (!isVisible) {
                        // Closing the dialog hands focus back to the comment field. The request is
                        // launched in this composable's scope, not run in the click handler.
                        coroutineScope.launch { requester.requestFocus() }
                    }
                },
                onFormattingButtonTrayVisibilityChanged = onFormattingButtonTrayVisibilityChanged,
                onMentionClick = onMentionClick,
                commentViewerConfig = commentViewerConfig,
                onSaveHyperlink = CommentTextBoxHyperlinkInsertLambda(
                    mentions,
                    onSelectedRichTextStylesChanged,
                    onTextFieldValueChanged
                ),
                onSubmitClick = remember(mentions) {
                    {
                        // Keyed on mentions, so each submit sends the value current at the click.
                        // Focus is cleared only after the value is handed off.
                        onSubmit(mentions)
                        manager.clearFocus()
                    }
                },
                onCancelClick = remember {
                    {
                        // Focus is cleared before onCancel runs, so any mode change made there
                        // happens after focus is gone.
                        manager.clearFocus()
                        onCancel()
                    }
                },
            )
        }
    }
}

// Clears the focus when the keyboard is dismissed with the back button.
fun Modifier.clearFocusOnKeyboardDismiss(): Modifier = composed {
    // isFocused only filters out repeat focus events. shouldClearFocusOnBack is the state whose
    // change adds or removes the BackHandler.
    val isFocused = remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current
    var shouldClearFocusOnBack by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    // The handler is in the composition only while the field has focus. At other times back
    // presses reach other handlers as usual.
    if (shouldClearFocusOnBack) {
        // Consumes the back press: it clears focus, resets both flags so the handler leaves the
        // composition, and hides the keyboard.
        BackHandler {
            focusManager.clearFocus()
            shouldClearFocusOnBack = false
            isFocused.value = false
            keyboardController?.hide()
        }
    }

    onFocusChanged {
        // Acts only when the focus value actually changes. For example, two focused events in a
        // row set the flags once.
        if (isFocused.value != it.isFocused) {
            isFocused.value = it.isFocused
            shouldClearFocusOnBack = it.isFocused
        }
    }
}

/**
 * Toggles one format. An active format is removed and an inactive one is added, so exactly one of
 * the two arguments is non-null. Clicking bold while bold is active passes BOLD as
 * removeFormatStyle.
 */
internal fun onTextFormattingButtonClicked(
    isActive: Boolean,
    format: RichTextFormatting.Format,
    textFieldValue: UITextFieldValueWithMentions,
    selectedRichTextStyles: SelectedRichTextStyles,
    onTextFieldValueChanged: (UITextFieldValueWithMentions) -> Unit,
    onSelectedRichTextStylesChanged: (SelectedRichTextStyles) -> Unit,
) {
    updateSelectedRichTextStyles(
        textFieldValue = textFieldValue,
        selectedRichTextStyles = selectedRichTextStyles,
        addFormatStyle = if (!isActive) format else null,
        removeFormatStyle = if (isActive) format else null,
        onTextFieldValueChanged = onTextFieldValueChanged,
        onSelectedRichTextStylesChanged = onSelectedRichTextStylesChanged,
    )
}

/**
 * Always reports the updated selected-style set. The text spans change only when text is selected,
 * so with a collapsed cursor just the selected styles change.
 */
private fun updateSelectedRichTextStyles(
    textFieldValue: UITextFieldValueWithMentions,
    selectedRichTextStyles: SelectedRichTextStyles,
    addFormatStyle: RichTextFormatting.Format?,
    removeFormatStyle: RichTextFormatting.Format?,
    onTextFieldValueChanged: (UITextFieldValueWithMentions) -> Unit,
    onSelectedRichTextStylesChanged: (SelectedRichTextStyles) -> Unit,
) {
    onSelectedRichTextStylesChanged(
        selectedRichTextStyles.updateSelectedRichTextStyles(
            addFormatStyle = addFormatStyle,
            removeFormatStyle = removeFormatStyle,
        )
    )
    textFieldValue.field.selection.also { selection ->
        if (!selection.collapsed) {
            val styleSpans = textFieldValue.styleSpans
            // selection.min makes the edit work for reversed selections. endIndex holds the
            // selection length, not an end index. A selection from 7 back to 3 gives index 3 and
            // length 4.
            val startIndex = selection.min
            val endIndex = selection.length
            // Sends a copy of the value whose span list carries one StyleApplication edit. A null
            // add or remove format becomes an empty set.
            onTextFieldValueChanged(
                textFieldValue.copy(
                    styleSpans = styleSpans.copyWithNewEdit(
                        edit = RichTextFieldStyleSpanList.EditType.StyleApplication(
                            index = startIndex,
                            length = endIndex,
                            addedFormats = addFormatStyle?.let { setOf(it) } ?: emptySet(),
                            removedFormats = removeFormatStyle?.let { setOf(it) } ?: emptySet()
                        )
                    )
                )
            )
        }
    }
}

/**
 * One row in the mention-match list: an avatar that falls back to the handle, the handle itself,
 * and the email below it only when the email is non-null.
 */
@Composable
internal fun UserMentionSearchResultRow(user: CommentUser) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(vertical = 8.dp)
    ) {
        UIAvatar(
            size = AvatarSize.Medium,
            fallbackName = user.handle,
            imageUrl = user.profileImageUrl
        )
        Column(modifier = Modifier.padding(start = 16.dp)) {
            Text(
                text = user.handle,
                style = FigmaTheme.typography.inter14Medium,
                color = FigmaTheme.colors.text
            )
            user.email?.let {
                Text(
                    text = it,
                    style = FigmaTheme.typography.inter14Regular,
                    color = FigmaTheme.colors.textTertiary
                )
            }
        }
    }
}

/**
 * Lays out a 40 dp row of formatting or mention buttons on the left and submit/cancel on the
 * right. It also owns the hyperlink dialog and the text range that dialog edits.
 */
@Composable
private fun CommentTextBoxButtonTray(
    mentions: UITextFieldValueWithMentions,
    styles: SelectedRichTextStyles,
    onBoldTextClick: (Boolean) -> Unit,
    onItalicizeTextClick: (Boolean) -> Unit,
    onStrikethroughTextClick: (Boolean) -> Unit,
    onBulletedListClick: (Boolean, TextRange) -> Unit,
    onNumberedListClick: (Boolean, TextRange) -> Unit,
    commentViewerConfig: CommentViewerConfig,
    isComposingHyperlink: Boolean,
    onHyperlinkClick: (Boolean) -> Unit,
    onFormattingButtonTrayVisibilityChanged: (Boolean) -> Unit,
    onMentionClick: () -> Unit,
    onSaveHyperlink: (HyperlinkSelection) -> Unit,
    onSubmitClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // Holds the range captured when the hyperlink button is clicked. It keeps that range while the
    // dialog is open, even if the field's selection changes meanwhile.
    val textRangeStateForDialog: MutableState<TextRange> = remember {
        mutableStateOf(TextRange(0, 0))
    }
    val mentionBoxModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
        .padding(top = 16.dp)
        .height(40.dp)

    Box(
        modifier = mentionBoxModifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Always composed, but shown only while isComposingHyperlink is true. Cancel reports the
        // dialog as closed through onHyperlinkClick(false).
        HyperlinkFormattingDialog(
            mentions = mentions,
            isComposingHyperlink = isComposingHyperlink,
            textRangeForHyperlinkComposition = textRangeStateForDialog.value,
            onSave = onSaveHyperlink,
            onCancel = { onHyperlinkClick(false) }
        )
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.Top
        ) {
            // Rich text is behind an experiment flag. When it is off, the only tool on the left is
            // the mention button.
            if (ExperimentConfig.isRichTextCommentEnabled()) {
                val edits = RichTextCommentButtonStates.fromSelectedRichTextStyles(styles)
                RichTextCommentButtonGroup(
                    states = edits,
                    onBoldTextClick = onBoldTextClick,
                    onItalicizeTextClick = onItalicizeTextClick,
                    onStrikethroughTextClick = onStrikethroughTextClick,
                    onBulletedListClick = { onBulletedListClick(it, mentions.field.selection) },
                    onNumberedListClick = { onNumberedListClick(it, mentions.field.selection) },
                    onMentionClick = onMentionClick,
                    onHyperlinkClick = {
                        val currentHyperlinkSelection = styles.hyperlinkSelection
                        textRangeStateForDialog.value =
                            currentHyperlinkSelection?.textRange ?: mentions.field.selection
                        onHyperlinkClick(true)
                    },
                    onFormattingButtonTrayVisibilityChanged = onFormattingButtonTrayVisibilityChanged
                )
            } else {
                UITextFieldButton(
                    buttonStyle = TextFieldButtonStyles.mention(),
                    onClick = onMentionClick,
                )
            }
            // Takes all spare width, which pushes the submit group to the right edge.
            Spacer(Modifier.weight(1f))

            SubmitCommentButtonGroup(
                mentions = mentions,
                commentViewerConfig = commentViewerConfig,
                onCancelClick = onCancelClick,
                onSubmitClick = onSubmitClick
            )
        }
    }
}

/**
 * Edits a hyperlink's display text and URL for a fixed text range. The two fields are local state,
 * and only a save click passes them on.
 */
@Composable
private fun HyperlinkFormattingDialog(
    mentions: UITextFieldValueWithMentions,
    isComposingHyperlink: Boolean,
    textRangeForHyperlinkComposition: TextRange,
    onSave: (HyperlinkSelection) -> Unit,
    onCancel: () -> Unit
) {
    // Reads the styles at the dialog's range, not at the live cursor, so an existing link under
    // that range prefills both fields.
    val selectedRichTextStyles =
        mentions.getSelectedRichTextStyles(textRangeForHyperlinkComposition)
    val hyperlinkDisplayName =
        selectedRichTextStyles.hyperlinkSelection?.hyperlinkName
    val hyperlink = selectedRichTextStyles.hyperlinkSelection?.hyperlink
    // Reset whenever a key changes, including any text edit. When composing, it prefills with the
    // existing link name or else the text in the range. For example, "see docs" with range 4..8
    // gives "docs". When not composing, it is empty.
    val hyperlinkDisplayTextState = remember(
        isComposingHyperlink,
        mentions,
        textRangeForHyperlinkComposition,
        hyperlinkDisplayName
    ) {
        mutableStateOf(
            if (isComposingHyperlink) {
                if (hyperlinkDisplayName != null) {
                    TextFieldValue(hyperlinkDisplayName)
                } else {
                    TextFieldValue(
                        mentions.field.text.substring(textRangeForHyperlinkComposition)
                    )
                }
            } else {
                TextFieldValue()
            }
        )
    }

    // Prefilled with the existing URL when editing a link, or empty. The state resets when the
    // dialog opens or closes.
    val hyperlinkState = remember(isComposingHyperlink, hyperlink) {
        mutableStateOf(if (isComposingHyperlink) TextFieldValue(hyperlink ?: "") else TextFieldValue())
    }

    val focusRequester = remember {
        FocusRequester()
    }
    // Focus goes to the URL field, not the display-text field. It is requested after a 300 ms
    // pause.
    LaunchedEffect(isComposingHyperlink) {
        if (isComposingHyperlink) {
            delay(300)
            focusRequester.requestFocus()
        }
    }
    // Save only hands the selection to onSave. The dialog stays visible until isComposingHyperlink
    // comes back false through uiState.
    UIAlertDialog(
        title = stringResource(R.string.hyperlink_format_dialog_title),
        visible = isComposingHyperlink,
        onDismissRequest = onCancel,
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The display text is free-form. An empty value is allowed because save falls back
                // to the URL.
                UITextField(
                    value = hyperlinkDisplayTextState.value,
                    onValueChange = { newValue -> hyperlinkDisplayTextState.value = newValue },
                    helpTextRes = R.string.hyperlink_format_dialog_text_hint,
                    keyboardCapitalization = KeyboardCapitalization.None,
                )
                Spacer(Modifier.size(16.dp))
                // The requester is attached here, so the delayed focus request lands on the URL
                // field.
                UITextField(
                    value = hyperlinkState.value,
                    modifier = Modifier.focusRequester(focusRequester),
                    onValueChange = { newValue -> hyperlinkState.value = newValue },
                    helpTextRes = R.string.hyperlink_format_dialog_hyperlink_hint,
                    keyboardCapitalization = KeyboardCapitalization.None,
                )
            }
        },
        primaryButtonText = stringResource(id = R.string.save),
        primaryButtonOnClick = {
            onSave(
                HyperlinkSelection(
                    hyperlinkName = hyperlinkDisplayTextState.value.text.ifEmpty { hyperlinkState.value.text },
                    hyperlink = hyperlinkState.value.text,
                    textRange = textRangeForHyperlinkComposition
                )
            )
        },
        primaryButtonStyle = DialogButtonStyle.Primary.Default,
        primaryButtonEnabled = hyperlinkState.value.text.isNotBlank() && Patterns.WEB_URL.matcher(
            hyperlinkState.value.text
        ).matches(),
        secondaryButtonText = stringResource(id = android.R.string.cancel),
    )
}
