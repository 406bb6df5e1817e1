/*
 * Tests the file viewer reached from a recent file on the home screen, and the older
 * FileViewerActivity. FileViewerScenario opens the file and waits for the WebView whose last
 * loaded URL starts with the server's base URL plus a path. It plays the page's side by calling
 * methods of the FileViewerEventBus interface by reflection. updatePages and
 * updateCommentVisibility together bring up the toolbar that the tests tap. Checks then read the
 * loaded URL, the last JavaScript the WebView evaluated, the shared text or the rows of the page
 * dialog.
 */
package com.norbenix.figma

import android.net.Uri
import android.webkit.WebView
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.norbenix.figma.viewer.FileViewerActivity
import com.norbenix.figma.viewer.PageListDialogFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A logged-in user who taps the recent file "Home Screens" on the home screen. */
abstract class FileViewerScenario : HomeScenario() {
    protected val key = "KeyHomeA1"

    protected fun openRecentFile(): WebView {
        home()
        driver.waitForText("Home Screens")
        // Several nodes can carry the file's name, and index 0 takes the first.
        compose.onAllNodesWithText("Home Screens")[0].performClick()
        return waitForFilePage("/file/$key")
    }

    /** Waits for the viewer's WebView to load a URL starting with [path]. */
    protected fun waitForFilePage(path: String): WebView {
        var webView: WebView? = null
        driver.waitUntil {
            compose.waitForIdle() // the screen's transition runs on the compose clock
            // lastLoadedUrl is null until something loads, hence the comparison with true.
            webView = driver.webViews().firstOrNull { shadowOf(it).lastLoadedUrl?.startsWith(server.baseUrl + path) == true }
            webView != null
        }
        // The WebView found inside the wait lambda is kept in a local so it can be returned once
        // the wait ends.
        return webView!!
    }

    /** The page's side: the file viewer's interface, as the stand-in bridge calls it. */
    protected fun WebView.page() = shadowOf(this).getJavascriptInterface("FileViewerEventBus")!!

    protected fun WebView.call(method: String, vararg args: Any) {
        val bus = page()
        // Unlike CommentScenario's lookup of public methods, declaredMethods with isAccessible
        // also reaches non-public methods; first picks the first of any overloads.
        bus.javaClass.declaredMethods.first { it.name == method }.apply { isAccessible = true }.invoke(bus, *args)
    }

    /** The page's load, as the stand-in bridge plays it: pages from /viewer/file, comments shown. */
    protected fun WebView.playPageLoad() {
        // Only the pageList object of /viewer/file is passed on, as JSON text.
        call("updatePages", JSONObject(driver.fetch("/viewer/file?key=$key")).getJSONObject("pageList").toString())
        call("updateCommentVisibility", true)
        // The share button's content description appearing marks the toolbar as ready after the
        // load.
        driver.waitUntil { compose.onAllNodesWithContentDescription(driver.app.getString(R.string.share_desc)).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Only the last script is kept, so the waits below compare against one exact string.
     */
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
        // Picking Settings, the third page, must make the app evaluate a select-page call with
        // that page's id.
        driver.waitUntil { webView.evaluated() == "window.FigmaMobile._select_page(\"1:3\")" }
    }
}

@RunWith(RobolectricTestRunner::class)
class BranchPickerTest : FileViewerScenario() {
    @Test
    fun aBranchFromTheFileSubscriptionOpensTheBranchsFile() {
        openRecentFile().playPageLoad()
        // The branches button only appears once the file subscription's data is delivered, hence
        // the wait before tapping it.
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
        // The shared URL has no query, so the viewer's parameters, such as viewer and
        // comments-enabled, are dropped.
        assertEquals("${server.baseUrl}/file/$key", driver.sharedText())
    }
}

@RunWith(RobolectricTestRunner::class)
class PlayPrototypeTest : FileViewerScenario() {
    @Test
    fun playOpensThePrototypeOfTheCurrentPage() {
        openRecentFile().playPageLoad()
        tap(R.string.play_prototype_desc)
        val url = Uri.parse(shadowOf(waitForFilePage("/proto/$key")).lastLoadedUrl)
        // The prototype URL carries the current page as node-id.
        assertEquals("0:1", url.getQueryParameter("node-id"))
    }
}

@RunWith(RobolectricTestRunner::class)
class HideCommentsTest : FileViewerScenario() {
    @Test
    fun hidingCommentsTellsThePageAndShowsTheSnackbar() {
        val webView = openRecentFile().apply { playPageLoad() }
        // While comments are shown, the toggle's content description is the "visible" message.
        tap(R.string.comments_visible_toast_message)
        driver.waitUntil { webView.evaluated() == "window.FigmaMobile._set_comments_visibility(false)" }
        driver.waitUntil { compose.onAllNodesWithText(driver.app.getString(R.string.comments_hidden_toast_message)).fetchSemanticsNodes().isNotEmpty() }
    }
}

/** The older viewer, started by its callers' intent for the file "Home Screens". */
abstract class FileViewerActivityScenario : FileViewerScenario() {
    /**
     * Set by openInOlderViewer and read afterwards by the tests.
     */
    protected lateinit var viewer: FileViewerActivity

    protected fun openInOlderViewer(): WebView {
        home()
        val file = Uri.parse("${server.baseUrl}/file/$key")
        // setup() takes the activity through create, start and resume, outside the driver's
        // MainActivity.
        viewer = Robolectric.buildActivity(FileViewerActivity::class.java, FileViewerActivity.buildIntent(driver.app, file)).setup().get()
        var webView: WebView? = null
        driver.waitUntil {
            // Searches only the older viewer's own window, so WebViews of MainActivity are never
            // matched.
            webView = driver.webViewsIn(viewer.window.decorView).firstOrNull { shadowOf(it).lastLoadedUrl != null }
            webView != null
        }
        return webView!!
    }
}

@RunWith(RobolectricTestRunner::class)
class FileViewerActivityTest : FileViewerActivityScenario() {
    @Test
    fun theOlderViewerLoadsTheFileOfItsIntent() {
        val url = Uri.parse(shadowOf(openInOlderViewer()).lastLoadedUrl)
        assertEquals("/file/$key", url.path)
        assertEquals("1", url.getQueryParameter("viewer"))
    }
}

@RunWith(RobolectricTestRunner::class)
class OlderPagePickerTest : FileViewerActivityScenario() {
    @Test
    fun theOlderViewersPageDialogListsThePagesAndPickingOneSelectsItOnThePage() {
        val webView = openInOlderViewer().apply { playPageLoad() }
        tap(R.string.pages_desc)
        var rows: List<android.widget.TextView> = emptyList()
        driver.waitUntil {
            val dialog = viewer.supportFragmentManager.fragments.filterIsInstance<PageListDialogFragment>().firstOrNull()
            val list = dialog?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.page_list)
            // Only children the RecyclerView has laid out count, so the wait repeats until all
            // three rows exist.
            rows = (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it).findViewById<android.widget.TextView>(R.id.text) }
            rows.size == 3
        }
        assertEquals(listOf("Cover", "Home", "Settings"), rows.map { it.text.toString() })
        (rows[2].parent as android.view.View).performClick()
        driver.waitUntil { webView.evaluated() == "window.FigmaMobile._select_page(\"1:3\")" }
    }
}
