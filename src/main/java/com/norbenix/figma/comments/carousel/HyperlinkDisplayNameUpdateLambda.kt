/*
 * Writes each new display-name value, including its selection and composition range, into the
 * shared state it was given.
 */
package com.norbenix.figma.comments.carousel

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class HyperlinkDisplayNameUpdateLambda(private val hyperlinkDisplayName: MutableState<TextFieldValue>) : (TextFieldValue) -> Unit {
    override fun invoke(textFieldValue: TextFieldValue) {
        hyperlinkDisplayName.value = textFieldValue
    }
}
