package com.norbenix.figma

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.norbenix.figma.viewer.FileViewerActivity
import org.robolectric.Robolectric
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A logged-in user who taps the recent file "Home Screens" on the home screen. */
abstract class FileViewerScenario : HomeScenario() {
    protected val key = "KeyHomeA1"

    protected fun openRecentFile(): WebView {
        home()
        driver.waitForText("Home Screens")
        compose.onAllNodesWithText("Home Screens")[0].performClick()
        return waitForFilePage("/file/$key")
    }

    /** Waits for the viewer's WebView to load a URL starting with [path] and finishes the page load. */
    protected fun waitForFilePage(path: String): WebView {
        var webView: WebView? = null
        driver.waitUntil {
            compose.waitForIdle() // the screen's transition runs on the compose clock
            webView = driver.webViews().firstOrNull { shadowOf(it).lastLoadedUrl?.startsWith(server.baseUrl + path) == true }
            webView != null
        }
        return webView!!
    }

    /** The page's side: the file viewer's interface, as the stand-in bridge calls it. */
    protected fun WebView.page() = shadowOf(this).getJavascriptInterface("FileViewerEventBus")!!

    protected fun WebView.call(method: String, vararg args: Any) {
        val bus = page()
        bus.javaClass.declaredMethods.first { it.name == method }.apply { isAccessible = true }.invoke(bus, *args)
    }

    /** The page's load, as the stand-in bridge plays it: pages from /viewer/file, comments shown. */
    protected fun WebView.playPageLoad() {
        call("updatePages", JSONObject(driver.fetch("/viewer/file?key=$key")).getJSONObject("pageList").toString())
        call("updateCommentVisibility", true)
        driver.waitUntil { compose.onAllNodesWithContentDescription(driver.app.getString(R.string.share_desc)).fetchSemanticsNodes().isNotEmpty() }
    }

    protected fun WebView.evaluated(): String? = shadowOf(this).lastEvaluatedJavascript

    protected fun tap(description: Int) =
        compose.onNodeWithContentDescription(driver.app.getString(description)).performClick()
}

@RunWith(RobolectricTestRunner::class)
class OpenFileTest : FileViewerScenario() {
    @Test
    fun tappingARecentFileLoadsItsViewerUrl() {
        val url = Uri.parse(shadowOf(openRecentFile()).lastLoadedUrl)
        assertEquals("/file/$key", url.path)
        assertEquals("1", url.getQueryParameter("viewer"))
        assertEquals("1", url.getQueryParameter("comments-enabled"))
        driver.waitForText("Home Screens") // the file's name from the route, as given
    }
}

@RunWith(RobolectricTestRunner::class)
class PagePickerTest : FileViewerScenario() {
    @Test
    fun thePagesThePagePlaysAreListedAndPickingOneSelectsItOnThePage() {
        val webView = openRecentFile().apply { playPageLoad() }
        tap(R.string.pages_desc)
        driver.waitForText("Settings")
        assertTrue(driver.showsText("Cover") && driver.showsText("Home"))
        compose.onNodeWithText("Settings").performClick()
        driver.waitUntil { webView.evaluated() == "window.FigmaMobile._select_page(\"1:3\")" }
    }
}

@RunWith(RobolectricTestRunner::class)
class BranchPickerTest : FileViewerScenario() {
    @Test
    fun aBranchFromTheFileSubscriptionOpensTheBranchsFile() {
        openRecentFile().playPageLoad()
        driver.liveGraphPage().onFileUpdate(key, "loaded", "[]", driver.fetch("/livegraph/file?key=$key"))
        driver.waitUntil { compose.onAllNodesWithContentDescription(driver.app.getString(R.string.branches_desc)).fetchSemanticsNodes().isNotEmpty() }
        tap(R.string.branches_desc)
        driver.waitForText("Dark mode")
        compose.onNodeWithText("Dark mode").performClick()
        waitForFilePage("/file/KeyHomeB2")
    }
}

@RunWith(RobolectricTestRunner::class)
class ShareFileTest : FileViewerScenario() {
    @Test
    fun shareStartsTheChooserWithTheUrlStrippedToTheKeptParameters() {
        openRecentFile().playPageLoad()
        tap(R.string.share_desc)
        var chooser: Intent? = null
        driver.waitUntil { shadowOf(driver.app).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("${server.baseUrl}/file/$key", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}

@RunWith(RobolectricTestRunner::class)
class PlayPrototypeTest : FileViewerScenario() {
    @Test
    fun playOpensThePrototypeOfTheCurrentPage() {
        openRecentFile().playPageLoad()
        tap(R.string.play_prototype_desc)
        val url = Uri.parse(shadowOf(waitForFilePage("/proto/$key")).lastLoadedUrl)
        assertEquals("0:1", url.getQueryParameter("node-id"))
    }
}

@RunWith(RobolectricTestRunner::class)
class HideCommentsTest : FileViewerScenario() {
    @Test
    fun hidingCommentsTellsThePageAndShowsTheSnackbar() {
        val webView = openRecentFile().apply { playPageLoad() }
        tap(R.string.comments_visible_toast_message)
        driver.waitUntil { webView.evaluated() == "window.FigmaMobile._set_comments_visibility(false)" }
        driver.waitUntil { compose.onAllNodesWithText(driver.app.getString(R.string.comments_hidden_toast_message)).fetchSemanticsNodes().isNotEmpty() }
    }
}

@RunWith(RobolectricTestRunner::class)
class FileViewerActivityTest : HomeScenario() {
    @Test
    fun theOlderViewerLoadsTheFileOfItsIntent() {
        home()
        val file = Uri.parse("${server.baseUrl}/file/KeyFlowC3")
        val viewer = Robolectric.buildActivity(FileViewerActivity::class.java, FileViewerActivity.buildIntent(driver.app, file)).setup()
        var url: Uri? = null
        driver.waitUntil {
            url = driver.webViewsIn(viewer.get().window.decorView).firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }?.let(Uri::parse)
            url != null
        }
        assertEquals("/file/KeyFlowC3", url!!.path)
        assertEquals("1", url!!.getQueryParameter("viewer"))
    }
}
