/*
 * Tests for mirroring a frame selected on the desktop: the home screen notice, the Mirror tab, the
 * full-screen viewer page, its two-finger menu, the crash dialog and the older ViewerActivity.
 * MirrorScenario's frameSelected() delivers the last frame selection to the LiveGraph page and
 * waits for the notice. openMirror() taps a button and finds the viewer's WebView by its loaded
 * URL. playMirrorPage() calls the page bridge's load callback by reflection and answers the app's
 * restartable query. Tests call these in the order frameSelected, openMirror, playMirrorPage,
 * twoFingerPress, since each step needs the state the previous one left.
 */
package com.norbenix.figma

import android.content.Intent
import android.net.Uri
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.norbenix.mirror.BuildConfig
import com.norbenix.mirror.ViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A logged-in user on the home screen whose desktop has a frame selected (LiveGraph last frame selection). */
abstract class MirrorScenario : HomeScenario() {
    /**
     * Compared for equality with lastLoadedUrl, so it must match exactly the URL the viewer loads
     * for the selected file and node.
     */
    protected val mirrorUrl get() = "${server.baseUrl}/mobile-app?file-key=KeyHomeA1&node-id=1:11"

    protected fun frameSelected(): AppDriver = home().also {
        // The page answers the subscription the home screen makes when it shows.
        it.waitForText(it.app.getString(R.string.title_recents_tab))
        it.liveGraphPage().onLastFrameSelectionUpdate("loaded", "[]", it.fetch("/livegraph/last_frame_selection"))
        // The notice names the selected frame, so this wait shows the selection was received.
        it.waitForText(it.app.getString(R.string.mirror_detected_format, "Home - Light"))
    }

    /** Taps [button] (the home snackbar's action or the tab's button) and waits for the full-screen viewer's page. */
    protected fun openMirror(button: SemanticsMatcher): WebView {
        compose.onNode(button).performClick()
        var page: WebView? = null
        // Each round lets compose settle before scanning the WebViews. The match is kept in page.
        driver.waitUntil { compose.waitForIdle(); driver.webViews().firstOrNull { shadowOf(it).lastLoadedUrl == mirrorUrl }?.also { page = it } != null }
        return page!!
    }

    /**
     * Excluding selectable nodes leaves a single match, since onNode fails when more than one node
     * matches.
     */
    protected val snackbarAction get() = hasText(driver.app.getString(R.string.mirror_toast_action)) and hasClickAction() and !isSelectable()

    /** The page finished its first load and answers _is_restartable with true. */
    protected fun playMirrorPage(page: WebView) {
        // getMethod finds only public methods, so handleCompleteInitialLoad must be public on the
        // registered interface object.
        bus(page).javaClass.getMethod("handleCompleteInitialLoad").apply { isAccessible = true }.invoke(bus(page))
        // After the load, the app evaluates a script asking _is_restartable. Its callback is the
        // one answered next.
        driver.waitUntil { shadowOf(page).lastEvaluatedJavascript?.contains("_is_restartable") == true }
        // Script results come back as JSON text, so "true" is the boolean result.
        shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue("true")
    }

    /**
     * Returns the object the app registered under that name. It is used only through reflection.
     */
    protected fun bus(page: WebView): Any = shadowOf(page).getJavascriptInterface("MirrorViewerEventBus")

    /** Two fingers held on the page past the long-press timeout: the mirror menu opens. */
    protected fun twoFingerPress(page: WebView) {
        // Fully qualified so it calls the top-level gesture function rather than this member,
        // which would call itself.
        com.norbenix.figma.twoFingerPress(page)
        // The sheet's items are composed while it is hidden below the screen: wait until it is up.
        driver.waitUntil { compose.onNodeWithText(driver.app.getString(R.string.exit_mirror)).isDisplayed() }
    }
}

