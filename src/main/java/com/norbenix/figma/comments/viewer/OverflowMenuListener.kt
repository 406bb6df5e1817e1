/*
 * Notifies that a comment overflow menu closed; the event defaults to Closed.
 */
package com.norbenix.figma.comments.viewer

import com.norbenix.figma.comments.models.OnCommentOverflowMenuClosedEvent

interface OverflowMenuListener {
    fun onOverflowMenuClosed(onClosedEvent: OnCommentOverflowMenuClosedEvent = OnCommentOverflowMenuClosedEvent.Closed)
}
