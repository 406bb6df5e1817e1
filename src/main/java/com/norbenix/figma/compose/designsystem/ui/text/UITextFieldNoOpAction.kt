/*
 * Provides one shared action whose invocation does nothing.
 */
package com.norbenix.figma.compose.designsystem.ui.text

internal object UITextFieldNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
