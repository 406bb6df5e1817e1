package com.norbenix.figma.webviewconnector.interfaces.webapplication

import androidx.compose.ui.unit.DpSize
import com.norbenix.figma.network.models.CommentMessageMetaData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow

/**
 * JavaScript interface that has methods specific to a web application that allows comments.
 */
interface CommentWebAppInterface {
    /**
     * Forwarded [CommentCanvasEvent] that have been received via JavaScript.
     */
    val commentCanvasEvent: SharedFlow<CommentCanvasEvent>

    /**
     * Each command returns a Job so callers can wait for it or cancel it.
     */
    fun toggleCommentVisibility(visible: Boolean): Job

    /**
     * viewportSize gives the visible area, as a DpSize, that the pin is centred in.
     */
    fun recenterOnCommentPin(
        commentThreadId: String,
        viewportSize: DpSize,
    ): Job

    fun recenterOnDraftCommentPin(viewportSize: DpSize): Job

    fun selectComment(threadId: String): Job

    fun deselectComment(threadId: String): Job

    fun addDraftComment(
        positionX: Double,
        positionY: Double,
    ): Job

    fun removeDraftComment(): Job

    fun submitDraftComment(commentMessage: List<CommentMessageMetaData>): Job
}
