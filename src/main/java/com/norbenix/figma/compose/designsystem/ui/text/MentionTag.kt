/*
 * Marks the start..end span of text mentioning an entity; length is end minus start.
 */
package com.norbenix.figma.compose.designsystem.ui.text

data class MentionTag<ENTITY : MentionedEntity>(
    val start: Int,
    val end: Int,
    val entity: ENTITY
) {
    val length: Int
        get() = end - start
}
