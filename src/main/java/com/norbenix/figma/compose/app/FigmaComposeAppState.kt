/*
 * Holds the app-level UI state as one immutable snapshot.
 */
package com.norbenix.figma.compose.app

import android.content.Intent
import com.norbenix.figma.app_update.AppUpdateHelper
import com.norbenix.figma.compose.designsystem.ui.snackbar.UISnackbarData

/**
 * Each default describes a fresh launch: authentication unset, no deep link, no error, no update
 * needed; changes go through copy().
 */
data class FigmaComposeAppState(
    val authenticationStep: AuthenticationStep = AuthenticationStep.UNSET,
    val deepLinkIntent: Intent? = null,
    val authenticationErrorMessage: UISnackbarData? = null,
    val appUpdateState: AppUpdateHelper.AppUpdateState = AppUpdateHelper.AppUpdateState.NoUpdateNeeded,
)
