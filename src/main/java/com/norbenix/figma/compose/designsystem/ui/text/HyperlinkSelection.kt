/*
 * Pairs a hyperlink's name and target with a text range.
 */
package com.norbenix.figma.compose.designsystem.ui.text

import androidx.compose.ui.text.TextRange

data class HyperlinkSelection(
    val hyperlinkName: String,
    val hyperlink: String,
    val textRange: TextRange,
)
