/*
 * Anything that can be mentioned in text, exposing a handle string.
 */
package com.norbenix.figma.compose.designsystem.ui.text

interface MentionedEntity {
    val handle: String
}
