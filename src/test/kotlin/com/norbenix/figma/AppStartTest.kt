/*
 * Launches the app's launcher activity against a stub server and checks that, with nobody logged
 * in, the first screen shows clickable log-in and sign-up actions. The server is pointed at before
 * launch, and both the server and the activity scenario are closed by their use blocks.
 */
package com.norbenix.figma

import android.app.Activity
import androidx.compose.ui.test.assertHasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launcherStartsOnOnboardingWhenNobodyIsLoggedIn() {
        val app = ApplicationProvider.getApplicationContext<FigmaApplication>()
        StubServer().use { server ->
            server.pointAppAtIt(app)
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            ActivityScenario.launch<Activity>(launch).use {
                val logIn = app.getString(R.string.log_in)
                // Polls for up to 15,000 ms until at least one node carries the log-in text,
                // because onNodeWithText fails at once while that screen is not composed yet.
                compose.waitUntil(15_000) { compose.onAllNodesWithText(logIn).fetchSemanticsNodes().isNotEmpty() }
                compose.onNodeWithText(logIn).assertHasClickAction()
                compose.onNodeWithText(app.getString(R.string.sign_up)).assertHasClickAction()
            }
        }
    }
}
