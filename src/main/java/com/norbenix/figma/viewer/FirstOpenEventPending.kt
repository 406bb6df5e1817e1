/*
 * Suspend predicate that returns true until the shared first-open BooleanRef is set, so it holds
 * while no open has been recorded.
 */
package com.norbenix.figma.viewer

import com.norbenix.figma.comments.models.CommentViewerEvent
import kotlin.jvm.internal.Ref

internal class FirstOpenEventPending(
    private val firstOpenEventDetected: Ref.BooleanRef
) : suspend (CommentViewerEvent) -> Boolean {
    override suspend fun invoke(event: CommentViewerEvent): Boolean =
        !firstOpenEventDetected.element
}
