/*
 * Renders the WebView crash alert in the app theme, with dark or light chosen from the system
 * setting. The dialog's visibility follows the shared state.
 */
package com.norbenix.figma.viewer

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.viewer.WebViewCrashAlertDialog

@Composable
internal fun PrototypeViewerCrashContent(crashAlertVisibility:MutableState<Boolean>) {
    FigmaTheme(isSystemInDarkTheme()) {
        WebViewCrashAlertDialog(crashAlertVisibility.value)
    }
}
