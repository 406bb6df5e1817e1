/*
 * Holds one snackbar's message, optional action label, callback and duration. onAction defaults to
 * a no-op.
 */
package com.norbenix.figma.compose.designsystem.ui.snackbar

import androidx.compose.material.SnackbarDuration

data class UISnackbarData constructor(
  val message: String,
  val actionLabel: String? = null,
  val onAction: () -> Unit = {},
  val duration: SnackbarDuration = SnackbarDuration.Short,
)
