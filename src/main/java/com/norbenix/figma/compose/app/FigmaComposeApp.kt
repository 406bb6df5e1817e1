/*
 * Root composable that turns the app state into what the user sees: the authentication step picks
 * the navigation destination, an authentication error message shows a snackbar, and the update
 * state shows one of the update dialogs. One snackbar config and one nav controller are created
 * here and shared by the effects, the nav host and the snackbar host. Two LaunchedEffect blocks
 * react to state changes. Every user action is passed back out through the callback parameters, so
 * this code never changes the app state itself.
 */
package com.norbenix.figma.compose.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbenix.figma.R
import com.norbenix.figma.app_update.AppUpdateHelper
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.DialogButtonStyle
import com.norbenix.figma.compose.designsystem.ui.UIAlertDialog
import com.norbenix.figma.compose.designsystem.ui.animatedSystemBarsPadding
import com.norbenix.figma.compose.designsystem.ui.snackbar.UISnackbarConfig
import com.norbenix.figma.compose.designsystem.ui.snackbar.UISnackbarHost
import com.norbenix.figma.compose.designsystem.ui.snackbar.LocalSnackbarConfig
import com.norbenix.figma.compose.navigation.MainNavHost
import com.norbenix.figma.compose.navigation.navigateToHome
import com.norbenix.figma.compose.navigation.navigateToOnboarding
import com.norbenix.figma.compose.navigation.navigateToSplash
import com.google.accompanist.navigation.animation.rememberAnimatedNavController

@Composable
fun FigmaComposeApp(
    appState: FigmaComposeAppState,
    onIntentHandled: () -> Unit,
    onConfirmAppUpdate: () -> Unit,
    onSkipAppUpdate: () -> Unit,
    onSnackbarDismissed: () -> Unit,
    onNavigateToHome: () -> Unit,
) {
    // Remembered so the same controller survives recomposition; the auth effect navigates with it
    // and MainNavHost renders its back stack.
    val navController = rememberAnimatedNavController()
    // Remembered so both effects, the composition local and UISnackbarHost all act on one
    // SnackbarHostState.
    val snackbarConfig = remember { UISnackbarConfig(SnackbarHostState()) }

    val authenticationStep = appState.authenticationStep
    // Keyed on the step, so it runs once per change; a new step cancels any navigation coroutine
    // still running for the previous one.
    LaunchedEffect(authenticationStep) {
        // dismiss snackbar on auth state change
        if (authenticationStep != AuthenticationStep.UNSET) {
            // Leaving a snackbar up for UNSET means only a move to a set step clears it.
            snackbarConfig.hostState.currentSnackbarData?.dismiss()
        }
        when (authenticationStep) {
            AuthenticationStep.UNSET -> {
                navController.navigateToSplash()
            }
            AuthenticationStep.ONBOARDING -> {
                navController.navigateToOnboarding()
            }
            AuthenticationStep.LOGGED_IN -> {
                navController.navigateToHome()
                // Called only after navigating to home, and only for LOGGED_IN; other steps
                // outside the three handled cases cause no navigation.
                onNavigateToHome()
            }
            else -> {
            }
        }
    }

    // Authentication error handling for showing snackbar
    val authenticationErrorMessage = appState.authenticationErrorMessage
    // Keyed on the message object: null shows nothing, and a new message cancels the running
    // block, so the old snackbar's result callbacks never run.
    LaunchedEffect(authenticationErrorMessage) {
        authenticationErrorMessage?.let { authErrorMsg ->
            // Dismiss current snackbar if any before showing a new one
            snackbarConfig.hostState.currentSnackbarData?.dismiss()
            // The returned result decides which of the two callbacks below runs.
            val result = snackbarConfig.showSnackbar(
                message = authErrorMsg.message,
                actionLabel = authErrorMsg.actionLabel,
                duration = authErrorMsg.duration
            )
            // Exactly one branch runs: an action tap calls the message's own onAction, and any
            // other close reports a dismissal to the caller.
            when (result) {
                SnackbarResult.ActionPerformed -> {
                    authErrorMsg.onAction()
                }
                SnackbarResult.Dismissed -> {
                    onSnackbarDismissed()
                }
            }
        }
    }

    FigmaTheme {
        // Descendants, including screens inside MainNavHost, read this same config to show their
        // own snackbars.
        CompositionLocalProvider(LocalSnackbarConfig provides snackbarConfig) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(FigmaTheme.colors.bg)
                    .animatedSystemBarsPadding(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The `is` check matches any SoftUpdate instance, while the forced dialog compares
                // against ForcedUpdate with equality.
                SoftUpdateAlertDialog(
                    visible = appState.appUpdateState is AppUpdateHelper.AppUpdateState.SoftUpdate,
                    onConfirmUpdate = onConfirmAppUpdate,
                    onDismiss = onSkipAppUpdate,
                )

                ForcedUpdateAlertDialog(
                    visible = appState.appUpdateState == AppUpdateHelper.AppUpdateState.ForcedUpdate,
                    onConfirmUpdate = onConfirmAppUpdate,
                )

                MainNavHost(
                    navController = navController,
                    deepLinkIntent = appState.deepLinkIntent,
                    onIntentHandled = onIntentHandled,
                )

                // Declared last in the Box so it draws above the nav host, placed 68dp up from the
                // bottom edge.
                UISnackbarHost(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 68.dp),
                    snackbarConfig = snackbarConfig,
                )
            }
        }
    }
}

/**
 * Skip button and dismiss request both call onDismiss, so closing the dialog any way counts as
 * skipping the update.
 */
@Composable
private fun SoftUpdateAlertDialog(
    visible: Boolean,
    onConfirmUpdate: () -> Unit,
    onDismiss: () -> Unit,
) {
    UIAlertDialog(
        visible = visible,
        onDismissRequest = onDismiss,
        title = stringResource(R.string.soft_update_alert_message),
        content = null,
        primaryButtonText = stringResource(R.string.update),
        primaryButtonOnClick = onConfirmUpdate,
        primaryButtonStyle = DialogButtonStyle.Primary.Default,
        secondaryButtonText = stringResource(R.string.soft_update_skip_alert_action),
        secondaryButtonOnClick = onDismiss,
    )
}

/**
 * With a no-op dismiss request and no secondary button, the update button is the only action;
 * visibility changes only when appUpdateState changes.
 */
@Composable
private fun ForcedUpdateAlertDialog(
    visible: Boolean,
    onConfirmUpdate: () -> Unit,
) {
    UIAlertDialog(
        visible = visible,
        onDismissRequest = {
            // The forced update dialog cannot be dismissed
        },
        title = stringResource(R.string.force_update_caption_title),
        message = stringResource(R.string.force_update_caption_body),
        image = painterResource(R.drawable.ic_update),
        imageContentDescription = stringResource(R.string.update_desc),
        primaryButtonText = stringResource(R.string.update),
        primaryButtonOnClick = onConfirmUpdate,
        primaryButtonStyle = DialogButtonStyle.Primary.Default,
    )
}
