/*
 * Models dialog button styles as a closed hierarchy in which each object fixes an action level.
 * Primary allows default or danger, secondary allows only default, and a when over them is
 * exhaustive.
 */
package com.norbenix.figma.compose.designsystem.ui

/**
 * Button style for an [UIAlertDialog].
 */
sealed class DialogButtonStyle(val actionLevel: DialogButtonActionLevel) {
    sealed class Primary(actionLevel: DialogButtonActionLevel) : DialogButtonStyle(actionLevel) {
        internal object Default : Primary(DialogButtonActionLevel.DEFAULT)
        internal object Danger : Primary(DialogButtonActionLevel.DANGER)
    }

    sealed class Secondary(actionLevel: DialogButtonActionLevel) : DialogButtonStyle(actionLevel) {
        internal object Default : Secondary(DialogButtonActionLevel.DEFAULT)
    }
}
