/*
 * Checks how the app reacts at start to the minimum and recommended Android versions that the
 * server reports. Each scenario writes its own copy of stubs/data.json with an app_info object
 * holding its two numbers, then starts a stub server on that file. An AppDriver and a compose rule
 * work against that server, which is closed after each test. The forced case expects a dialog with
 * no skip action, and it stays after the store page opens. The soft case expects a skippable
 * dialog that stays hidden after a restart.
 */
package com.norbenix.figma

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.io.File
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app starts against a server whose app info names these versions (the app is version 91). */
abstract class AppUpdateScenario(minimum: Int, recommended: Int) {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * The file name carries both numbers, so scenarios with different versions never share a file:
     * minimum 92 and recommended 92 give target/data-app-info-92-92.json.
     */
    protected val server = StubServer(data = File("target/data-app-info-$minimum-$recommended.json").apply {
        writeText(JSONObject(File("stubs/data.json").readText()).put("app_info", JSONObject()
            .put("minimum_android_version", minimum).put("recommended_android_version", recommended)).toString())
    })
    protected val driver = AppDriver(server, compose)

    @After
    fun stopServer() = server.close()

    protected fun string(id: Int) = driver.app.getString(id)
}

@RunWith(RobolectricTestRunner::class)
class ForcedUpdateTest : AppUpdateScenario(minimum = 92, recommended = 92) {
    @Test
    fun aMinimumAboveTheAppsVersionShowsTheForcedDialogWhoseUpdateOpensTheStorePage() {
        driver.start()
        driver.waitForText(string(R.string.force_update_caption_title))
        assertFalse(driver.showsText(string(R.string.soft_update_skip_alert_action)))

        compose.onNodeWithText(string(R.string.update)).performClick()
        val store = shadowOf(driver.app).nextStartedActivity
        assertTrue(store.dataString!!.startsWith("http://play.google.com/store/apps/details?id="))
        driver.settle(300)
        assertTrue(driver.showsText(string(R.string.force_update_caption_title)))
    }
}

@RunWith(RobolectricTestRunner::class)
class SoftUpdateTest : AppUpdateScenario(minimum = 85, recommended = 93) {
    @Test
    fun aRecommendedVersionAboveTheAppsShowsTheSoftDialogUntilItIsSkipped() {
        driver.start()
        driver.waitForText(string(R.string.soft_update_alert_message))
        compose.onNodeWithText(string(R.string.soft_update_skip_alert_action)).performClick()
        driver.waitUntil { !driver.showsText(string(R.string.soft_update_alert_message)) }

        driver.restart()
        // Splitting the log on the request gives one more part than there are requests, so a size
        // of 3 means app-info was fetched twice, once per start.
        driver.waitUntil { server.log().split("GET /api/mobile-app/app-info").size == 3 }
        driver.settle(500)
        assertFalse(driver.showsText(string(R.string.soft_update_alert_message)))
    }
}
