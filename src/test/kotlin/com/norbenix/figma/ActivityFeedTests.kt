package com.norbenix.figma

import android.net.Uri
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.norbenix.figma.accounts.getActivityFeedRepo
import com.norbenix.figma.experimentation.ExperimentConfig
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A logged-in user on the Activity tab; the older feed unless the server-driven flag is on. */
abstract class ActivityFeedScenario : HomeScenario() {
    /**
     * Starts from home() and taps the tab's label. The returned driver lets a test chain a wait on
     * the tab's rows.
     */
    protected fun activityTab(): AppDriver = home().also {
        compose.onNodeWithText(it.app.getString(R.string.title_activity_tab)).performClick()
        it.waitForText(it.app.getString(R.string.title_activity_tab))
    }

    /** The older feed's items as the stand-in server holds them now, by id. */
    protected fun plainFeed(): Map<String, JSONObject> {
        // Uses the same org id that the app's own feed request carries, as NotificationBellTest
        // shows. The older feed keeps its items under meta.feed, and a read item has a non-null
        // read_at.
        val feed = JSONObject(driver.fetch("/api/user_notifications/mobile?current_org_id=2001")).getJSONObject("meta").getJSONArray("feed")
        // Keyed by id so tests can pick out single items such as 8002. If an id repeats, only the
        // last item with that id is kept.
        return (0 until feed.length()).map { feed.getJSONObject(it) }.associateBy { it.getString("id") }
    }

    /** Waits until a viewer WebView loads the file page of [key]. */
    protected fun waitForFileRoute(key: String) = driver.waitUntil {
        compose.waitForIdle() // composes the route's screen, which attaches the viewer's WebView
        // Matches on the path only, so a query on the viewer URL does not matter. The empty-string
        // fallback lets a WebView that has loaded nothing be parsed without failing.
        driver.webViews().any { Uri.parse(shadowOf(it).lastLoadedUrl ?: "").path == "/file/$key" }
    }
}

/** The same, with ExperimentConfig.isServerDrivenUIEnabled() answering true for this run. */
abstract class ServerDrivenFeedScenario : ActivityFeedScenario() {
    init {
        // The flag is a constant-false experiment; a run that sees the server-driven feed turns it on.
        ExperimentConfig.isServerDrivenUIEnabled()
        val field = ExperimentConfig::class.java.getDeclaredField("isServerDrivenUIEnabled")
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), { true })
    }

    /** The server-driven feed's items as the stand-in server holds them now, by id. */
    protected fun serverDrivenFeed(): Map<String, JSONObject> {
        // This endpoint returns its items as the meta array itself. Items are keyed by
        // notification_id and track read state with the boolean is_unread instead of read_at.
        val feed = JSONObject(driver.fetch("/api/user_notifications/mobile/server_driven?current_org_id=2001")).getJSONArray("meta")
        return (0 until feed.length()).map { feed.getJSONObject(it) }.associateBy { it.getString("notification_id") }
    }
}

@RunWith(RobolectricTestRunner::class)
class PlainFeedListTest : ActivityFeedScenario() {
    @Test
    fun theOlderFeedListsTheOrgsNotificationsNewestFirstWithTheUnreadCount() {
        // Waits for the oldest row, which is listed last, so the whole list is composed before the
        // texts are read.
        activityTab().waitForText("Tessa Quill Replied to a comment")
        val texts = driver.texts()
        assertInOrder(
            texts, "Unread (2)", "Omar Brandt Mentioned you", "Tessa Quill Reacted to a comment \uD83D\uDC4D",
            "Omar Brandt Commented on a file", "Tessa Quill Replied to a comment",
        )
        // A notification from another org, so it must not be listed.
        assertFalse(texts.contains("Metrics Dashboard")) // the other org's notification
    }
}

@RunWith(RobolectricTestRunner::class)
class PlainFeedOpenTest : ActivityFeedScenario() {
    @Test
    fun openingANotificationMarksItReadOnTheServerAndOpensItsFile() {
        activityTab().waitForText("The total should include tax.")
        // Tapping the comment text of notification 8002 opens file KeyFlowC3.
        compose.onNodeWithText("The total should include tax.").performClick()
        waitForFileRoute("KeyFlowC3")
        // The server records the read some time after the tap, so the test polls. Then it checks
        // that 8001 stayed unread, which shows that only the tapped item was marked.
        driver.waitUntil { !plainFeed().getValue("8002").isNull("read_at") }
        assertTrue(plainFeed().getValue("8001").isNull("read_at"))
    }
}

@RunWith(RobolectricTestRunner::class)
class PlainFeedMarkAllReadTest : ActivityFeedScenario() {
    @Test
    fun markAllReadClearsTheUnreadCountHereAndOnTheServer() {
        activityTab().waitForText("Unread (2)")
        compose.onNodeWithText(driver.app.getString(R.string.mark_all_as_read)).performClick()
        driver.waitForText("Unread (0)")
        // Once nothing is unread, the mark-all-read button is gone, and every server item has
        // read_at set.
        assertFalse(driver.showsText(driver.app.getString(R.string.mark_all_as_read)))
        assertTrue(plainFeed().values.none { it.isNull("read_at") })
    }
}

