package com.norbenix.figma

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A logged-in user in the file viewer of KeyHomeA1, with comments shown on the page. */
abstract class CommentScenario : HomeScenario() {
    protected val fileKey = "KeyHomeA1"

    /** Opens the file through its figma:// link; the page reports its comment visibility. */
    protected fun inFileViewer(): AppDriver {
        home()
        driver.activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("figma://file/$fileKey/Home-Screens")).setClass(driver.app, MainActivity::class.java))
        var relaunch: Intent? = null
        driver.waitUntil { compose.waitForIdle(); shadowOf(driver.app).nextStartedActivity?.also { relaunch = it } != null }
        driver.restart(relaunch!!)
        driver.waitUntil { compose.waitForIdle(); driver.webViews().isNotEmpty() }
        page("updateCommentVisibility", true)
        return driver
    }

    /** Calls [method] of the file viewer page's "FileViewerEventBus" interface, as the page does. */
    protected fun page(method: String, vararg args: Any) {
        val bus = shadowOf(driver.webViews().first()).getJavascriptInterface("FileViewerEventBus")
        bus.javaClass.methods.single { it.name == method }.invoke(bus, *args)
        driver.settle(200)
    }

    /** The page's LiveGraph client delivers the thread [rootId] from the stand-in server's data. */
    protected fun deliverThread(rootId: String) {
        val payload = org.json.JSONObject(driver.fetch("/livegraph/comment_thread?file_key=$fileKey&root_id=$rootId"))
        driver.liveGraphPage().onCommentThreadUpdate(
            fileKey, rootId, "loaded", "[]",
            payload.optJSONObject("commentThread")?.toString() ?: "undefined", payload.getString("lookupStatus"),
        )
    }

    /** Taps the pin of [rootId] and plays the thread's subscription. */
    protected fun openThread(rootId: String) {
        page("requestToSelectCommentPin", rootId)
        until { liveGraphJs().contains("subCommentThread('$fileKey', '$rootId')") }
        deliverThread(rootId)
    }

    /** Waits, letting Compose settle each round, until [done] holds. */
    protected fun until(done: () -> Boolean) = driver.waitUntil { compose.waitForIdle(); done() }

    protected fun waitForText(text: String) = until { driver.showsText(text) }

    /** The last script the app evaluated in the file viewer page / in the LiveGraph page. */
    protected fun pageJs(): String = shadowOf(driver.webViews().first()).lastEvaluatedJavascript.orEmpty()
    protected fun liveGraphJs(): String = shadowOf(driver.liveGraphWebView()!!).lastEvaluatedJavascript.orEmpty()
}

@RunWith(RobolectricTestRunner::class)
class OpenThreadTest : CommentScenario() {
    @Test
    fun tappingAPinShowsTheThreadsCommentAndReplies() {
        inFileViewer()
        openThread("5001")
        waitForText("Can we make the header smaller?")
        assertInOrder(driver.texts(), "Can we make the header smaller?", "Sure, I will try 48px.")
        assertTrue(driver.showsText("Omar Brandt"))
    }
}
