/*
 * Checks that the in-app review flow is requested only after the fifth file is opened. Each round
 * opens the first Dark mode file, waits for the viewer's WebView, goes back and waits for the
 * WebView to go. The Play review library's log lines show whether a review was requested.
 */
package com.norbenix.figma

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppReviewTest : HomeScenario() {
    /** The Play review package logs each review flow the app requests from it. */
    private fun reviewRequested() = ShadowLog.getLogs().any { "requestInAppReview (${driver.app.packageName})" in it.msg }

    private fun openAndCloseAFile() {
        compose.onAllNodesWithText("Dark mode")[0].performClick()
        driver.viewerUrl()
        driver.activity.get().onBackPressedDispatcher.onBackPressed()
        // Waiting for the WebView to go ensures each round has fully closed its file before the
        // next one starts.
        driver.waitUntil { compose.waitForIdle(); driver.webViews().isEmpty() }
    }

    @Test
    fun theReviewPromptIsAskedForAfterTheFifthFile() {
        home()
        driver.waitForText("Dark mode")
        repeat(4) { openAndCloseAFile() }
        // Runs the looper for 300 ms after four files, so a delayed request would show up before
        // the test asserts there was none.
        driver.settle(300)
        assertFalse(reviewRequested())

        openAndCloseAFile()
        driver.waitUntil { reviewRequested() }
    }
}
