/*
 * A closed set of comment-canvas events; the sealed base lets a when over CommentCanvasEvent cover
 * every case without an else branch.
 */
package com.norbenix.figma.webviewconnector.interfaces.webapplication

sealed class CommentCanvasEvent {
    class CommentVisibilityUpdated(val visible: Boolean) : CommentCanvasEvent()
    class RequestToSelectCommentPin(val commentThreadId: String) : CommentCanvasEvent()
    object RequestToDeselectCommentPin : CommentCanvasEvent()
    class RequestToAddDraftCommentPin(val positionX: Double, val positionY: Double) : CommentCanvasEvent()
}
