package com.norbenix.figma.compose.onboarding

import com.norbenix.figma.compose.designsystem.ui.snackbar.UISnackbarData

/**
 * @property onboardingSnackbarMessage the message shown in the snackbar; null when none is shown.
 * @property buttonsEnabled specifies whether the action buttons for this screen should be enabled.
 */
data class OnboardingUIState(
  val buttonsEnabled: Boolean = true,
  val onboardingSnackbarMessage: UISnackbarData? = null
)
