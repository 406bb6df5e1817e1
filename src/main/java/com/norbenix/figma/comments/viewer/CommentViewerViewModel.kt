/*
 * Drives a comment viewer panel. It tracks whether the viewer is closed, viewing a thread,
 * composing, editing or submitting, holds the text box contents and mention matches, and turns
 * user actions into repository mutations and calls on a web app interface. Opening a thread or a
 * draft first records the repo config, which restarts two background collectors on an IO scope,
 * and then subscribes to the thread, keeping one subscription token per thread id. Thread data
 * arrives through a shared flow of UI models, and derived state flows watch it for read and
 * resolved status. setWebApplication must run before any method that reaches the web app
 * interface, because that property is lateinit.
 */
package com.norbenix.figma.comments.viewer

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norbenix.figma.comments.carousel.CommentOverflowMenuBottomSheetConfig
import com.norbenix.figma.comments.models.Comment
import com.norbenix.figma.comments.models.CommentKey
import com.norbenix.figma.comments.models.CommentMutationEvent
import com.norbenix.figma.comments.models.CommentOverflowMenuEvent
import com.norbenix.figma.comments.models.CommentRepoConfig
import com.norbenix.figma.comments.models.CommentSurface
import com.norbenix.figma.comments.models.CommentThreadSubscriptionInput
import com.norbenix.figma.comments.models.CommentThreadViewerUIModel
import com.norbenix.figma.comments.models.CommentUser
import com.norbenix.figma.comments.models.CommentViewerEvent
import com.norbenix.figma.comments.models.DeleteCommentMutationInput
import com.norbenix.figma.comments.models.OnCommentOverflowMenuClosedEvent
import com.norbenix.figma.comments.models.OpenCommentViewerAction
import com.norbenix.figma.comments.repo.CommentRepo
import com.norbenix.figma.comments.repo.mutation.EditCommentMutationInput
import com.norbenix.figma.comments.repo.mutation.ReplyToCommentMutationInput
import com.norbenix.figma.comments.repo.mutation.ToggleCommentResolvedStatusMutationInput
import com.norbenix.figma.comments.util.toCommentMessageMetaDataList
import com.norbenix.figma.comments.util.toUITextFieldValueWithMentions
import com.norbenix.figma.compose.designsystem.ui.text.SelectedRichTextStyles
import com.norbenix.figma.compose.designsystem.ui.text.UITextFieldValueWithMentions
import com.norbenix.figma.compose.designsystem.ui.text.getSelectedRichTextStyles
import com.norbenix.figma.extensions.immutable
import com.norbenix.figma.model.UiModel
import com.norbenix.figma.network.models.CommentEditPayload
import com.norbenix.figma.network.models.CommentReplyPayload
import com.norbenix.figma.network.models.MutationInputModels
import com.norbenix.figma.reactions.SupportedReactions
import com.norbenix.figma.webviewconnector.interfaces.webapplication.CommentWebAppInterface
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class CommentViewerViewModel : ViewModel() {

    /**
     * Has no replay and no buffer, so each emit suspends until every current collector has taken
     * the model, and a collector that subscribes later sees only later models.
     */
    internal val _threadViewerUiModel = MutableSharedFlow<UiModel<CommentThreadViewerUIModel>>()
    val threadViewerUiModel = _threadViewerUiModel.asSharedFlow()

    internal val _recenterState = mutableStateOf<RecenterState>(RecenterState.Disabled)
    val recenterState = _recenterState.immutable()

    internal val _editTextBoxText = mutableStateOf(UITextFieldValueWithMentions())
    val editTextBoxText = _editTextBoxText.immutable()

    private val _editCommentSelectedRichTextStyles = mutableStateOf(SelectedRichTextStyles())
    val editCommentSelectedRichTextStyles = _editCommentSelectedRichTextStyles.immutable()

    internal val _userMatchesForMentionIntent = mutableStateOf(listOf<CommentUser>())
    val userMatchesForMentionIntent = _userMatchesForMentionIntent.immutable()

    /**
     * MutableLiveData.setValue must be called on the main thread, so every path that writes this
     * or currentConfig must run there.
     */
    internal val _currentThreadId = MutableLiveData<String?>(null)
    val currentThreadId = _currentThreadId.immutable()

    private val _isComposingHyperlink = mutableStateOf(false)
    val isComposingHyperlink = _isComposingHyperlink.immutable()
    /**
     * Created on first access; every use indexes it by the current CommentRepoConfig to reach that
     * config's controllers and flows.
     */
    internal val commentRepo: CommentRepo by lazy { CommentRepoProvider() }
    /**
     * Kept apart from viewModelScope so setConfig can cancel its children on each config change.
     * SupervisorJob keeps a failure in one collector from cancelling the other. onCleared cancels
     * it.
     */
    private val configBackgroundScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    internal val currentComment = MutableLiveData<Comment?>(null)
    /**
     * Maps a thread id to the token its subscription returned; unsubscribeToCommentThread needs
     * the token, and a present key stops a second subscription to the same thread.
     */
    private val threadSubscriptionTokenMap = HashMap<String, String>()
    private val currentConfig = MutableLiveData<CommentRepoConfig?>()
    /**
     * A StateFlow ignores a value equal to the current one, so emitting the same config twice
     * notifies nobody, and emit here never suspends.
     */
    internal val _commentViewerConfig = MutableStateFlow<CommentViewerConfig>(CommentViewerConfig.Closed)
    val commentViewerConfig: StateFlow<CommentViewerConfig> = _commentViewerConfig
    private val _showDiscardAlertDialog = MutableStateFlow(false)

    val showDiscardAlertDialog: StateFlow<Boolean> = _showDiscardAlertDialog
    /**
     * Maps every Error model to the same fixed message and drops all other models. Lazily starts
     * the upstream only on the first subscriber and replays nothing, so errors emitted before that
     * are never shown.
     */
    val showErrorDialog = threadViewerUiModel.mapNotNull { model: UiModel<CommentThreadViewerUIModel> ->
        when (model) {
            is UiModel.Error -> "There was an issue loading comment data."
            else -> null
        }
    }.shareIn(
        viewModelScope,
        SharingStarted.Lazily
    )


    /**
     * Emits a root comment id to show the delete-thread confirmation and null to hide it; with no
     * replay, an emission made while nobody collects is lost.
     */
    private val _showConfirmDeleteThreadDialog = MutableSharedFlow<String?>(replay = 0)
    val showConfirmDeleteThreadDialog = _showConfirmDeleteThreadDialog.asSharedFlow()
    /**
     * One spare buffer slot lets a single open or close event be emitted without waiting for the
     * collector; a second event suspends until the first is taken.
     */
    internal val _commentOverflowMenuEvent = MutableSharedFlow<CommentOverflowMenuEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        BufferOverflow.SUSPEND
    )
    val commentOverflowMenuEvent: SharedFlow<CommentOverflowMenuEvent> = _commentOverflowMenuEvent
    private val _commentOverflowMenuConfig =
        MutableStateFlow<CommentOverflowMenuBottomSheetConfig?>(null)
    val commentOverflowMenuConfig = _commentOverflowMenuConfig.asStateFlow()

    /**
     * With one slot and DROP_OLDEST, emit never suspends, and a slow collector misses older
     * events, seeing only the newest.
     */
    internal val _commentMutationEvent = MutableSharedFlow<CommentMutationEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        BufferOverflow.DROP_OLDEST
    )

    /** Emits events when comments are created/updated/deleted. */
    val commentMutationEvent: SharedFlow<CommentMutationEvent> = _commentMutationEvent

    /**
     * Reads a snapshot of the derived read flag; it is false until a Success model marked as read
     * by the user has been collected.
     */
    private fun isThreadRead() =
        isThreadReadStateFlow.value

    /**
     * Passed into each overflow menu config so the sheet can report how it closed; only the
     * EditComment case acts here, and every other close event is ignored.
     */
    private val overflowMenuListener = object : OverflowMenuListener {

        override fun onOverflowMenuClosed(onClosedEvent: OnCommentOverflowMenuClosedEvent) {
            when (onClosedEvent) {
                is OnCommentOverflowMenuClosedEvent.EditComment -> {
                    val uiTextFieldValue =
                        onClosedEvent.comment.message.toUITextFieldValueWithMentions()
                    // The cursor is collapsed at the end of the loaded message: for the text "Hi
                    // @Ann", length 7, the selection becomes TextRange(7).
                    val textBoxLength = uiTextFieldValue.field.text.length
                    _editTextBoxText.value = uiTextFieldValue.copy(
                        field = uiTextFieldValue.field.copy(
                            selection = TextRange(textBoxLength)
                        )
                    )
                    // Must follow the text assignment above, because it derives the toolbar styles
                    // from the text box value that was just set.
                    resetSelectedRichTextStyles()
                    // submitEditComment reads this comment to build the mutation key and root id,
                    // so it has to be set before the edit is submitted.
                    currentComment.value = onClosedEvent.comment
                    viewModelScope.launch {
                        OverflowMenuClosedHandler(this@CommentViewerViewModel, onClosedEvent).run()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Starts at null so the collector in init can tell "no value yet" from "unresolved". Any model
     * without data (Loading, Error, Unset) maps to null.
     */
    private val isThreadResolvedStateFlow = threadViewerUiModel
        .map { (it as? UiModel.Success)?.result?.commentThread?.isResolved }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * A thread counts as read only when it is marked read by the user. Models without data map to
     * false.
     */
    private val isThreadReadStateFlow = flow { ReadByUserTransform(threadViewerUiModel).collectInto(this) }
        .map { it == true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        // Hide or show the thread's pin when its resolved status flips.
        viewModelScope.launch {
            // Only a flip between two known values acts. For false then true the pin is hidden,
            // and for true then false it is shown. Null (no data) is also stored, so for true,
            // null, false no call is made, because the last value is null when false arrives.
            var lastResolutionStatus: Boolean? = null
            isThreadResolvedStateFlow.collect { resolvedStatus ->
                if (resolvedStatus != null &&
                    lastResolutionStatus == false &&
                    resolvedStatus
                ) {
                    commentWebAppInterface.toggleCommentVisibility(false)
                } else if (resolvedStatus != null &&
                    lastResolutionStatus == true &&
                    !resolvedStatus
                ) {
                    commentWebAppInterface.toggleCommentVisibility(true)
                }
                lastResolutionStatus = resolvedStatus
            }
        }
        // Reports CommentThreadResolved when the viewed thread flips to resolved.
        viewModelScope.launch {
            ResolvedStateTransform(threadViewerUiModel)
                .collectInto(ResolvedStatusCollector(Ref.ObjectRef(), this@CommentViewerViewModel))
        }
    }


    // the virtual height of the viewer canvas
    private var canvasSize: DpSize = DpSize.Zero

    // the virtual offset of the viewer canvas
    private var canvasOffset: DpOffset = DpOffset.Zero

    // the portion of the viewer canvas that is visible to the user; this is canvas height less bottom sheet height.
    private var visibleCanvasSize: DpSize = DpSize.Unspecified

    /**
     * lateinit: any access before setWebApplication throws UninitializedPropertyAccessException.
     * The init collectors reach it only once a resolved value flips.
     */
    private lateinit var commentWebAppInterface: CommentWebAppInterface

    fun setWebApplication(
        webAppInterface: CommentWebAppInterface,
    ) {
        commentWebAppInterface = webAppInterface
    }

    suspend fun openViewerToViewThread(
        repoConfig: CommentRepoConfig,
        commentThreadId: String,
        onOpenCommentViewerAction: OpenCommentViewerAction,
    ) {
        // Re-opening the thread already shown does nothing. This also skips the discard check and
        // the unresolve action.
        if (currentThreadId.value == commentThreadId) return
        // While the viewer is open and the composer holds non-blank text, only the discard dialog
        // is shown and the thread is not opened, so the caller must ask again after the user
        // decides.
        if (_commentViewerConfig.value != CommentViewerConfig.Closed && commentComposerContainsText()) {
            _showDiscardAlertDialog.emit(true)
        } else {
            commentWebAppInterface.selectComment(commentThreadId)
            // This emit may suspend until collectors take the Loading model.
            _threadViewerUiModel.emit(UiModel.Loading())
            _recenterState.value = RecenterState.RecenterRequested(commentThreadId)
            _commentViewerConfig.emit(CommentViewerConfig.ViewingCommentThread(commentThreadId))
            // setConfig must come before setCurrentThread: subscribeToCommentThread returns early
            // while currentConfig is null, so the reverse order would leave the thread
            // unsubscribed.
            setConfig(repoConfig)
            setCurrentThread(commentThreadId)
            if (onOpenCommentViewerAction is OpenCommentViewerAction.MarkThreadAsUnresolved) {
                markThreadAsUnresolved(commentThreadId)
            }
        }
    }

    suspend fun openViewerToComposeComment(newCommentEvent: CommentViewerEvent.ComposeNewComment) {
        if (_commentViewerConfig.value != CommentViewerConfig.Closed && commentComposerContainsText()) {
            _showDiscardAlertDialog.emit(true)
        } else {
            // Goes straight to the ready state, so the next onTextBoxInitialSizeCalculated
            // recenters on the draft pin.
            _recenterState.value = RecenterState.ThreadViewerReadyForRecenter(null)
            // The y position is shifted into canvas coordinates: positionY 300 with a canvas
            // offset y of 56.dp gives 244.
            commentWebAppInterface.addDraftComment(newCommentEvent.positionX, (newCommentEvent.positionY - canvasOffset.y.value))
            setConfig(newCommentEvent.config)
            _threadViewerUiModel.emit(UiModel.Unset())
            _commentViewerConfig.emit(CommentViewerConfig.ComposingNewComment)
        }
    }

    fun confirmDiscardDraftAlert() {
        viewModelScope.launch {
            // Reply, edit and new-draft states all go through abortDraft, which closes the whole
            // viewer and removes any draft pin. In any other state only the dialog is hidden.
            when (commentViewerConfig.value) {
                is CommentViewerConfig.ComposingCommentReply, is CommentViewerConfig.EditingComment, is CommentViewerConfig.ComposingNewComment -> abortDraft()
                else -> {}
            }
            dismissDiscardDraftAlert()
        }
    }

    fun dismissDiscardDraftAlert() {
        viewModelScope.launch {
            _showDiscardAlertDialog.emit(false)
        }
    }

    /**
     * Blank text, such as only spaces or newlines, counts as empty, so it never triggers the
     * discard dialog.
     */
    private fun commentComposerContainsText() =
        _editTextBoxText.value.field.text.isNotBlank()

    /** Closes the viewer. When [checkForUnsavedChanges] is set, unsaved text shows the discard alert and a new draft is aborted instead. */
    suspend fun closeViewer(
        checkForUnsavedChanges: Boolean = false,
    ) {
        // With the check on, non-blank text shows the discard alert; a blank new draft is aborted
        // so its pin is removed. With the default false, the viewer always closes at once.
        if (checkForUnsavedChanges && commentComposerContainsText()) {
            _showDiscardAlertDialog.emit(true)
        } else if (checkForUnsavedChanges && _commentViewerConfig.value == CommentViewerConfig.ComposingNewComment) {
            abortDraft()
        } else {
            _commentViewerConfig.emit(CommentViewerConfig.Closed)
            _editTextBoxText.value = UITextFieldValueWithMentions()
            onViewerClosed()
        }
    }

    suspend fun abortEdit() {
        _editTextBoxText.value = UITextFieldValueWithMentions()
        // Leaves edit mode but keeps the viewer open on the thread, only clearing the edited text.
        _commentViewerConfig.emit(CommentViewerConfig.ViewingCommentThread())
    }

    /**
     * Unlike closeViewer, this always removes the draft pin before onViewerClosed runs.
     */
    suspend fun abortDraft() {
        _commentViewerConfig.emit(CommentViewerConfig.Closed)
        _editTextBoxText.value = UITextFieldValueWithMentions()
        commentWebAppInterface.removeDraftComment()
        onViewerClosed()
    }

    suspend fun beginComposingReply() {
        _commentViewerConfig.emit(CommentViewerConfig.ComposingCommentReply)
    }

    suspend fun beginComposingComment() {
        _commentViewerConfig.emit(CommentViewerConfig.ComposingNewComment)
    }

    /**
     * Both values must be set before the size callbacks below, which derive the visible canvas
     * from them.
     */
    fun updateViewerCanvasSize(dpSize: DpSize, offset: DpOffset) {
        this.canvasSize = dpSize
        this.canvasOffset = offset
    }

    fun onBottomSheetInitialSizeCalculated(dpHeight: Dp) {
        // The visible height is the sheet's reported height less the canvas top offset: 600.dp
        // with an offset y of 80.dp gives 520.dp. The width is copied from the canvas.
        visibleCanvasSize = DpSize(
            width = canvasSize.width,
            height = dpHeight - canvasOffset.y
        )

        // The recenter runs once: the state is set to Disabled before calling the web app. If the
        // derived size is Unspecified or Zero, the state stays ready, so a later call can still
        // recenter.
        if (_recenterState.value is RecenterState.ThreadViewerReadyForRecenter && visibleCanvasSize != DpSize.Unspecified && visibleCanvasSize != DpSize.Zero) {
            _recenterState.value = RecenterState.Disabled
            currentThreadId.value?.let {
                commentWebAppInterface.recenterOnCommentPin(it, visibleCanvasSize)
            }
        }
    }

    fun onTextBoxInitialSizeCalculated(dpHeight: Dp) {
        visibleCanvasSize = DpSize(
            width = canvasSize.width,
            height = dpHeight - canvasOffset.y
        )
        // Unlike the bottom-sheet path, this recenters on the draft pin without checking for an
        // Unspecified or Zero size.
        if (_recenterState.value is RecenterState.ThreadViewerReadyForRecenter) {
            _recenterState.value = RecenterState.Disabled
            commentWebAppInterface.recenterOnDraftCommentPin(visibleCanvasSize)
        }
    }

    fun submitTextBoxContent(textWithMentions: UITextFieldValueWithMentions) {
        // Switching to Submitting before the mutation makes a second submit fall into the else
        // branch and do nothing. States that are not composing or editing ignore the submit.
        when (_commentViewerConfig.value) {
            CommentViewerConfig.ComposingCommentReply -> {
                viewModelScope.launch {
                    _commentViewerConfig.emit(CommentViewerConfig.Submitting)
                    submitCommentReply(textWithMentions)
                }
            }

            CommentViewerConfig.ComposingNewComment -> {
                viewModelScope.launch {
                    _commentViewerConfig.emit(CommentViewerConfig.Submitting)
                    submitNewComment(textWithMentions)
                }
            }

            is CommentViewerConfig.EditingComment -> {
                viewModelScope.launch {
                    _commentViewerConfig.emit(CommentViewerConfig.Submitting)
                    submitEditComment(textWithMentions)
                }
            }

            else -> {}
        }
    }

    fun openOverflowMenu(comment: Comment) {
        viewModelScope.launch {
            // Without a repo config the menu is not opened. The config is emitted before the Open
            // event, so the sheet has its content when it opens. The read flag is a snapshot taken
            // at that moment.
            val config = currentConfig.value ?: return@launch
            _commentOverflowMenuConfig.emit(
                CommentOverflowMenuBottomSheetConfig(
                    comment,
                    config,
                    overflowMenuListener,
                    isThreadRead(),
                )
            )
            _commentOverflowMenuEvent.emit(CommentOverflowMenuEvent.Open(comment.id))
        }
    }

    fun onEditTextBoxTextChanged(text: UITextFieldValueWithMentions) {
        _editTextBoxText.value = text
    }

    fun resetSelectedRichTextStyles() {
        _editCommentSelectedRichTextStyles.value = editTextBoxText.value.getSelectedRichTextStyles()

    }

    fun onEditCommentSelectedRichTextStylesChanged(styles: SelectedRichTextStyles) {
        _editCommentSelectedRichTextStyles.value = styles
    }

    fun onDeleteCommentRequested(commentId: String, isRootComment: Boolean) {
        // A root comment needs confirmation because deleting it removes the thread. A reply is
        // deleted at once and the viewer stays open.
        if (isRootComment) {
            viewModelScope.launch {
                _showConfirmDeleteThreadDialog.emit(commentId)
            }
        } else {
            onDeleteCommentConfirmed(commentId, false)
        }
    }

    fun onDeleteCommentConfirmed(commentId: String, closeViewerOnDelete: Boolean = true) {
        // With no repo config this does nothing. The mutation key pairs the config's file key with
        // the comment id.
        val commentRepoConfig = currentConfig.value ?: return
        commentRepo[commentRepoConfig].deleteCommentMutationController.mutate(
            DeleteCommentMutationInput(
                CommentKey(commentRepoConfig.fileKey, commentId),
                commentId
            )
        )
        if (closeViewerOnDelete) {
            viewModelScope.launch {
                // Called without the unsaved-changes check, so it closes unconditionally.
                closeViewer()
            }
        }
    }

    fun onDeleteThreadDialogDismissed() {
        viewModelScope.launch {
            _showConfirmDeleteThreadDialog.emit(null)
        }
    }

    override fun onCleared() {
        // Clearing the thread first unsubscribes the current thread while currentConfig is still
        // set. Cancelling the background scope then stops both collectors; viewModelScope is
        // cancelled by the superclass.
        setCurrentThread(null)
        configBackgroundScope.cancel()
        super.onCleared()
    }

    private suspend fun onViewerClosed() {
        // When a thread is current it is deselected, and the draft pin is also removed if
        // deselectComment returns null. When no thread is current, the draft pin is removed.
        currentThreadId.value?.let { currentThreadId ->
            val deselectComment = commentWebAppInterface.deselectComment(currentThreadId)
            if (deselectComment == null) {
                commentWebAppInterface.removeDraftComment()
            }
        } ?: commentWebAppInterface.removeDraftComment()

        // Emitted in viewModelScope's context, so it runs on that scope's dispatcher and job
        // whatever context the caller is in.
        withContext(viewModelScope.coroutineContext) {
            _commentOverflowMenuEvent.emit(CommentOverflowMenuEvent.Close)
        }
        // Clearing the thread unsubscribes it. The Unset model then tells collectors there is no
        // thread data.
        setCurrentThread(null)
        _threadViewerUiModel.emit(UiModel.Unset())
    }

    private fun setConfig(config: CommentRepoConfig) {
        currentConfig.value = config
        // cancelChildren stops the previous config's collectors but keeps the scope usable, so
        // exactly one pair of collectors follows the newest config.
        configBackgroundScope.coroutineContext.cancelChildren()
        configBackgroundScope.launch {
            commentRepo[config].commentThreadsFlow.collect(ThreadCollectionCollector(this@CommentViewerViewModel))
        }
        configBackgroundScope.launch {
            commentRepo[config].commentMutationFlow.collect(CommentStoreTransactionCollector(this@CommentViewerViewModel))
        }
    }

    private fun submitCommentReply(uiTextFieldValueWithMentions: UITextFieldValueWithMentions) {
        // Without a config or a current thread the reply is not sent.
        val config = currentConfig.value ?: return
        val commentId = _currentThreadId.value ?: return
        commentRepo[config].replyToCommentMutationController.mutate(
            ReplyToCommentMutationInput(
                fileKey = config.fileKey,
                threadId = commentId,
                messagePayload = CommentReplyPayload(
                    fileKey = config.fileKey,
                    messageMeta = uiTextFieldValueWithMentions.toCommentMessageMetaDataList(),
                    prototypeMode = config.surface is CommentSurface.PrototypeSurface,
                )
            )
        )
    }

    private fun submitNewComment(uiTextFieldValueWithMentions: UITextFieldValueWithMentions) {
        // A new comment is handed to the web app rather than sent through a repo mutation. The
        // viewer then clears its text and closes without running onViewerClosed.
        commentWebAppInterface.submitDraftComment(
            uiTextFieldValueWithMentions.toCommentMessageMetaDataList()
        )
        viewModelScope.launch(Dispatchers.Main) {
            _editTextBoxText.value = UITextFieldValueWithMentions()
            _commentViewerConfig.emit(CommentViewerConfig.Closed)
        }
    }

    private fun submitEditComment(uiTextFieldValueWithMentions: UITextFieldValueWithMentions) {
        // Requires the comment stored when the edit began and a repo config; otherwise nothing is
        // sent.
        val comment = currentComment.value ?: return
        val config = currentConfig.value ?: return
        commentRepo[config].editCommentMutationController.mutate(
            EditCommentMutationInput(
                commentKey = CommentKey(config.fileKey, comment.id),
                rootCommentId = comment.rootCommentId ?: comment.id,
                messagePayload = CommentEditPayload(
                    messageMeta = uiTextFieldValueWithMentions.toCommentMessageMetaDataList()
                )
            )
        )
    }

    private fun setCurrentThread(threadId: String?) {
        // Setting the same non-null id again is a no-op. Null always proceeds, which unsubscribes
        // whatever is current.
        if (threadId != null && _currentThreadId.value == threadId) {
            return
        }
        // Must run before the id is overwritten, because it looks up the token for the old thread
        // id.
        unsubscribeToCommentThread()
        _currentThreadId.value = threadId
        subscribeToCommentThread()
    }

    private fun subscribeToCommentThread() {
        val threadId = _currentThreadId.value ?: return
        // A thread that already has a token is not subscribed again.
        if (threadSubscriptionTokenMap[threadId] != null) {
            return
        }
        val config = currentConfig.value ?: return
        val token = commentRepo[config].commentThreadSubscriptionController.subscribe(
            CommentThreadSubscriptionInput(
                fileKey = config.fileKey,
                threadId = threadId
            )
        )
        threadSubscriptionTokenMap[threadId] = token
    }

    private fun unsubscribeToCommentThread() {
        val threadId = _currentThreadId.value ?: return
        // If no token was stored or the config is null, it returns early and leaves the map
        // untouched. Otherwise the token is removed before unsubscribing.
        val token = threadSubscriptionTokenMap[threadId] ?: return
        val config = currentConfig.value ?: return
        threadSubscriptionTokenMap.remove(threadId)
        commentRepo[config].commentThreadSubscriptionController.unsubscribe(
            token,
            CommentThreadSubscriptionInput(
                fileKey = config.fileKey,
                threadId = threadId
            )
        )
    }

    fun toggleCommentReaction(comment: Comment, reaction: SupportedReactions.Reaction) {
        val threadId = _currentThreadId.value ?: return
        val config = currentConfig.value ?: return
        // Exhaustive over the two surface types, so a new surface type would not compile here.
        val fromPrototype = when (val surface = config.surface) {
            is CommentSurface.PrototypeSurface -> {
                true
            }
            is CommentSurface.FileSurface -> {
                false
            }
        }
        // The last argument is true only when the user has not already selected this reaction. If
        // the reaction id is already in the user's set, false is sent, so the mutation flips the
        // user's current choice.
        val alreadyReacted = comment.reactions.userSelectedSet.contains(reaction.id)
        val input = MutationInputModels.CommentReactionToggleInput(
            config.fileKey,
            threadId,
            comment.id,
            reaction.emoji,
            fromPrototype,
            !alreadyReacted
        )
        commentRepo[config].reactToCommentMutationController.mutate(input)
    }


    fun markThreadAsUnresolved(threadId: String) {
        updateThreadResolvedStatus(threadId, false)
    }

    fun markThreadAsResolved(threadId: String) {
        updateThreadResolvedStatus(threadId, true)
    }

    private fun updateThreadResolvedStatus(threadId: String, isResolved: Boolean) {
        // The config is read before launching, so the mutation uses the config current at the time
        // of the call even if it changes before the coroutine runs.
        val config = currentConfig.value ?: return
        viewModelScope.launch {
            commentRepo[config].toggleCommentResolvedStatusMutationController.mutate(
                ToggleCommentResolvedStatusMutationInput(
                    fileKey = config.fileKey,
                    commentThreadId = threadId,
                    isResolved = isResolved,
                )
            )
        }
    }

    fun onMentionIntentDetected(mentionPhrase: String?) {
        // A null phrase means there is no active mention, so the match list is emptied at once.
        // Without a config the previous matches stay.
        if (mentionPhrase == null) {
            _userMatchesForMentionIntent.value = listOf()
            return
        }

        currentConfig.value?.fileKey?.let { fileKey ->
            viewModelScope.launch {
                // Each detected phrase launches its own search. Nothing here cancels an earlier
                // search that is still running.
                MentionIntentSearch(fileKey, mentionPhrase, this@CommentViewerViewModel).run()
            }
        }
    }

    fun onHyperlinkDialogVisibilityChanged(visible: Boolean) {
        _isComposingHyperlink.value = visible
    }
}
