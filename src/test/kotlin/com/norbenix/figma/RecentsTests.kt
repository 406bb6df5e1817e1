/*
 * Home-screen tests for recents, search and a file's thumbnail overlay. The file also holds
 * HomeScenario, the base class the push and settings tests build on, and assertInOrder, which they
 * share. Screen tests start from home() and read the screen as the driver's list of texts. The
 * overlay test builds a File model on its own, with no app or server.
 */
package com.norbenix.figma

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.norbenix.figma.model.File
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A logged-in user with the orgs delivered, on the home screen. */
abstract class HomeScenario : LoginScenario() {
    /**
     * loggedIn() is followed by deliverOrgs(), and the same driver is returned, so subclasses can
     * chain more steps onto it.
     */
    protected fun home(): AppDriver = loggedIn().also { it.deliverOrgs() }
}

@RunWith(RobolectricTestRunner::class)
class RecentsTest : HomeScenario() {
    @Test
    fun recentsListsTheOrgsFilesAndPrototypesNewestFirstAndSeeAllListsAll() {
        home()
        // The test waits for the last expected entry so the list is filled before the texts are
        // read.
        driver.waitForText("Dark mode")
        val home = driver.texts()
        assertInOrder(home, "Home Screens - Home", "Checkout Flow - Flow", "Home Screens", "Dark mode")
        // Files of an org that is not current must not appear.
        assertFalse(home.contains("Metrics Dashboard")) // the other org's file

        // [1] takes the second node showing the see_all text; the test relies on it opening the
        // full recents list.
        compose.onAllNodesWithText(driver.app.getString(R.string.see_all))[1].performClick()
        driver.waitForText("Logo Explorations")
        // The full list is expected to add entries not shown on home, still with the newest first.
        assertInOrder(driver.texts(), "Home Screens", "Dark mode", "Checkout Flow", "Untitled sketch", "Logo Explorations")
    }
}

@RunWith(RobolectricTestRunner::class)
class SearchTest : HomeScenario() {
    @Test
    fun searchFindsAFileByPartOfItsNameAndShowsTheEmptyStateForNoMatch() {
        home()
        compose.onNodeWithText(driver.app.getString(R.string.title_search_tab)).performClick()
        driver.waitForText(driver.app.getString(R.string.search_files))
        compose.onNodeWithText(driver.app.getString(R.string.search_files)).performClick()
        // The text field appears only after the search box is tapped, so the test waits until some
        // node has a set-text action.
        driver.waitUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("check")
        driver.waitForText("Checkout Flow")
        // This checks that the query went to the server's file search endpoint.
        assertTrue(server.log().contains("/api/search/fig_files?"))

        // performTextReplacement replaces "check" instead of appending to it, so the query becomes
        // exactly "zzzz".
        compose.onNode(hasSetTextAction()).performTextReplacement("zzzz")
        driver.waitForText(driver.app.getString(R.string.empty_search_header))
        assertFalse(driver.showsText("Checkout Flow"))
    }
}

class FileOverlayDescriptionTest {
    @Test
    fun aFileOfNeitherDesignNorWhiteboardTypeIsDescribedAsThePrototypeItsOverlayShows() {
        // Only the key and name are given; every other argument is null or false, and the overlay
        // is expected to fall back to the prototype drawable and description.
        val file = File("KeyProtoP1", "Flow", Date(), null, null, null, null, null, null, null, false, false, null)
        assertEquals(R.drawable.ic_prototype_thumbnail_overlay, file.thumbnailOverlay)
        assertEquals(R.string.file_preview_thumbnail_overlay_prototype_desc, file.thumbnailOverlayContentDesc)
    }
}

/**
 * Passes when every expected string is present and they appear in the given order; other texts may
 * sit between them. indexOf takes the first match. For example, with texts [a, x, b], expected (a,
 * b) gives [0, 2] and passes, while (b, a) gives [2, 0] and fails.
 */
fun assertInOrder(texts: List<String>, vararg expected: String) {
    val positions = expected.map { texts.indexOf(it) }
    // The >= 0 check is needed because a missing string gives -1, which would sort first and could
    // still look ordered.
    assertTrue("$texts should hold ${expected.toList()} in this order", positions.all { it >= 0 } && positions == positions.sorted())
}
