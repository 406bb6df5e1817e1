/*
 * Robolectric tests for HomeActivity, the View-based home shell, each starting from a user who is
 * already logged in. HomeActivityScenario takes down the launcher's activity and builds
 * HomeActivity in its place. It then offers helpers that pick bottom-navigation tabs, find toolbar
 * menu items, collect the visible TextView texts of a view tree and push org summary data into the
 * LiveGraph page. Every test calls shell() first, because selectTab, toolbarItem and the
 * assertions all read the lateinit shell field that it sets. Screen data is fetched from the
 * server's /livegraph endpoints and handed to the page's update callbacks from inside
 * driver.waitUntil blocks, which also check for the text that data should bring.
 */
package com.norbenix.figma

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.home.HomeActivity
import com.norbenix.figma.network.LiveGraphConnector
import com.norbenix.figma.settings.SettingsDialogFragment
import com.norbenix.figma.viewer.FileViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A user logged in through the launcher, then on HomeActivity (the older View shell) started by its intent. */
abstract class HomeActivityScenario : HomeScenario() {
    /**
     * Set only by shell(). Reading it earlier throws UninitializedPropertyAccessException, so
     * every helper below depends on shell() having run.
     */
    protected lateinit var shell: HomeActivity

    protected fun shell(): HomeActivity {
        // The launcher's screen goes away, so only HomeActivity's screen is on show.
        home().activity.pause().stop().destroy()
        // setup() runs create, start and resume, so the activity's views exist and are shown
        // before the helpers query them. The intent names HomeActivity explicitly.
        shell = Robolectric.buildActivity(HomeActivity::class.java, Intent(driver.app, HomeActivity::class.java)).setup().get()
        return shell
    }

    protected fun selectTab(itemId: Int) {
        // Setting selectedItemId behaves as a tap on that item, so the tab's listeners run and its
        // content is swapped in.
        shell.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = itemId
    }

    /**
     * findItem returns null for an id that is not in the toolbar menu, so a wrong id fails at the
     * caller's first use of the item.
     */
    protected fun toolbarItem(itemId: Int) = shell.findViewById<MaterialToolbar>(R.id.app_toolbar).menu.findItem(itemId)

