package com.norbenix.figma.compose.designsystem.ui.text

/**
 * Indicate the text is hyperlinked
 * @param url Associated url
 */
public data class RichTextHyperlink(
    val url: String,
) : RichTextFieldStyle()
