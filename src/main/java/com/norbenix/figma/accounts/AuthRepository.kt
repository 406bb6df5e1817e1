/*
 * Runs the app's login and logout as a small state machine whose progress is published through one
 * StateFlow. Every public action is wrapped by authRepoScoped and runs on a single-threaded
 * dispatcher; the actions suspend on IO or Main, so another action can run on that thread while
 * one is waiting. A login creates an auth ID on the backend, stores it on disk and opens a browser
 * tab on the grant URL. The browser comes back through the redeem deep link, whose g_secret is
 * exchanged using the stored ID, and then user and LiveGraph setup decide between LoggedIn and a
 * failure state. Logout clears the server token, the cookies, user data and the image cache, then
 * asks for a new login.
 */
package com.norbenix.figma.accounts

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import androidx.annotation.VisibleForTesting
import com.norbenix.figma.FigmaApplication
import com.norbenix.figma.extensions.collectCancellable
import com.norbenix.figma.l10n.LocaleUtil
import com.norbenix.figma.network.FIGMA_BASE_URL
import com.norbenix.figma.network.GlideApp
import com.norbenix.figma.network.api.FigmaApiController
import com.norbenix.figma.network.livegraph.interfaces.LiveGraphConnectorState
import com.norbenix.figma.network.livegraph.interfaces.getLiveGraphConnectorImpl
import com.norbenix.figma.runApplicationScoped
import com.norbenix.figma.settings.FigmaRemoteServerUtil
import com.norbenix.figma.util.CustomTabsHelper
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Matched with startsWith, so a deep link that carries query parameters after this prefix still
 * counts as a redeem.
 */
const val REDEEM_AUTH_URI_PREFIX = "figma://app_auth/redeem"

/**
 * Tracks auth state and the functions that change it:
 * - logging in
 * - redeeming the app auth secret
 * - logging out
 */
object AuthRepository {
    /**
     * Auth state reported to the registered [AuthSessionListener].
     */
    sealed class State {
        object LogoutPending : State()

        object LogoutCompleted : State()

        object LoginRequested : State()

        object LoginFlowStarted : State()

        object LoginAppAuthStarted : State()

        /**
         * startLoginFlow emits UnsupportedBrowser when no tab could be opened and AuthIdError when
         * step 1 fails; UserSetup comes from awaitUserAndLiveGraphSetup.
         */
        sealed class LoginFailed : State() {
            object LoginFailedUnsupportedBrowser : LoginFailed()
            object LoginFailedAuthIdError : LoginFailed()
            object LoginFailedUserSetup : LoginFailed()
        }

        object LoggedIn : State()
        object Unauthorized : State()
        /**
         * A plain class without equals, so each emission is a new value and reaches the listener
         * even when the message repeats.
         */
        class IpRestricted(val message: String) : State()
        /**
         * The initial value of _state, which a new listener receives before any action has
         * emitted.
         */
        object Unknown : State()
    }

    /**
     * Replaced on each launch and read again on every emission, so state changes go only to the
     * latest listener.
     */
    @VisibleForTesting
    internal var authListener: AuthSessionListener? = null

    internal val application by lazy { FigmaApplication.instance }

    /**
     * StateFlow skips a value equal to the current one, so emitting a singleton such as
     * LoginRequested twice in a row notifies the listener only once.
     */
    private val _state = MutableStateFlow<State>(State.Unknown)
    val authState: StateFlow<State> = _state

    // Single-threaded dispatcher so auth actions run one at a time
    private val authRepoCoroutineContext = Executors
        .newSingleThreadExecutor()
        .asCoroutineDispatcher()

    /**
     * Scope that forwards state changes to the current listener. It is
     * cancelled and recreated on every [launch].
     */
    private var authSessionListenerScope = CoroutineScope(SupervisorJob())

    fun launch(intent: Intent, listener: AuthSessionListener): Job {
        return authRepoScoped {
            authListener = listener
            // Cancelling the old scope stops the previous collector, so an earlier listener cannot
            // receive states meant for this session.
            authSessionListenerScope.cancel()
            authSessionListenerScope = CoroutineScope(SupervisorJob())
            authSessionListenerScope.launch(authRepoCoroutineContext) {
                authState.collect { authListener?.onAuthStateChange(it) }
            }

            // An existing auth cookie takes priority, so a redeem deep link is ignored while the
            // user is already logged in.
            if (isLoggedIntoFigma()) {
                awaitUserAndLiveGraphSetup()
            } else if (loginStep2IsSuccessful(intent)) {
                redeemAuthSecret(intent.data)
            } else {
                requestLogin()
            }
        }
    }

