package com.norbenix.figma.compose.designsystem.ui

/**
 * Action level of a button displayed on an [UIAlertDialog].
 */
enum class DialogButtonActionLevel {
    DEFAULT,
    /**
     * Only DialogButtonStyle.Primary.Danger carries this level; secondary buttons are always
     * DEFAULT.
     */
    DANGER
}
