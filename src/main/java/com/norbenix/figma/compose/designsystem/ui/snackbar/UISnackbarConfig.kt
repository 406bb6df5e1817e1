/*
 * Wraps a SnackbarHostState so callers can show a snackbar from a string resource or plain text.
 * The resource overload resolves the text and hands it to the string overload. That overload
 * dismisses any snackbar on screen, stores the icon, then suspends until the new snackbar ends.
 */
package com.norbenix.figma.compose.designsystem.ui.snackbar

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.ui.graphics.painter.Painter

data class UISnackbarConfig(val hostState: SnackbarHostState) {
  /**
   * Declared in the class body rather than the constructor, so the data-class equals and copy
   * ignore it.
   */
  var icon: Painter? = null
    private set
  suspend fun showSnackbar(
      context: Context,
      @StringRes messageRes: Int,
      actionLabel: String? = null,
      icon: Painter? = null,
      duration: SnackbarDuration = SnackbarDuration.Short,
  ): SnackbarResult {
    val message = context.getString(messageRes)
    return showSnackbar(message, actionLabel, icon, duration)
  }

    suspend fun showSnackbar(
        message: String,
        actionLabel: String? = null,
        icon: Painter? = null,
        duration: SnackbarDuration = SnackbarDuration.Short
    ): SnackbarResult {
        val currentSnackbarData = hostState.currentSnackbarData
        // Dismiss any current snackbars to allow for the new one to take its place.
        currentSnackbarData?.dismiss()
        // Set before showing, and never cleared afterwards.
        this.icon = icon
        return hostState.showSnackbar(message, actionLabel, duration)
    }
}