    fun startLoginFlow(signUp: Boolean): Job {
        return authRepoScoped {
            _state.emit(State.LoginFlowStarted)
            val response = loginStep1BeginLogin()
            if (response is AuthResponse.Success) {
                // False when CustomTabsHelper could not open the grant URL. The auth ID has
                // already been written to disk at this point.
                val didlaunch = if (signUp) {
                    loginStep2LaunchSignUpScreen(application, response.authId)
                } else {
                    loginStep2LaunchLoginScreen(application, response.authId)
                }

                if (didlaunch) {
                    _state.emit(State.LoginAppAuthStarted)
                } else {
                    _state.emit(State.LoginFailed.LoginFailedUnsupportedBrowser)
                }
            } else {
                _state.emit(State.LoginFailed.LoginFailedAuthIdError)
            }
        }
    }

    fun onUnauthorizedRequest(): Job {
        return authRepoScoped {
            _state.emit(State.Unauthorized)
            // logout emits its own states after this one, ending with LoginRequested, so a
            // listener sees Unauthorized only briefly.
            logout()
        }
    }

    fun onIpRestrictedRequest(message: String): Job {
        return authRepoScoped {
            _state.emit(State.IpRestricted(message))
            logout()
        }
    }

    fun logout(): Job {
        return authRepoScoped {
            _state.emit(State.LogoutPending)

            // Failures from token unregistering or the server logout are swallowed, so the local
            // cleanup below always runs.
            try {
                withContext(Dispatchers.IO) {
                    UserScope.instanceIfLoggedIn?.pushNotificationController?.unregisterToken()
                    FigmaApiController.logout()
                }
            } catch (e: Exception) {
                // Local logout continues even if the server call fails
            }

            withContext(Dispatchers.Main) {
                // Removing cookies is asynchronous. The coroutine suspends until the callback
                // fires, so a later isLoggedIntoFigma no longer finds the auth cookie. The success
                // flag is not checked.
                suspendCoroutine { continuation ->
                    CookieManager.getInstance().removeAllCookies { success ->
                        CookieManager.getInstance().flush()
                        continuation.resume(success)
                    }
                }
            }

            UserDataStore.clearForLogout()

            // Runs on the auth dispatcher thread, not on Main.
            GlideApp.get(application).clearDiskCache()

            _state.emit(State.LogoutCompleted)

            // Started as a separate job after LogoutCompleted, so the listener goes back to the
            // login screen.
            requestLogin()
        }
    }

    private fun requestLogin(): Job {
        return authRepoScoped {
            _state.emit(State.LoginRequested)
        }
    }

    private fun redeemAuthSecret(data: Uri?): Job {
        return authRepoScoped {
            if (!loginStep3Redeem(data, application.applicationContext)) {
                // Covers every false result of step 3: no URI, no stored auth ID, no g_secret, a
                // server error or an exception.
                _state.emit(State.LoginRequested)
            }
        }
    }

    /**
     * Sets up the user, then the LiveGraph connection, and emits the
     * resulting login state.
     */
    @VisibleForTesting
    internal suspend fun awaitUserAndLiveGraphSetup() {
        UserDataStore.setupUser()
        // Outer collector waits for a final user state. For example, RetrievedValidUser starts
        // LiveGraph setup, and a connector state of Initialized then emits LoggedIn. Intermediate
        // states of either flow are ignored.
        UserDataStore.userStoreState.collectCancellable { userState ->
            val scope = this
            when (userState) {
                is UserDataStore.UserStoreState.RetrievedValidUser -> {
                    // Handle initialized data store below in other collector
                    getLiveGraphConnectorImpl().setup()
                    getLiveGraphConnectorImpl().state.collectCancellable { state ->
                        val _scope = this
                        when (state) {
                            is LiveGraphConnectorState.Initialized -> {
                                _state.emit(State.LoggedIn)
                                // Cancelling this receiver scope ends the inner collection once a
                                // final connector state is reached.
                                _scope.cancel()
                            }
                            is LiveGraphConnectorState.Error -> {
                                _state.emit(State.LoginFailed.LoginFailedUserSetup)
                                _scope.cancel()
                            }
                            else -> {
                                // Keep waiting for a final connector state
                            }
                        }
                    }
                    // Reached only after the inner collection has ended, and it also stops the
                    // outer user-state collection.
                    scope.cancel()
                }
                is UserDataStore.UserStoreState.FailedToRetrieveUser -> {
                    _state.emit(State.LoginFailed.LoginFailedUserSetup)
                    scope.cancel()
                }
                else -> {
                    // Keep waiting for a final user state
                }
            }
        }
    }

    private fun authRepoScoped(authAction: suspend () -> Unit): Job {
        return runApplicationScoped(application, authRepoCoroutineContext) {
            authAction()
        }
    }

    @VisibleForTesting
    internal sealed class AuthResponse {
        data class Success(
            val authId: String
        ) : AuthResponse()
        object Error : AuthResponse()
    }

