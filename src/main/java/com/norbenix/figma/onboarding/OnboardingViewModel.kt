/*
 * Runs the onboarding login and sign-up flows and turns repository auth states into an
 * OnboardingState that the screen observes as LiveData. Both public entry points share one private
 * routine. It cancels any earlier job, marks the state Authenticating, asks AuthRepository to
 * start the flow, then keeps collecting its authState. XiaomiState lives in separate Compose state
 * that nothing here changes.
 */
package com.norbenix.figma.onboarding

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norbenix.figma.accounts.AuthRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OnboardingViewModel(application: Application) : AndroidViewModel(application) {
    val onboardingState = MutableLiveData<OnboardingState>(OnboardingState.Default)

    enum class OnboardingState {
        Default,
        Authenticating,
        LoginLaunched,
        Error,
        UnsupportedBrowser,
    }

    enum class XiaomiState {
        LogIn,
        SignUp,
        Default,
    }

    val xiaomiState = mutableStateOf<XiaomiState>(XiaomiState.Default)

    private var loginJob: Job? = null

    fun launchLoginFlow() {
        login()
    }

    fun launchSignUpFlow() {
        login(true)
    }

    /**
     * isSignUp defaults to false, so only launchSignUpFlow passes true.
     */
    private fun login(isSignUp: Boolean = false) {
        // Cancelling first leaves at most one collector writing onboardingState; without it a
        // repeated tap would add a second collector whose updates interleave with the first.
        loginJob?.cancel()
        loginJob = viewModelScope.launch {
            onboardingState.value = OnboardingState.Authenticating
            AuthRepository.startLoginFlow(isSignUp)
            // This collector keeps running until the next login call or the end of viewModelScope. Auth states other than
            // the three mapped below leave onboardingState unchanged.
            AuthRepository.authState.collect { authState ->
                onboardingState.value = when (authState) {
                    AuthRepository.State.LoginAppAuthStarted -> OnboardingState.LoginLaunched
                    AuthRepository.State.LoginFailed.LoginFailedUnsupportedBrowser -> OnboardingState.UnsupportedBrowser
                    AuthRepository.State.LoginFailed.LoginFailedAuthIdError -> OnboardingState.Error
                    else -> onboardingState.value
                }
            }
        }
    }
}
