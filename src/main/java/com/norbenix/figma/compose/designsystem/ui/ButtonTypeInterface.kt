/*
 * Lets each button type supply its Material 3 colors during composition.
 */
package com.norbenix.figma.compose.designsystem.ui

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable

interface ButtonTypeInterface {
    @Composable fun buttonColors(): ButtonColors
}
