/*
 * Drives the Browse tab of a logged-in user. Subclasses open the tab and feed LiveGraph summary
 * updates for the org, a team or a project through the driver's page object. Then they check the
 * texts shown, a project's star and its share link. Each summary is fetched from the stub server's
 * /livegraph endpoints and replayed in a wait loop until the expected text shows. Project-bar
 * buttons are found by their position on screen. Whether the star is filled is judged by comparing
 * one screen pixel with the filled-star drawable.
 */
package com.norbenix.figma

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.norbenix.figma.accounts.UserDataStore
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A logged-in user on the Browse tab, with the page delivering the summaries from the stand-in server. */
abstract class BrowseScenario : HomeScenario() {
    /**
     * Throws a NullPointerException when UserDataStore holds no current org, so it is read only
     * after home() has brought the user in.
     */
    protected val orgId get() = UserDataStore.currentOrg.value!!.id

    protected fun browse(): AppDriver = home().also { driver ->
        // The Browse tab's label and icon are the search ones (HomeTab.Browse).
        compose.onNodeWithText(driver.app.getString(R.string.title_search_tab)).performClick()
    }

    /**
     * The page answers a subscription once the app has made it: [deliver] plays the answer again
     * until [text] shows (an answer that comes before the subscription is dropped, as on a device).
     */
    protected fun deliverUntilShown(text: String, deliver: () -> Unit) = deliverUntil({ driver.showsText(text) }, deliver)

    /**
     * Each round plays [deliver] first and only then checks [done], so the wait ends on the first
     * round whose delivery has taken effect.
     */
    protected fun deliverUntil(done: () -> Boolean, deliver: () -> Unit) = driver.waitUntil { deliver(); done() }

    protected fun deliverOrgSummary(until: String) = deliverUntilShown(until) {
        driver.liveGraphPage().onOrgSummaryUpdate(orgId, "loaded", "[]", driver.fetch("/livegraph/org_summary?org_id=$orgId"))
    }

    protected fun deliverTeamSummary(teamId: String, until: String) = deliverUntilShown(until) {
        driver.liveGraphPage().onTeamSummaryUpdate(teamId, "loaded", "[]", driver.fetch("/livegraph/team_summary?team_id=$teamId"))
    }

    protected fun deliverProjectSummary(projectId: String, until: String) = deliverUntilShown(until) { deliverProjectSummary(projectId) }

    /** The org summary with no teams; the app then subscribes to the drafts project, and the page answers that too. */
    protected fun deliverDraftsOnlyOrg() {
        // Takes the org summary the server holds and empties its teams array, so the app sees an
        // org without teams.
        val draftsOnly = JSONObject(driver.fetch("/livegraph/org_summary?org_id=$orgId")).put("teams", JSONArray())
        deliverUntilShown("Untitled sketch") {
            driver.liveGraphPage().onOrgSummaryUpdate(orgId, "loaded", "[]", draftsOnly.toString())
            // The drafts project is played in the same round as the org summary, because its
            // subscription only exists once the teamless summary has been handled.
            deliverProjectSummary("4101")
        }
    }

    protected fun deliverProjectSummary(projectId: String) = driver.liveGraphPage()
        .onProjectSummaryUpdate(projectId, "loaded", "[]", driver.fetch("/livegraph/project_summary?project_id=$projectId"))

    /** The project bar's icon buttons (star, share), left to right: the topmost clickables with no text or description. */
    protected fun topBarButtons(): List<SemanticsNodeInteraction> {
        // Clickables with neither text nor content description leave only the icon-only buttons.
        val plain = hasClickAction() and !SemanticsMatcher.keyIsDefined(SemanticsProperties.Text) and
            !SemanticsMatcher.keyIsDefined(SemanticsProperties.ContentDescription)
        val nodes = compose.onAllNodes(plain).fetchSemanticsNodes()
        // minOf throws on an empty list, so at least one such button must be on screen; the
        // smallest top edge marks the topmost row.
        val top = nodes.minOf { it.boundsInRoot.top }
        // Indices from fetchSemanticsNodes are mapped back onto onAllNodes with the same matcher,
        // so each index names the same node as long as the tree does not change in between.
        return nodes.indices.filter { nodes[it].boundsInRoot.top == top }.sortedBy { nodes[it].boundsInRoot.left }
            .map { compose.onAllNodes(plain)[it] }
    }

