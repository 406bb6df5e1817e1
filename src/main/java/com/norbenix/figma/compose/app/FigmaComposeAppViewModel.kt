/*
 * The view model turns incoming intents into app-wide state. onIntent starts an authentication
 * session through AuthRepository, records analytics for the intent's source and stores a converted
 * deep link. Auth callbacks, the app update check and the retry watchers all write into one
 * Compose state holder, _appState, which the UI reads through the read-only appState. Each
 * launchAuth run cancels and restarts two jobs: a timeout that offers a retry while the step is
 * still UNSET, and a user-store collector that offers a retry on failure. The authentication
 * snackbar stays set until onSnackbarDismissed clears it.
 */
package com.norbenix.figma.compose.app

import android.app.Application
import android.content.Intent
import androidx.annotation.StringRes
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.norbenix.figma.R
import com.norbenix.figma.accounts.AuthRepository
import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.analytics.Event
import com.norbenix.figma.analytics.Property
import com.norbenix.figma.analytics.Source
import com.norbenix.figma.analytics.track
import com.norbenix.figma.app_update.AppUpdateHelper
import com.norbenix.figma.compose.designsystem.ui.snackbar.UISnackbarData
import com.norbenix.figma.compose.navigation.deeplink.DeepLinkConverter
import com.norbenix.figma.errorreporting.FigmaErrorReporter
import com.norbenix.figma.extensions.immutable
import com.norbenix.figma.extensions.update
import com.norbenix.figma.network.api.FigmaApiController
import com.instabug.library.Instabug
import com.segment.analytics.Analytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the app-level state (authentication step, deep link, snackbar
 * and app update state) for the Compose app.
 */
class FigmaComposeAppViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The state starts at AuthenticationStep.UNSET. The retry timeout checks for exactly this
     * value, so the step must move to ONBOARDING or LOGGED_IN within RETRY_TIMEOUT, or the
     * timeout's retry snackbar appears.
     */
    private val _appState = mutableStateOf(FigmaComposeAppState(AuthenticationStep.UNSET))
    val appState: State<FigmaComposeAppState> = _appState.immutable()

    /**
     * The jobs are kept so the next setup can cancel them. Without that, each retry would add
     * another timeout and another collector, and one failure emission would post several
     * snackbars.
     */
    private var retryTimeoutJob: Job? = null
    private var userStoreJob: Job? = null

    fun onIntent(intent: Intent?, clearIntentData: () -> Unit) {
        // Without an intent there is no deep link to open
        if (intent == null) {
            _appState.value = _appState.value.copy(deepLinkIntent = null)
        } else {
            launchAuth(intent, clearIntentData)
            trackIntentSource(intent)
            intent.dataString?.let {
                if (it.startsWith("figma://app_auth/redeem").not()) {
                    _appState.value = _appState.value.copy(deepLinkIntent = DeepLinkConverter.convert(intent))
                }
            }
        }
    }

    fun onSnackbarDismissed() {
        viewModelScope.launch {
            // Only the error message is cleared, and the other fields keep their values.
            _appState.update { copy(authenticationErrorMessage = null) }
        }
    }

    fun checkForAppUpdate() {
        viewModelScope.launch {
            val appUpdateState =
                AppUpdateHelper.checkUpdateFromAppInfo(getApplication())
            // The check's result replaces appUpdateState as a whole, whatever state was there
            // before.
            _appState.update { copy(appUpdateState = appUpdateState) }
        }
    }

    fun skipSoftUpdate() {
        // Only a SoftUpdate can be skipped, so for any other update state the call does nothing.
        // The skipped version code is stored before the state becomes NoUpdateNeeded.
        if (_appState.value.appUpdateState !is AppUpdateHelper.AppUpdateState.SoftUpdate) return
        val softUpdate = _appState.value.appUpdateState as AppUpdateHelper.AppUpdateState.SoftUpdate
        AppUpdateHelper.skipSoftUpdateVersion(getApplication(), softUpdate.versionCode)
        viewModelScope.launch {
            _appState.update { copy(appUpdateState = AppUpdateHelper.AppUpdateState.NoUpdateNeeded) }
        }
    }

    fun updateApp() {
        AppUpdateHelper.updateApp(getApplication())
    }

    private fun launchAuth(intent: Intent, clearIntentData: () -> Unit) {
        AuthRepository.launch(intent, object : AuthRepository.AuthSessionListener {
            override suspend fun onAuthStateChange(state: AuthRepository.State) {
                FigmaErrorReporter.addBreadcrumb("Processing auth state: $state")
                when (state) {
                    AuthRepository.State.LoginRequested -> {
                        // The base URL is overridden before the step switches to ONBOARDING.
                        FigmaApiController.overrideBaseUrl(getApplication())
                        onLoginRequested()
                    }
                    AuthRepository.State.Unauthorized -> onUnauthorized()
                    is AuthRepository.State.IpRestricted -> onIpRestricted(state.message)
                    AuthRepository.State.LoggedIn -> onLoggedIn()
                    // LogoutCompleted runs the caller's clearIntentData, and states not listed
                    // here are ignored.
                    AuthRepository.State.LogoutCompleted -> clearIntentData()
                    else -> {}
                }
            }
        })
        // A retry reruns launchAuth with the same intent and callback. That run replaces
        // the earlier timeout and user-store collector.
        setupRetryListeners { launchAuth(intent, clearIntentData) }
    }

    private fun setupRetryListeners(retryAction: () -> Unit) {
        retryTimeoutJob?.cancel()
        userStoreJob?.cancel()
        // Offer a retry if authentication is still unset after the timeout
        retryTimeoutJob = viewModelScope.launch {
            delay(RETRY_TIMEOUT)
            // The step is read only after the delay. If LOGGED_IN or ONBOARDING was set in the
            // meantime, no snackbar is shown.
            if (appState.value.authenticationStep == AuthenticationStep.UNSET) {
                retrySetup(R.string.get_user_timeout_toast_message, retryAction)
            }
        }

        // Offer a retry if the user could not be retrieved
        userStoreJob = viewModelScope.launch {
            // This collect suspends until the next setup or the end of viewModelScope. Every FailedToRetrieveUser
            // emission replaces the current snackbar with a retry one.
            UserDataStore.userStoreState.collect { state ->
                if (state is UserDataStore.UserStoreState.FailedToRetrieveUser) {
                    retrySetup(R.string.get_user_error_toast_message, retryAction)
                }
                if (state is UserDataStore.UserStoreState.RetrievedValidUser) {
                    // A missing name or email is passed as an empty string.
                    Instabug.identifyUser(state.user.name ?: "", state.user.email ?: "")
                }
            }
        }
    }

    private fun onLoginRequested() {
        viewModelScope.launch {
            _appState.update { copy(authenticationStep = AuthenticationStep.ONBOARDING) }
        }
    }

    private fun onUnauthorized() {
        viewModelScope.launch {
            _appState.update {
                // Unlike retrySetup, this snackbar has no action and uses the Long duration. It
                // replaces any snackbar already in authenticationErrorMessage.
                copy(
                    authenticationErrorMessage = UISnackbarData(
                        getApplication<Application>()
                            .getString(R.string.auth_error_toast_message),
                        duration = SnackbarDuration.Long,
                    )
                )
            }
        }
    }

    private fun onIpRestricted(message: String) {
        viewModelScope.launch {
            _appState.update {
                // The message from the IpRestricted state is shown exactly as received.
                copy(
                    authenticationErrorMessage = UISnackbarData(
                        message,
                        duration = SnackbarDuration.Long,
                    )
                )
            }
        }
    }

    private fun onLoggedIn() {
        viewModelScope.launch {
            // Leaving UNSET here is what stops a pending timeout from offering a retry.
            _appState.update { copy(authenticationStep = AuthenticationStep.LOGGED_IN) }
        }
    }

    /**
     * The Indefinite duration keeps the retry snackbar visible until it is dismissed or replaced.
     * Dismissal goes through onSnackbarDismissed, which sets authenticationErrorMessage to null.
     */
    internal fun retrySetup(@StringRes errorMessageRes: Int, retryAction: () -> Unit) {
        // Each call overwrites authenticationErrorMessage. When both the timeout and a user-store
        // failure fire, the later one is the snackbar that stays.
        viewModelScope.launch {
            _appState.update {
                copy(
                    authenticationErrorMessage = UISnackbarData(
                        getApplication<Application>().getString(errorMessageRes),
                        getApplication<Application>().getString(R.string.retry),
                        retryAction,
                        SnackbarDuration.Indefinite
                    )
                )
            }
        }
    }

    private fun trackIntentSource(intent: Intent) {
        // Intents without data and internal links are not tracked
        val data = intent.data ?: return
        // Internal links return here, before any source lookup, so they never reach analytics.
        if (data.toString().startsWith("figma_internal://")) return

        val action = intent.action

        val application = getApplication<Application>()
        // The source is compared with the ids of Source.PUSH_NOTIFICATION and Source.DEEP_LINK. A
        // source matching neither sends no event.
        val source = intent.source()

        if (source == Source.PUSH_NOTIFICATION.id) {
            // The notification id is passed in the intent extras
            val notificationId = intent.extras?.getString("extras_notification_uid") ?: ""
            Analytics.with(application).track(
                Event.PushNotificationClicked,
                Property.notification_id to notificationId
            )
        } else if (source == Source.DEEP_LINK.id) {
            val url = intent.data?.toString() ?: ""
            Analytics.with(application).track(Event.DeepLinkOpened, Property.url to url)
        }
    }
}