    /** The texts of the View widgets shown in [root]. */
    protected fun viewTexts(root: View): List<String> = when {
        // An INVISIBLE or GONE view drops its whole subtree, so a visible TextView inside a hidden
        // parent is skipped.
        root.visibility != View.VISIBLE -> emptyList()
        // Buttons and other TextView subclasses end the walk here too, so their labels are
        // collected.
        root is TextView -> listOf(root.text.toString())
        // Depth-first in child index order, so the list follows the layout tree. For example,
        // [label "A", group["B", "C"]] yields [A, B, C], which is the order assertInOrder checks.
        root is ViewGroup -> (0 until root.childCount).flatMap { viewTexts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The row of [root] that holds [text]. */
    protected fun viewWithText(root: View, text: String): View {
        // A TextView matches when its text contains [text], ignoring case. If nothing matches,
        // first() throws NoSuchElementException.
        val found = ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        // Walks up from the first match, the match itself included, to the nearest view with a
        // click listener. The top view's parent is not a View, so the cast yields null and ends
        // the sequence; first() then throws if no clickable view was found.
        return generateSequence(found.first()) { it.parent as? View }.first { it.hasOnClickListeners() }
    }

    /**
     * The block both delivers the summary and checks for [until], so the delivery is sent again on
     * each check until the text shows.
     */
    protected fun deliverOrgSummary(until: String) = driver.waitUntil {
        // Needs a current org, because !! throws otherwise. This helper is only usable once the
        // org list has arrived.
        val orgId = UserDataStore.currentOrg.value!!.id
        // The server's org_summary body for this org id is the update's payload.
        driver.liveGraphPage().onOrgSummaryUpdate(orgId, "loaded", "[]", driver.fetch("/livegraph/org_summary?org_id=$orgId"))
        driver.showsText(until)
    }
}

@RunWith(RobolectricTestRunner::class)
class HomeActivityTabsTest : HomeActivityScenario() {
    @Test
    fun theFourTabsShowRecentsBrowseAndTheFeed() {
        shell()
        val tabs = shell.findViewById<BottomNavigationView>(R.id.nav_view).menu
        // Compares the tab titles as strings in menu order, so reordering the tabs fails the test
        // even if the same four titles remain.
        assertEquals(listOf(R.string.title_recents_tab, R.string.title_browse_tab, R.string.title_mirror_tab, R.string.title_activity_tab)
            .map { driver.app.getString(it) }, (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
        driver.waitForText("Dark mode")
        assertInOrder(driver.texts(), "Home Screens - Home", "Checkout Flow - Flow", "Home Screens", "Dark mode")

        selectTab(R.id.navigation_browse)
        // Team names on Browse appear only after the org summary is delivered.
        deliverOrgSummary(until = "Research")
        assertInOrder(driver.texts(), "Design", "Research")

        // The bell poll shows the Activity tab's badge; opening the tab clears it.
        val badge = shell.findViewById<BottomNavigationView>(R.id.nav_view).getOrCreateBadge(R.id.navigation_activity)
        driver.waitUntil { badge.isVisible }
        selectTab(R.id.navigation_activity)
        driver.waitForText("The total should include tax.")
        driver.waitUntil { !badge.isVisible }
        assertInOrder(driver.texts(), "Unread (2)", "@Robin Vale can you also check the spacing?", "The total should include tax.")
    }
}

@RunWith(RobolectricTestRunner::class)
class HomeActivityRecentsSeeAllTest : HomeActivityScenario() {
    @Test
    fun seeAllListsAllRecentFilesUnderItsTitleOpensOneAndBackReturnsToRecents() {
        shell()
        driver.waitForText("Dark mode")
        // More than one "See all" node is on screen, so index 1 picks the second. The wait below
        // shows that this is the one that opens the recent files list.
        compose.onAllNodesWithText(driver.app.getString(R.string.see_all))[1].performClick()
        driver.waitForText("Logo Explorations")
        assertEquals(driver.app.getString(R.string.title_recent_files_tab), shell.supportActionBar!!.title)
        compose.onNodeWithText("Logo Explorations").performClick()
        // nextStartedActivity removes the recorded intent from the queue, so it can be read once.
        // Only the data path is checked here.
        assertEquals("/file/KeyBrandD4", shadowOf(driver.app).nextStartedActivity.data!!.path)

        // Back must close the recent files list inside the activity rather than finish it, which
        // the isFinishing check confirms.
        shell.onBackPressed()
        compose.waitForIdle()
        assertEquals(driver.app.getString(R.string.title_recents_tab), shell.supportActionBar!!.title)
        assertTrue(driver.texts().contains("Home Screens - Home"))
        assertFalse(shell.isFinishing)
    }
}

@RunWith(RobolectricTestRunner::class)
class HomeActivityBrowseTest : HomeActivityScenario() {
    @Test
    fun browsingToATeamAndAProjectListsItsFilesAndOpensOneInTheViewer() {
        shell()
        selectTab(R.id.navigation_browse)
        deliverOrgSummary(until = "Design")
        compose.onNodeWithText("Design").performClick()
        driver.waitUntil {
            // Team id 3001 has to be the team the tapped "Design" row stands for, or no team
            // summary matches.
            driver.liveGraphPage().onTeamSummaryUpdate("3001", "loaded", "[]", driver.fetch("/livegraph/team_summary?team_id=3001"))
            driver.showsText("Brand Refresh")
        }
        assertEquals("Design", shell.supportActionBar!!.title)
        compose.onNodeWithText("Brand Refresh").performClick()
        driver.waitUntil {
            driver.liveGraphPage().onProjectSummaryUpdate("4002", "loaded", "[]", driver.fetch("/livegraph/project_summary?project_id=4002"))
            driver.showsText("Logo Explorations")
        }
        // The Recents text is gone, so the project's list replaced the tab's content rather than
        // being drawn over it.
        assertFalse(driver.showsText("Home Screens - Home")) // the Recents tab's
        compose.onNodeWithText("Logo Explorations").performClick()
        val viewer = shadowOf(driver.app).nextStartedActivity
        // Checks the explicit target class as well as the file path, so an intent to any other
        // activity fails.
        assertEquals(FileViewerActivity::class.java.name, viewer.component!!.className)
        assertEquals("/file/KeyBrandD4", viewer.data!!.path)
    }
}

@RunWith(RobolectricTestRunner::class)
class HomeActivitySearchTest : HomeActivityScenario() {
    @Test
    fun theToolbarSearchListsTheFilesFound() {
        shell()
        val search = toolbarItem(R.id.action_search)
        // The action view is expanded before the query is set, so the SearchView is attached and
        // its listener runs.
        search.expandActionView()
        (search.actionView as SearchView).setQuery("check", false)
        // The lambda reads the list again on each call. orEmpty gives an empty list while the
        // result view is not yet inflated, so the wait keeps polling instead of throwing.
        val results = { shell.findViewById<View>(R.id.search_result_list)?.let(::viewTexts).orEmpty() }
        driver.waitUntil { results().contains("Checkout Flow") }
        // Matches exact row texts, so this shows the list was filtered by the query, not only
        // extended.
        assertFalse(results().contains("Home Screens"))
    }
}

@RunWith(RobolectricTestRunner::class)
class HomeActivitySettingsTest : HomeActivityScenario() {
    @Test
    fun theSettingsSheetShowsTheUserAndItsOrgsAndLogsOut() {
        shell()
        // The settings item uses an action view, so the click goes to that view rather than
        // through the menu item.
        toolbarItem(R.id.action_settings).actionView!!.performClick()
        var sheet: View? = null
        driver.waitUntil {
            // Captures the dialog fragment's view for the assertions that follow. It stays null
            // until the fragment is attached and its view created.
            sheet = shell.supportFragmentManager.fragments.filterIsInstance<SettingsDialogFragment>().firstOrNull()?.view
            sheet?.let(::viewTexts).orEmpty().contains("Log out")
        }
        assertInOrder(viewTexts(sheet!!), "Robin Vale", "robin.vale@example.com", "Northwind Studio", "Harbor Labs", "Log out")

        // Clicks the clickable row around the "Log out" label, since the label alone has no click
        // listener.
        viewWithText(sheet!!, "Log out").performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the logout finishes the shell.
        driver.waitUntil { shell.isFinishing }
        assertTrue(server.log().contains("GET /logout"))
    }
}

@RunWith(RobolectricTestRunner::class)
class HomeActivityCrashDialogTest : HomeActivityScenario() {
    @Test
    fun theLiveGraphPageCrashingShowsTheCrashDialogUntilDismissed() {
        shell()
        // Reads the private webView field of the LiveGraphConnector object by reflection. Setting
        // isAccessible allows reading it.
        val field = LiveGraphConnector::class.java.getDeclaredField("webView").apply { isAccessible = true }
        // The field is null until the connector creates its WebView.
        driver.waitUntil { field.get(LiveGraphConnector) != null }
        val webView = field.get(LiveGraphConnector) as WebView
        // didCrash true reports a crashed renderer rather than one the system killed.
        val crashed = object : RenderProcessGoneDetail() {
            override fun didCrash() = true
            override fun rendererPriorityAtExit() = 0
        }
        // true from onRenderProcessGone means the app handled the loss.
        assertTrue(shadowOf(webView).webViewClient.onRenderProcessGone(webView, crashed))
        driver.waitForText("We've encountered a problem loading the page")
        compose.onNodeWithText("Dismiss").performClick()
        driver.waitUntil { !driver.showsText("We've encountered a problem loading the page") }
    }
}

