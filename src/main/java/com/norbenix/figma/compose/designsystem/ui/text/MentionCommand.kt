/*
 * Holds a mention phrase with its start and end offsets.
 */
package com.norbenix.figma.compose.designsystem.ui.text

data class MentionCommand(val start: Int, val end: Int, val mentionPhrase: String) {
    val length: Int get() = end - start
}