@RunWith(RobolectricTestRunner::class)
class MirrorTabTest : MirrorScenario() {
    @Test
    fun aFrameSelectedOnTheDesktopIsOfferedOnHomeAndNamedOnTheMirrorTab() {
        frameSelected()
        compose.onNode(hasText(driver.app.getString(R.string.title_mirror_tab)) and isSelectable()).performClick()
        driver.waitForText("Home - Light")
        // Opening the tab removes the home screen notice.
        assertTrue(!driver.showsText(driver.app.getString(R.string.mirror_detected_format, "Home - Light")))
    }
}

@RunWith(RobolectricTestRunner::class)
class MirrorOpenTest : MirrorScenario() {
    @Test
    fun openingTheSelectedFrameLoadsTheMobileAppPageWithItsFileKeyAndNodeIdAndInjectsTheBridge() {
        frameSelected()
        val page = openMirror(snackbarAction)
        // The page starts: the app injects the mirror bridge.
        shadowOf(page).webViewClient.onPageStarted(page, mirrorUrl, null)
        driver.waitUntil { shadowOf(page).lastEvaluatedJavascript?.contains("window.FigmaMobile = {") == true }
    }
}

@RunWith(RobolectricTestRunner::class)
class MirrorRestartTest : MirrorScenario() {
    @Test
    fun restartFromTheTwoFingerMenuRunsTheRestartScriptAndSaysSo() {
        frameSelected()
        val page = openMirror(snackbarAction)
        playMirrorPage(page)
        twoFingerPress(page)
        compose.onNodeWithText(driver.app.getString(R.string.restart)).performClick()
        driver.waitForText(driver.app.getString(R.string.mirror_restarted_toast_message))
        // The restart must be the last script the page got.
        assertEquals("window.FigmaMobile._restart()", shadowOf(page).lastEvaluatedJavascript)
    }
}

@RunWith(RobolectricTestRunner::class)
class MirrorExitTest : MirrorScenario() {
    @Test
    fun exitFromTheTwoFingerMenuReturnsToTheMirrorTab() {
        frameSelected()
        compose.onNode(hasText(driver.app.getString(R.string.title_mirror_tab)) and isSelectable()).performClick()
        driver.waitForText("Home - Light")
        val page = openMirror(hasText("Fullscreen"))
        twoFingerPress(page)
        compose.onNodeWithText(driver.app.getString(R.string.exit_mirror)).performClick()
        // Back on the tab means its "Fullscreen" button shows and no WebView holds the mirror URL
        // any more.
        driver.waitUntil { driver.showsText("Fullscreen") && driver.webViews().none { shadowOf(it).lastLoadedUrl == mirrorUrl } }
        assertTrue(driver.showsText("Home - Light"))
    }
}

@RunWith(RobolectricTestRunner::class)
class MirrorCrashTest : MirrorScenario() {
    @Test
    fun aCrashedPageRendererShowsTheCrashDialog() {
        frameSelected()
        val page = openMirror(snackbarAction)
        shadowOf(page).webViewClient.onRenderProcessGone(page, object : RenderProcessGoneDetail() {
            override fun didCrash() = true
            override fun rendererPriorityAtExit() = 0
        })
        // The crash dialog's body text shows.
        driver.waitForText(driver.app.getString(R.string.webview_crash_body_text))
    }
}

@RunWith(RobolectricTestRunner::class)
class MirrorViewerActivityTest : LoginScenario() {
    @Test
    fun theOlderViewerOpensAFigmaLinkAsItsMobileAppPage() {
        loggedIn()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("figma://mobile-app?file-key=KeyHomeA1&node-id=1:11"))
        // The manifest hands figma:// links to it.
        assertTrue(driver.app.packageManager.queryIntentActivities(link, 0).any { it.activityInfo.name == ViewerActivity::class.java.name })
        val viewer = Robolectric.buildActivity(ViewerActivity::class.java, link).setup().get()
        val page = viewer.findViewById<WebView>(R.id.web_view)
        // The custom-scheme link is loaded against the build's host URL, keeping its path and
        // query.
        assertEquals("${BuildConfig.FIGMA_HOST_URL}/mobile-app?file-key=KeyHomeA1&node-id=1:11", shadowOf(page).lastLoadedUrl)
    }
}
