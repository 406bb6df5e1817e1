/*
 * Drives the onboarding screen's state, a Compose-observable OnboardingUIState that the UI reads
 * through a getter. A collector started at construction maps each AuthRepository auth state to a
 * snackbar message or null, and re-enables the buttons. The login and sign-up entry points log an
 * analytics event, disable the buttons with a redirecting message, and then start the auth flow.
 * Dismissing the snackbar clears the message. All writes go through the update extension on the
 * shared MutableState.
 */
package com.norbenix.figma.compose.onboarding

import android.app.Application
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.norbenix.figma.R
import com.norbenix.figma.accounts.AuthRepository
import com.norbenix.figma.accounts.UserDiskPrefs
import com.norbenix.figma.analytics.Event
import com.norbenix.figma.analytics.track
import com.norbenix.figma.compose.designsystem.ui.snackbar.UISnackbarData
import com.norbenix.figma.extensions.update
import com.norbenix.figma.settings.FigmaRemoteServerUtil
import com.segment.analytics.Analytics
import kotlinx.coroutines.launch

class OnboardingViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Only this class writes the state; the UI gets a read-only value, and Compose tracks reads of
     * it during composition.
     */
    private val _onboardingUIState: MutableState<OnboardingUIState> = mutableStateOf(OnboardingUIState())
    val onboardingUIState: OnboardingUIState
        get() = _onboardingUIState.value


    init {
        viewModelScope.launch {
            // Every emission replaces the message and sets buttonsEnabled back to true, including
            // states other than the two login failures. A later auth state therefore undoes the
            // disabled buttons and redirecting message set in launchAuthFlow.
            AuthRepository.authState.collect { authState ->
                val message: UISnackbarData? = when (authState) {
                    AuthRepository.State.LoginFailed.LoginFailedUnsupportedBrowser -> {
                        UISnackbarData(
                            message = application.getString(R.string.unsupported_web_browser),
                            duration = SnackbarDuration.Long
                        )
                    }
                    AuthRepository.State.LoginFailed.LoginFailedAuthIdError -> {
                        // The message differs between a local dev server and other instances
                        getDefaultErrorSnackbarMessage()
                    }
                    else -> {
                        // Any other state clears whatever snackbar was showing.
                        null
                    }
                }
                _onboardingUIState.update { oldState ->
                    oldState.copy(
                        buttonsEnabled = true,
                        onboardingSnackbarMessage = message
                    )
                }
            }
        }
    }

    fun launchLoginFlow() {
        Analytics.with(getApplication()).track(Event.SignIn)
        // false selects the login flow rather than sign-up.
        launchAuthFlow(false)
    }

    fun launchSignUpFlow() {
        Analytics.with(getApplication()).track(Event.SignUp)
        // true selects the sign-up flow.
        launchAuthFlow(true)
    }

    /**
     * Clears the snackbar message once the snackbar has been dismissed.
     */
    fun onSnackbarDismissed() {
        viewModelScope.launch {
            _onboardingUIState.update {
                it.copy(
                    onboardingSnackbarMessage = null
                )
            }
        }
    }

    private fun launchAuthFlow(isSignUpFlow: Boolean) {
        // Disables the buttons and shows a redirecting message while the auth flow starts.
        viewModelScope.launch {
            // Buttons stay disabled until the auth state collector sets buttonsEnabled back to
            // true.
            _onboardingUIState.update {
                it.copy(
                    buttonsEnabled = false,
                    onboardingSnackbarMessage = UISnackbarData(
                        message = getApplication<Application>().getString(R.string.redirecting_toast_message),
                        duration = SnackbarDuration.Long
                    )
                )
            }
        }
        AuthRepository.startLoginFlow(isSignUpFlow)
    }

    /**
     * On a local dev server the snackbar gets a restart action that saves an overridden base URL
     * preference and then logs out. Other servers get the general error message with no action.
     */
    private fun getDefaultErrorSnackbarMessage(): UISnackbarData {
        return if (FigmaRemoteServerUtil.isLocalDevServer()) {
            UISnackbarData(
                message = getApplication<Application>().getString(
                    R.string.restart_on_local_login_failed
                ),
                actionLabel = getApplication<Application>().getString(R.string.restart),
                onAction = {
                    UserDiskPrefs.writeToDisk(
                        UserDiskPrefs.UserPreference.AdminPreference.OverriddenBaseUrl,
                        getApplication<Application>(),
                        "https://staging.example"
                    )
                    AuthRepository.logout()
                }
            )
        } else
            UISnackbarData(
                message = getApplication<Application>().getString(
                    R.string.general_error_message
                )
            )
    }
}
