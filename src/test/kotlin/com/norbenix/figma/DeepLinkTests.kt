package com.norbenix.figma

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        assertTrue(driver.followTaskRestart().dataString!!.startsWith("figma_internal://file_viewer?"))
        assertEquals("${server.baseUrl}/file/KeyFlowC3/Checkout-Flow?viewer=1&comments-enabled=1&locale=en", driver.viewerUrl())
    }
}
