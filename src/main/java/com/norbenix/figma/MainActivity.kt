/*
 * Hosts the app's Compose UI and routes intents, update choices and snackbar events to a shared
 * view model whose state drives the screen. On create it checks for an app update, lets content
 * draw behind the system bars, and tags error reports with WebView provider details. Both the
 * launch intent and later intents go through the view model, which clears an intent's data once
 * handled. On resume it registers for push notifications when enabled and a user is logged in. A
 * nested processor turns full-screen options into rotation, system-bar and keep-screen-on settings
 * for this activity.
 */
package com.norbenix.figma

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import com.norbenix.figma.accounts.UserDiskPrefs
import com.norbenix.figma.accounts.UserScope
import com.norbenix.figma.compose.app.FigmaComposeApp
import com.norbenix.figma.compose.app.FigmaComposeAppViewModel
import com.norbenix.figma.compose.fullscreen.FullScreenOptions
import com.norbenix.figma.compose.fullscreen.FullScreenOptionsProcessor
import com.norbenix.figma.compose.fullscreen.LocalFullScreenOptionsProcessor
import com.norbenix.figma.errorreporting.FigmaErrorReporter
import com.norbenix.figma.experimentation.BuildGatingUtil
import com.norbenix.figma.experimentation.ExperimentConfig
import com.norbenix.figma.network.exception.UnsupportedWebViewException
import com.norbenix.figma.viewer.FullScreenHelper
import com.instabug.library.Instabug
import com.instabug.library.ui.onboarding.WelcomeMessage
import io.sentry.Sentry

class MainActivity : FigmaBaseActivity() {

    /**
     * Created on first access and scoped to this activity through the application-level factory,
     * so the same instance outlives configuration changes.
     */
    private val appViewModel: FigmaComposeAppViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ).get(FigmaComposeAppViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appViewModel.checkForAppUpdate()

        FullScreenHelper.respectDeviceCutout(window)
        // Passing false lets content draw behind the status and navigation bars, so composables
        // must apply window insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        configureSentryWebViewInfo()

        setContent {

            // Remembered so recompositions reuse one processor instead of creating a new one each
            // time.
            val fullScreenOptionsProcessor = remember { MainFullScreenOptionsProcessor() }
            val appState by appViewModel.appState

            CompositionLocalProvider(LocalFullScreenOptionsProcessor provides fullScreenOptionsProcessor) {
                // onIntentHandled passes null to the view model, so the data-clearing callback has
                // no intent to touch on that path.
                FigmaComposeApp(
                    appState = appState,
                    onIntentHandled = { handleIntent(null) },
                    onConfirmAppUpdate = remember(appViewModel) { appViewModel::updateApp },
                    onSkipAppUpdate = remember(appViewModel) { appViewModel::skipSoftUpdate },
                    onSnackbarDismissed = remember(appViewModel) { appViewModel::onSnackbarDismissed },
                    onNavigateToHome = ::showLoggedInUserPrompts,
                )
            }


        }

        // Runs after setContent so the launch intent reaches the view model once the UI is set up;
        // later intents arrive through onNewIntent.
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        if (ExperimentConfig.isPushNotificationEnabled()) {
            // Both safe calls make this a no-op when no user is logged in or no push controller
            // exists.
            UserScope.instanceIfLoggedIn?.pushNotificationController?.acquireTokenAndRegister()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    // Once handled, the intent's data is cleared so it is not processed again
    private fun handleIntent(intent: Intent?) {
        appViewModel.onIntent(intent) {
            intent?.data = null
        }
    }

    private fun configureSentryWebViewInfo() {
        // Null when no WebView provider package is available, which is tagged as "none" and then
        // reported as an error.
        val webViewPackage = WebView.getCurrentWebViewPackage()
        Sentry.configureScope { scope ->
            scope.setTag("webView-package", webViewPackage?.packageName ?: "none")
            scope.setTag(
                "webView-version",
                webViewPackage?.versionName ?: "none"
            )
        }

        if (webViewPackage == null)
            FigmaErrorReporter.reportError(UnsupportedWebViewException())
    }

    private fun showLoggedInUserPrompts() {
        // The stored flag is written only after the message is shown, so each stored preference
        // lets the welcome message appear at most once.
        if (!UserDiskPrefs.readFromDisk(UserDiskPrefs.UserPreference.InstabugWelcomeScreen(), this)) {
            Instabug.showWelcomeMessage(
                if (BuildGatingUtil.isReleaseBuild()) WelcomeMessage.State.LIVE else WelcomeMessage.State.BETA
            )
            UserDiskPrefs.writeToDisk(
                UserDiskPrefs.UserPreference.InstabugWelcomeScreen(), this, true
            )
        }
    }

    /**
     * Inner class so it can pass the enclosing activity to the helper calls.
     */
    private inner class MainFullScreenOptionsProcessor : FullScreenOptionsProcessor {
        /**
         * Each of the three options takes either its enable or disable branch, so one call fully
         * sets rotation, system bars and screen-on rather than only turning features on.
         */
        override fun process(options: FullScreenOptions) {
            if (options.enableRotation) FullScreenHelper.enableRotation(this@MainActivity) else FullScreenHelper.disableRotation(this@MainActivity)
            if (options.hideSystemAndStatusNav) FullScreenHelper.hideSystemStatusAndNav(this@MainActivity) else FullScreenHelper.showSystemStatusAndNav(
                this@MainActivity
            )
            if (options.enableAlwaysOnScreen) FullScreenHelper.enableAlwaysOnScreen(this@MainActivity) else FullScreenHelper.disableAlwaysOnScreen(
                this@MainActivity
            )
        }
    }

}
