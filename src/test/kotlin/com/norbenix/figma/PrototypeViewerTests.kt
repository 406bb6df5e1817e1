/*
 * Tests for the prototype viewer. PrototypeScenario opens the recent prototype "Home Screens -
 * Home", either by tapping it or through a deep link, and finds the viewer's WebView by the URL it
 * loaded. playPage() replays the page's start and its bridge calls, using the name and flows
 * fetched from the server. Menu actions are checked through the last script the WebView evaluated,
 * so tests go openPrototype, playPage, openMenu, tap, then waitEvaluated. SharePrototypeTest
 * leaves out playPage. The top-level twoFingerPress at the end is the gesture shared with the
 * mirror tests and the older viewers.
 */
package com.norbenix.figma

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.WebView
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.norbenix.figma.viewer.PrototypeViewerActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A logged-in user who opened the prototype "Home Screens - Home" from the recents on the home screen. */
abstract class PrototypeScenario : HomeScenario() {
    /**
     * Set by openPrototype(). Every later helper reads it.
     */
    protected lateinit var webView: WebView

    /** Taps the prototype in the recents, or follows [deepLink] to it. */
    protected fun openPrototype(deepLink: Uri? = null) {
        home()
        driver.waitForText("Home Screens - Home")
        // With no link, the prototype is opened from the recents.
        if (deepLink == null) {
            compose.onNodeWithText("Home Screens - Home").performClick()
        } else {
            // The link goes to the running activity as a new intent.
            driver.activity.newIntent(Intent(Intent.ACTION_VIEW, deepLink))
            // The app reopens itself on a new task with the link made internal; the host starts it.
            driver.followTaskRestart()
        }
        // Compose draws frames only when asked, so each round lets it settle.
        driver.waitUntil { compose.waitForIdle(); viewerWebView() != null }
        // Holds the viewer found by the wait, for the other helpers.
        webView = viewerWebView()!!
    }

    /**
     * Matches on a path substring, so viewers loaded with different queries or name segments are
     * all found.
     */
    private fun viewerWebView() =
        driver.webViews().firstOrNull { shadowOf(it).lastLoadedUrl?.contains("/proto/KeyHomeA1") == true }

    /** The page starts and its bridge reports the name, flows and initial load the stand-in server holds. */
    protected fun playPage() {
        val shadow = shadowOf(webView)
        // The page start comes first so the bridge is injected before the page's own calls arrive.
        shadow.webViewClient.onPageStarted(webView, shadow.lastLoadedUrl, null)
        val data = JSONObject(driver.fetch("/viewer/prototype?key=KeyHomeA1&node-id=1:2"))
        page("updatePrototypeName", data.getString("name"))
        // Flows are passed as a JSON string, as the page sends them.
        page("updatePrototypeStartingPoints", data.getJSONObject("startingPoints").toString())
        // The initial load comes last, after the name and flows.
        page("handleCompleteInitialLoad")
    }

    /** Calls the "PrototypeViewerEventBus" interface the app registered, as the page does. */
    protected fun page(method: String, vararg args: Any) {
        val bus = shadowOf(webView).getJavascriptInterface("PrototypeViewerEventBus")
        // Takes the first public method with that name. Arguments pass as given, so a type
        // mismatch makes invoke throw IllegalArgumentException.
        bus.javaClass.methods.first { it.name == method }.invoke(bus, *args)
    }

    /** Two fingers held on the prototype past the long-press timeout open the menu. */
    protected fun openMenu() {
        twoFingerPress(webView)
        // Waits for the menu's Restart item to show.
        waitShown(driver.app.getString(R.string.restart))
    }

    protected fun waitShown(text: String) = driver.waitUntil {
        // assertIsDisplayed throws when the node is missing or not shown. runCatching turns that
        // into false, so the wait polls again.
        runCatching { compose.onNodeWithText(text).assertIsDisplayed() }.isSuccess
    }

    protected fun tap(text: String) = compose.onNodeWithText(text).performClick()

    protected fun waitEvaluated(script: String) = driver.waitUntil {
        compose.waitForIdle()
        // Exact match with the last script only, so any script evaluated after the expected one
        // makes the wait fail.
        shadowOf(webView).lastEvaluatedJavascript == script
    }
}

@RunWith(RobolectricTestRunner::class)
class OpenPrototypeTest : PrototypeScenario() {
    @Test
    fun openingARecentPrototypeLoadsItsUrl() {
        openPrototype()
        val url = shadowOf(webView).lastLoadedUrl
        assertTrue(url, url.startsWith(server.baseUrl + "/proto/KeyHomeA1?node-id=1:2"))
        assertTrue(shadowOf(webView).getJavascriptInterface("PrototypeViewerEventBus") != null)
        // Each page start gets the bridge injected.
        shadowOf(webView).webViewClient.onPageStarted(webView, url, null)
        driver.waitUntil { shadowOf(webView).lastEvaluatedJavascript?.contains("window.FigmaMobile = {") == true }
    }
}

