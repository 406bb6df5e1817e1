@file:JvmName("CommentViewerViewModelKt")

package com.norbenix.figma.comments.viewer

/**
 * The maximum number of mentions to display.
 */
internal const val MAX_MENTIONS_TO_DISPLAY = 10
