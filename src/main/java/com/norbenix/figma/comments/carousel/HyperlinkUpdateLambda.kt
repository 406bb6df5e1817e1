/*
 * Replaces the hyperlink state with each edited text value, so anything reading that state sees
 * the latest input.
 */
package com.norbenix.figma.comments.carousel

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class HyperlinkUpdateLambda(private val hyperlink: MutableState<TextFieldValue>) : (TextFieldValue) -> Unit {
    override fun invoke(textFieldValue: TextFieldValue) {
        hyperlink.value = textFieldValue
    }
}