@RunWith(RobolectricTestRunner::class)
class EmptyFeedTest : ActivityFeedScenario() {
    override val seedData: File
        get() = File("target/data-without-notifications.json").apply {
            writeText(JSONObject(File("stubs/data.json").readText()).put("notifications", JSONArray()).toString())
        }

    @Test
    fun anEmptyFeedShowsTheEmptyState() {
        activityTab().waitForText(driver.app.getString(R.string.no_activity_title))
        assertTrue(driver.showsText(driver.app.getString(R.string.no_activity_subtitle)))
        // No text starting with the unread label appears, so not even a zero count is shown for an
        // empty feed.
        assertFalse(driver.texts().any { it.startsWith(driver.app.getString(R.string.unread)) })
    }
}

@RunWith(RobolectricTestRunner::class)
class NotificationBellTest : ActivityFeedScenario() {
    @Test
    fun theBellRingingRefreshesTheFeedBeforeTheTabIsOpened() {
        // Only home() runs, and the Activity tab is never opened.
        home()
        val feedRequest = "GET /api/user_notifications/mobile?current_org_id=2001"
        // Idles Compose on every poll so the app's launched work gets to send its request.
        driver.waitUntil { compose.waitForIdle(); server.log().contains(feedRequest) }
        val log = server.log()
        // Compares positions in the request log: the bell PUT must come before the feed GET.
        assertTrue(log.indexOf("PUT /api/user_notifications_bell/mobile") < log.indexOf(feedRequest))
        // Blocks the test thread until the repository's flow gives its first value. The order
        // checked is the repository's list order for the four org items.
        val feed = runBlocking { getActivityFeedRepo().dataFlow().first() }
        assertEquals(listOf("8001", "8003", "8002", "8004"), feed.list.map { it.id })
    }
}

@RunWith(RobolectricTestRunner::class)
class ServerDrivenFeedListTest : ServerDrivenFeedScenario() {
    @Test
    fun theServerDrivenFeedListsTheOrgsNotificationsWithTheirTitles() {
        activityTab().waitForText("Tessa Quill replied to your comment on Home Screens")
        // Proves the rows came from the server-driven endpoint and not the older one.
        assertTrue(server.log().contains("GET /api/user_notifications/mobile/server_driven?current_org_id=2001"))
        assertInOrder(
            driver.texts(), "Unread (3)",
            "Lena Marsh asked for edit access to Home Screens",
            "Omar Brandt mentioned you on Home Screens",
            "Omar Brandt commented on Checkout Flow",
            "Tessa Quill replied to your comment on Home Screens",
        )
        // The reaction row's title starts with the emoji.
        assertTrue(driver.showsText("\uD83D\uDC4D Tessa Quill reacted to your comment on Home Screens"))
    }
}

@RunWith(RobolectricTestRunner::class)
class ServerDrivenFeedOpenTest : ServerDrivenFeedScenario() {
    @Test
    fun openingANotificationOpensItsDeeplinkAndMarksItRead() {
        activityTab().waitForText("The total should include tax.")
        compose.onNodeWithText("The total should include tax.").performClick()
        waitForFileRoute("KeyFlowC3")
        // Polls until 8002's is_unread turns false, then checks that 8001 is still unread.
        driver.waitUntil { !serverDrivenFeed().getValue("8002").getBoolean("is_unread") }
        assertTrue(serverDrivenFeed().getValue("8001").getBoolean("is_unread"))
    }
}

@RunWith(RobolectricTestRunner::class)
class ServerDrivenFeedMarkAllReadTest : ServerDrivenFeedScenario() {
    @Test
    fun markAllReadClearsTheUnreadCountHereAndOnTheServer() {
        activityTab().waitForText("Unread (3)")
        compose.onNodeWithText(driver.app.getString(R.string.mark_all_as_read)).performClick()
        driver.waitForText("Unread (0)")
        assertTrue(serverDrivenFeed().values.none { it.getBoolean("is_unread") })
    }
}

@RunWith(RobolectricTestRunner::class)
class ServerDrivenFeedActionTest : ServerDrivenFeedScenario() {
    @Test
    fun approvingAnAccessRequestSendsActedUponAndTheRowShowsTheOutcome() {
        activityTab().waitForText("Approve")
        compose.onNodeWithText("Approve").performClick()
        driver.waitForText("Approved")
        // After approval, neither action button remains, the row itself stays, and the server
        // marks 8005 read.
        assertFalse(driver.showsText("Approve") || driver.showsText("Decline"))
        assertTrue(driver.showsText("Lena Marsh asked for edit access to Home Screens"))
        assertFalse(serverDrivenFeed().getValue("8005").getBoolean("is_unread"))
    }
}