    /** The star button shows the filled star's colour at its centre (the screen drawn as the launcher draws it). */
    protected fun starIsFilled(): Boolean {
        val centre = topBarButtons().first().fetchSemanticsNode().boundsInWindow.center
        val root = driver.activity.get().window.decorView
        // Draws the decor view into an ARGB_8888 bitmap of its size; ProjectTest runs in native
        // graphics mode so real pixels are produced.
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val filled = BitmapFactory.decodeResource(driver.app.resources, R.drawable.ic_star_filled)
        // An exact colour match is needed, so any tint or scaling that changes the centre colour
        // makes this false.
        return screen.getPixel(centre.x.toInt(), centre.y.toInt()) == filled.getPixel(filled.width / 2, filled.height / 2)
    }

    protected fun open(text: String) {
        // Waits first because onNodeWithText fails at once when the text is not composed yet.
        driver.waitForText(text)
        compose.onNodeWithText(text).performClick()
    }
}

@RunWith(RobolectricTestRunner::class)
class BrowseTest : BrowseScenario() {
    @Test
    fun browseListsTheOrgsTeamsWithTheirFavouriteProjectsAndTheTeamItsProjects() {
        browse()
        deliverOrgSummary(until = "Research")
        assertInOrder(driver.texts(), driver.app.getString(R.string.project_name_default), "Design", "Mobile App", "Research")
        assertFalse(driver.showsText("Brand Refresh")) // not a favourite
        assertFalse(driver.showsText("Platform")) // the other org's team

        open("Design")
        deliverTeamSummary("3001", until = "Brand Refresh")
        assertInOrder(driver.texts(), "Product design team", driver.app.getString(R.string.team_projects_title), "Mobile App", "Brand Refresh")
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProjectTest : BrowseScenario() {
    @Test
    fun projectListsItsFilesAndFavouritingReachesTheServerAndShowsTheStar() {
        browse()
        deliverOrgSummary(until = "Design")
        open("Design")
        deliverTeamSummary("3001", until = "Brand Refresh")
        open("Brand Refresh")
        deliverProjectSummary("4002", until = "Logo Explorations")
        assertTrue(driver.showsText("Old Icons"))
        assertFalse(driver.showsText("Home Screens")) // another project's file

        assertFalse(starIsFilled())
        topBarButtons().first().performClick()
        driver.waitUntil { server.log().contains("PUT /api/folders/4002") }
        // Reads the folder back from the server, so the check is on the stored subscription and
        // not on the screen.
        assertTrue(JSONObject(driver.fetch("/api/folders/4002")).getJSONObject("meta").getBoolean("is_subscribed"))
        // The project summary is replayed until the star's centre pixel matches the filled
        // drawable.
        deliverUntil({ starIsFilled() }) { deliverProjectSummary("4002") }
    }
}

@RunWith(RobolectricTestRunner::class)
class ShareProjectTest : BrowseScenario() {
    @Test
    fun shareStartsAChooserWithTheProjectUrl() {
        browse()
        deliverOrgSummary(until = "Mobile App")
        open("Mobile App")
        deliverProjectSummary("4001", until = "Home Screens")
        topBarButtons().last().performClick()
        // The project name's space appears as "+" in the shared URL.
        assertEquals("${server.baseUrl}/files/project/4001/Mobile+App", driver.sharedText())
    }
}

@RunWith(RobolectricTestRunner::class)
class DraftsOnlyOrgTest : BrowseScenario() {
    @Test
    fun anOrgWithNoTeamsListsTheDraftsFiles() {
        browse()
        deliverDraftsOnlyOrg()
        // Without teams, the team "Design" that BrowseTest lists must not appear.
        assertFalse(driver.showsText("Design"))
    }
}

@RunWith(RobolectricTestRunner::class)
class OrgGainsATeamTest : BrowseScenario() {
    @Test
    fun anOrgThatGainsATeamListsItsTeams() {
        browse()
        deliverDraftsOnlyOrg()
        // Delivering the full org summary after the teamless one checks that the list grows to
        // include the teams, up to "Research".
        deliverOrgSummary(until = "Research")
    }
}
