/*
 * Compares each emitted resolved flag with the previous one, held in a shared reference, and
 * announces a resolution for the current thread.
 */
package com.norbenix.figma.comments.viewer

import com.norbenix.figma.comments.models.CommentMutationEvent

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

// Keeps track of whether a viewed comment thread has been resolved
internal class ResolvedStatusCollector(
    private val previousResolvedStatus: Ref.ObjectRef<Boolean?>,
    private val viewModel: CommentViewerViewModel
) : FlowCollector<Boolean?> {

    override suspend fun emit(transaction: Boolean?) {
        // Emits only when the flag changes from a known false to true; for example, null then true
        // emits nothing, while false then true emits once.
        if (transaction == true && previousResolvedStatus.element != null && previousResolvedStatus.element != transaction) {
            viewModel.currentThreadId.value?.also { currentThreadId ->
                viewModel._commentMutationEvent.emit(
                    CommentMutationEvent.CommentThreadResolved(
                        currentThreadId
                    )
                )
            }
        }
        // Stored on every call, null included, so the next value is compared against this one.
        previousResolvedStatus.element = transaction
    }
}
