/*
 * Lists the three states a text field button can take.
 */
package com.norbenix.figma.compose.designsystem.ui.text

enum class UITextFieldButtonState {
    ENABLED,
    DISABLED,
    SELECTED
}
