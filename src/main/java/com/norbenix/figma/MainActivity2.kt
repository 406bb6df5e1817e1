/*
 * Hosts the app's Compose UI in an activity that draws under the system bars, tags Sentry with the
 * installed WebView package, and passes the launch intent and each new intent to a shared view
 * model. That view model holds the app state the composition reads, and it handles the update and
 * snackbar callbacks. Composables request full-screen behaviour through a composition local backed
 * by an inner processor. Logged-in users may see a review prompt and a one-time Instabug welcome
 * message.
 */
package com.norbenix.figma

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import com.norbenix.figma.accounts.UserDiskPrefs
import com.norbenix.figma.accounts.UserScope
import com.norbenix.figma.compose.app.FigmaComposeApp
import com.norbenix.figma.compose.app.FigmaComposeAppViewModel
import com.norbenix.figma.compose.fullscreen.FullScreenOptions
import com.norbenix.figma.compose.fullscreen.FullScreenOptionsProcessor
import com.norbenix.figma.compose.fullscreen.localFullScreenOptionsProcessor
import com.norbenix.figma.errorreporting.FigmaErrorReporter
import com.norbenix.figma.experimentation.BuildGatingUtil
import com.norbenix.figma.experimentation.ExperimentConfig
import com.norbenix.figma.inappreview.AppReviewController
import com.norbenix.figma.network.exception.UnsupportedWebViewException
import com.norbenix.figma.viewer.FullScreenHelper
import com.instabug.library.Instabug
import com.instabug.library.ui.onboarding.WelcomeMessage
import io.sentry.Sentry

class MainActivity2 : FigmaBaseActivity() {
    /**
     * The view model is created lazily on first access, and the provider returns the same instance
     * for this activity across configuration changes.
     */
    internal val appViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(FigmaComposeAppViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The update check starts before content is set, so its result can reach the state that
        // the composition reads.
        appViewModel.checkForAppUpdate()

        FullScreenHelper.respectDeviceCutout(window)

        // Passing false lets content draw behind the status and navigation bars, so composables
        // must handle the insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        configureSentryWebViewInfo()

        setContent {
            // Wrapping the processor in remember keeps one instance across recompositions, so the
            // composition local's value stays stable.
            val fullScreenOptionsProcessor = remember { MainFullScreenOptionsProcessor() }
            // Reading state.value inside the composition causes a recomposition whenever the view
            // model changes the app state.
            val state = appViewModel.appState
            CompositionLocalProvider(localFullScreenOptionsProcessor provides fullScreenOptionsProcessor) {
                // The refresh callback passes a null intent, so the clearing callback in
                // handleIntent does nothing in that case.
                FigmaComposeApp(
                    appState = state.value,
                    onRefreshWebView = { handleIntent(null) },
                    onUpdateApp = appViewModel::updateApp,
                    onSkipSoftUpdate = appViewModel::skipSoftUpdate,
                    onSnackbarDismissed = appViewModel::onSnackbarDismissed,
                    showRateMyApp = {
                        showLoggedInUserPrompts()
                    },
                )
            }
        }

        // The launch intent is handled only after the content and its state reader are in place.
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        if (ExperimentConfig.isPushNotificationEnabled()) {
            // Registration runs on every resume while the experiment is on, and it is skipped when
            // no user is logged in.
            UserScope.getInstanceIfLoggedIn()?.pushNotificationController?.acquireTokenAndRegister()
        }
    }

    /**
     * Called when this activity receives a new intent while running.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    internal fun handleIntent(intent: Intent?) {
        appViewModel.onIntent(intent) {
            // The view model decides when to call this callback, and it clears the intent's data
            // so that later reads of the same Intent carry none.
            intent?.setData(null)
        }
    }

    /**
     * Each call sets all three settings, each either on or off, so every options object fully
     * replaces the previous window state.
     */
    private inner class MainFullScreenOptionsProcessor : FullScreenOptionsProcessor {
        override fun process(options: FullScreenOptions) {
            if (options.enableRotation) {
                FullScreenHelper.enableRotation(this@MainActivity2)
            } else {
                FullScreenHelper.disableRotation(this@MainActivity2)
            }

            if (options.hideSystemAndStatusNav) {
                FullScreenHelper.hideSystemStatusAndNav2(this@MainActivity2)
            } else {
                FullScreenHelper.showSystemStatusAndNav2(this@MainActivity2)
            }

            if (options.enableAlwaysOnScreen) {
                FullScreenHelper.enableAlwaysOnScreen(this@MainActivity2)
            } else {
                FullScreenHelper.disableAlwaysOnScreen(this@MainActivity2)
            }
        }
    }

    private fun configureSentryWebViewInfo() {
        // When no WebView provider is installed, the package is null and both tags read "none".
        WebView.getCurrentWebViewPackage().let { webViewPackage ->
            Sentry.configureScope { scope ->
                scope.setTag(
                    "webView-package",
                    webViewPackage?.packageName ?: "none",
                )
                scope.setTag(
                    "webView-version",
                    webViewPackage?.versionName ?: "none",
                )
            }

            // The error is reported after the scope is tagged, so the report carries the WebView
            // tags.
            if (webViewPackage == null) {
                FigmaErrorReporter.reportError(UnsupportedWebViewException())
            }
        }
    }

    internal fun showLoggedInUserPrompts() {
        // The isFinishing check keeps the review prompt off an activity that is closing.
        if (!isFinishing && AppReviewController.shouldShowReviewPrompt(this)) {
            AppReviewController.showReviewPrompt(this@MainActivity2)
        }

        // Only show the instabug welcome message for users that have never seen it before.
        if (!UserDiskPrefs.readFromDisk(UserDiskPrefs.UserPreference.InstabugWelcomeScreen(), this)) {
            Instabug.showWelcomeMessage(
                when {
                    // Release builds get the live welcome message, and all other builds get the
                    // beta one.
                    BuildGatingUtil.isReleaseBuild() -> WelcomeMessage.State.LIVE
                    else -> WelcomeMessage.State.BETA
                },
            )

            // The flag is written after the message is shown, so later calls skip the welcome
            // message.
            UserDiskPrefs.writeToDisk(UserDiskPrefs.UserPreference.InstabugWelcomeScreen(), this, true)
        }
    }
}
