package com.norbenix.figma.compose.designsystem.ui.text

/**
 * Identify a specific style for a button configuration
 * @param iconResource Icon used within the button
 * @param colors Theme colors for the button
 */
public data class TextFieldButtonStyle internal constructor(
    val iconResource: Int,
    val colors: TextFieldButtonColors,
)