@RunWith(RobolectricTestRunner::class)
class ChooseFlowTest : PrototypeScenario() {
    @Test
    fun theFlowsThePagePlaysAreListedAndChoosingOneSetsItOnThePage() {
        openPrototype()
        playPage()
        openMenu()
        // "Sign in" showing confirms the flows reached the menu.
        waitShown("Sign in") // the active flow, under "Choose flow"
        tap(driver.app.getString(R.string.choose_flow))
        waitShown("Browse")
        assertTrue(driver.showsText("Starts on the home feed"))
        tap("Browse")
        // Choosing "Browse" sends its starting node id, 1:20, from the server data.
        waitEvaluated("window.FigmaMobile._set_active_prototype_starting_point_node_id(\"1:20\")")
    }
}

@RunWith(RobolectricTestRunner::class)
class RestartPrototypeTest : PrototypeScenario() {
    @Test
    fun restartRestartsThePageAndSaysSo() {
        openPrototype()
        playPage()
        openMenu()
        tap(driver.app.getString(R.string.restart))
        waitEvaluated("window.FigmaMobile._restart()")
        driver.waitForText(driver.app.getString(R.string.prototype_restarted_toast_message))
    }
}

@RunWith(RobolectricTestRunner::class)
class ToggleHotspotsTest : PrototypeScenario() {
    @Test
    fun togglingHotspotsTurnsThemOffOnThePage() {
        openPrototype()
        playPage()
        openMenu()
        tap(driver.app.getString(R.string.turn_off_hotspots))
        waitEvaluated("window.FigmaMobile._set_show_hotspots(false)")
    }
}

@RunWith(RobolectricTestRunner::class)
class ViewPrototypeInFileTest : PrototypeScenario() {
    @Test
    fun viewInFileOpensTheFileViewerOnThatFile() {
        // A link with a name segment after the file key, which the file viewer URL keeps below.
        openPrototype(Uri.parse(server.baseUrl + "/proto/KeyHomeA1/Home-prototype?node-id=1:2"))
        playPage()
        openMenu()
        tap(driver.app.getString(R.string.view_in_file))
        driver.waitUntil {
            compose.waitForIdle()
            // The file viewer opens on the same key and name segment under /file.
            driver.webViews().any { shadowOf(it).lastLoadedUrl?.startsWith(server.baseUrl + "/file/KeyHomeA1/Home-prototype") == true }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class SharePrototypeTest : PrototypeScenario() {
    @Test
    fun shareStartsTheChooserWithTheLinkStrippedToTheKeptParameters() {
        openPrototype(Uri.parse(server.baseUrl + "/proto/KeyHomeA1?node-id=1:2&starting-point-node-id=1:20&t=x1"))
        // The menu works here without playPage.
        openMenu()
        tap(driver.app.getString(R.string.share_desc))
        // Colons are percent-encoded, starting-point-node-id is kept and t is dropped. For
        // example, t=x1 does not appear in the result.
        assertEquals(server.baseUrl + "/proto/KeyHomeA1?node-id=1%3A2&starting-point-node-id=1%3A20", driver.sharedText())
    }
}

@RunWith(RobolectricTestRunner::class)
class PrototypeViewerActivityTest : LoginScenario() {
    @Test
    fun theOlderViewerLoadsThePrototypeFromItsIntentAndItsMenuTogglesHotspots() {
        loggedIn()
        val url = Uri.parse(server.baseUrl + "/proto/KeyFlowC3?node-id=0:1")
        val viewer = Robolectric.buildActivity(
            PrototypeViewerActivity::class.java, PrototypeViewerActivity.buildIntent(driver.app, url),
        ).setup()
        val webView = viewer.get().findViewById<WebView>(R.id.proto_web_view)
        driver.waitUntil { shadowOf(webView).lastLoadedUrl?.startsWith(url.toString()) == true }
        assertTrue(shadowOf(webView).getJavascriptInterface("PrototypeViewerEventBus") != null)

        twoFingerPress(webView)
        val hideHotspots = driver.app.getString(R.string.turn_off_hotspots)
        driver.waitUntil { runCatching { compose.onNodeWithText(hideHotspots).assertIsDisplayed() }.isSuccess }
        compose.onNodeWithText(hideHotspots).performClick()
        // Hiding hotspots sends the false flag to the page.
        driver.waitUntil { compose.waitForIdle(); shadowOf(webView).lastEvaluatedJavascript == "window.FigmaMobile._set_show_hotspots(false)" }
    }
}

/** Puts two fingers down on [view]; the waits that follow hold them past the long-press timeout. */
fun twoFingerPress(view: android.view.View) {
    // Both events share this time as their down time and event time.
    val down = SystemClock.uptimeMillis()
    val props = arrayOf(MotionEvent.PointerProperties().apply { id = 0 }, MotionEvent.PointerProperties().apply { id = 1 })
    // The first pointer sits at (10, 10) and the second at (60, 10), 50 pixels apart horizontally.
    val coords = arrayOf(MotionEvent.PointerCoords().apply { x = 10f; y = 10f }, MotionEvent.PointerCoords().apply { x = 60f; y = 10f })
    // The first finger's ACTION_DOWN has a single pointer, id 0, with no meta state.
    view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
    // The action combines ACTION_POINTER_DOWN (5) with pointer index 1 shifted by
    // ACTION_POINTER_INDEX_SHIFT (8), which gives 5 | 256 = 261. No up events are sent, so both
    // fingers stay down.
    view.dispatchTouchEvent(
        MotionEvent.obtain(
            down, down, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT),
            2, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0,
        ),
    )
}
