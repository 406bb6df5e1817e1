/*
 * Contract pairing a title and a paragraph text style.
 */
package com.norbenix.figma.compose.designsystem

import androidx.compose.ui.text.TextStyle

interface TypographyType {
    val title: TextStyle
    val paragraph: TextStyle
}