    /**
     * App auth flow step 1: create an auth ID with the backend
     */
    @VisibleForTesting
    internal suspend fun loginStep1BeginLogin(): AuthResponse {
        return withContext(Dispatchers.IO) {
            try {
                val response = FigmaApiController.getAppAuth()
                // Any one of an error flag, a status other than 200 or missing data gives Error;
                // an exception gives Error too.
                return@withContext if (response.error || response.status != 200 || response.data == null) {
                    AuthResponse.Error
                } else {
                    AuthResponse.Success(response.data.id)
                }
            } catch (_: Exception) {
                AuthResponse.Error
            }
        }
    }

    /**
     * App auth flow step 2a: launch the login screen using CustomTabs
     */
    @VisibleForTesting
    internal fun loginStep2LaunchLoginScreen(
        context: Context,
        authId: String
    ): Boolean {
        // Persisted before the tab opens because step 3 reads it back from disk after the browser
        // returns through the deep link.
        UserDiskPrefs.writeToDisk(UserDiskPrefs.UserPreference.AuthIdPreference, context, authId)
        val grantUrl = genGrantUrl(authId)
        return CustomTabsHelper.launchCustomTab(context, grantUrl)
    }

    /**
     * App auth flow step 2a: launch the signup screen using CustomTabs
     */
    @VisibleForTesting
    internal fun loginStep2LaunchSignUpScreen(
        context: Context,
        authId: String
    ): Boolean {
        UserDiskPrefs.writeToDisk(UserDiskPrefs.UserPreference.AuthIdPreference, context, authId)
        val grantUrl = genGrantUrl(authId, true)
        return CustomTabsHelper.launchCustomTab(context, grantUrl)
    }

    /**
     * App auth flow step 2b: check if the intent carries the figma://app_auth/redeem deep link
     */
    private fun loginStep2IsSuccessful(intent: Intent): Boolean {
        // A null dataString, such as a plain launcher intent, gives false.
        return intent.dataString?.startsWith(REDEEM_AUTH_URI_PREFIX) == true
    }

    /**
     * App auth flow step 3: send the grant token to the backend to retrieve a reusable auth cookie
     */
    @VisibleForTesting
    internal suspend fun loginStep3Redeem(
        data: Uri?,
        context: Context
    ): Boolean {
        if (data == null) return false
        // A null stored auth ID or a missing g_secret parameter ends the redeem with false, and the
        // caller then requests the login.
        val authId = UserDiskPrefs.readFromDisk(
            UserDiskPrefs.UserPreference.AuthIdPreference, context
        )
        if (authId == null) {
            return false
        } else {
            val appAuthUrl = FIGMA_BASE_URL + "/app_auth/" + authId + "/grant"
            val grantSecret = data.getQueryParameter("g_secret") ?: return false

            return withContext(Dispatchers.IO) {
                try {
                    val response = FigmaApiController.redeemAuthSecret(
                        appAuthUrl, grantSecret
                    )
                    if (response.error) {
                        return@withContext false
                    } else {
                        // Setup is awaited before returning, so true means the setup has finished,
                        // even if it emitted LoginFailedUserSetup rather than LoggedIn; the caller
                        // then does not request a login.
                        awaitUserAndLiveGraphSetup()
                        return@withContext true
                    }
                } catch (_: Exception) {
                    return@withContext false
                }
            }
        }
    }

    private fun genGrantUrl(
        authId: String,
        signup: Boolean = false
    ): String {
        val param = if (signup) {
            "?signup=true"
        } else {
            ""
        }
        val locale = LocaleUtil.getLocaleInWebFormat()
        // The separator depends on whether signup already opened the query. Example: ID "abc",
        // signup, locale "fr" gives …/app_auth/abc/grant?signup=true&locale=fr. Without signup it
        // gives …/grant?locale=fr.
        val localeParam = if (locale != null) (if (signup) "&" else "?") + "locale=$locale" else ""

        return FIGMA_BASE_URL + "/app_auth/" + authId + "/grant" + param + localeParam
    }

    /**
     * Checks whether the WebView cookie store holds a valid Figma auth cookie.
     */
    private fun isLoggedIntoFigma(): Boolean {
        val cookieStore = CookieManager.getInstance()
        // Parse the cookies.
        val cookieJar = cookieStore.getCookie(FIGMA_BASE_URL)
        if (cookieJar != null) {
            // The cookie header has the form "name=value; name2=value2". Only the name is
            // compared, so any cookie with an accepted name counts, whatever its value.
            cookieJar.split(";").forEach {
                // split always returns at least one element, so cookie[0] exists even for an entry
                // without "=".
                val cookie = it.split("=")
                val cookieName = cookie[0].trim()

                if (FigmaRemoteServerUtil.validAuthCookieNames.contains(cookieName)) {
                    return true
                }
            }
        }

        return false
    }

    interface AuthSessionListener {
        /**
         * Called from the collector on the auth dispatcher. Because StateFlow conflates, a
         * listener that suspends for a long time can miss intermediate states and see only the
         * latest one.
         */
        suspend fun onAuthStateChange(authState: State)
    }
}
