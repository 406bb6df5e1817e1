package com.norbenix.figma

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest : HomeScenario() {
    @Test
    fun aFigmaFileLinkRestartsTheTaskOnTheFileViewerRouteWithTheFilesUrl() {
        home()
        // The system resolves the link through the manifest's figma:// filter to MainActivity.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("figma://file/KeyFlowC3/Checkout-Flow"))
        assertEquals(MainActivity::class.java.name, driver.app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        driver.activity.newIntent(link.setClass(driver.app, MainActivity::class.java))

        // The converted figma_internal:// link carries NEW_TASK, so the NavController restarts the task with it.
        var relaunch: Intent? = null
        driver.waitUntil { compose.waitForIdle(); shadowOf(driver.app).nextStartedActivity?.also { relaunch = it } != null }
        assertTrue(driver.activity.get().isFinishing)
        assertTrue(relaunch!!.dataString!!.startsWith("figma_internal://file_viewer?"))

        driver.restart(relaunch!!)
        driver.waitUntil { compose.waitForIdle(); driver.webViews().isNotEmpty() }
        assertEquals(
            "${server.baseUrl}/file/KeyFlowC3/Checkout-Flow?viewer=1&comments-enabled=1&locale=en",
            shadowOf(driver.webViews().single()).lastLoadedUrl,
        )
    }
}
