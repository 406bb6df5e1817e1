@file:JvmName("ToggleCommentResolvedStatusMutationKt")

package com.norbenix.figma.comments.repo.mutation

/**
 * The debounce time for the toggle a comment thread's resolution status mutation.
 */
internal const val RESOLVE_COMMENT_DEBOUNCE_MS = 500L
