package com.norbenix.figma.compose.designsystem.ui.text

/**
 * Indicate the text is part of a list prefix such as a bullet item or the number on an ordered item
 */
public object RichTextListPrefix : RichTextFieldStyle()
