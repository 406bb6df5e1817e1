/*
 * Builds a regex that matches an at sign starting a line or following whitespace.
 */
package com.norbenix.figma.compose.designsystem.ui.text

internal object MentionRegexProvider : () -> Regex {
    override fun invoke(): Regex = Regex("(?<=^|\\s)@[\\w \\+\\p{L}]*")
}
