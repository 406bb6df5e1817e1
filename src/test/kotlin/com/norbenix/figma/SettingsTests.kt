/*
 * UI tests for account settings, notification settings, log out, developer settings and the older
 * view-based settings sheet. SettingsScenario adds chained navigation on top of home().
 * accountSettings opens settings from the org avatar, and notificationSettings goes one screen
 * further. pushChannelOn reads the push channel back from the server, so a test can confirm that a
 * switch change reached it and was not only drawn. Most tests act through Compose semantics, but
 * SettingsSheetTest walks the dialog's View tree.
 */
package com.norbenix.figma

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.accounts.UserDiskPrefs
import com.norbenix.figma.compose.app.AuthenticationStep
import com.norbenix.figma.network.FIGMA_BASE_URL
import com.norbenix.figma.settings.SettingsDialogFragment
import com.norbenix.figma.settings.notification.screen.activity.NotificationSettingsActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A logged-in user on home, with account settings opened from the top bar's org avatar. */
abstract class SettingsScenario : HomeScenario() {
    /**
     * "N" is the avatar initial of the org that is current after home().
     */
    protected fun accountSettings(): AppDriver = home().also { openFromAvatar("N") }

    /** Taps the avatar of the current org, drawn as its [initial]. */
    protected fun openFromAvatar(initial: String) {
        // The test waits for the avatar to be drawn, and after the tap waits for the
        // teams_and_orgs text to confirm that settings opened.
        driver.waitForText(initial)
        compose.onNodeWithText(initial).performClick()
        driver.waitForText(driver.app.getString(R.string.teams_and_orgs))
    }

    /**
     * The node is scrolled to before the click because it may be below the fold of the settings
     * list.
     */
    protected fun tap(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    protected fun notificationSettings(): AppDriver = accountSettings().also {
        tap(it.app.getString(R.string.notification_settings_text))
        // The helper returns only once the comments row is shown, so callers can act on the screen
        // right away.
        it.waitForText("Comments on files")
    }

    /** The push channel as the stand-in server holds it. */
    protected fun pushChannelOn() = JSONObject(
        driver.fetch("/api/user_communication_preference?channel_type=push&policy_types_csv=FileComments")
    ).getJSONObject("meta").getBoolean("channelOn")
}

@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest : SettingsScenario() {
    @Test
    fun accountSettingsShowTheUserAndOrgsAndPickingAnOrgMakesItCurrent() {
        accountSettings()
        // The expected order is the user's name and email, then the current org, then the other
        // org.
        assertInOrder(driver.texts(), "Robin Vale", "robin.vale@example.com", "Northwind Studio", "Harbor Labs")

        // Shake to report goes to Instabug and is kept for the next start.
        val shake = UserDiskPrefs.UserPreference.InstabugShakeToReport()
        tap(driver.app.getString(R.string.instabug_setting_shake))
        // Each tap flips the stored preference, so the disk value is expected to become true and
        // then false again.
        driver.waitUntil { UserDiskPrefs.readFromDisk(shake, driver.app) }
        tap(driver.app.getString(R.string.instabug_setting_shake))
        driver.waitUntil { !UserDiskPrefs.readFromDisk(shake, driver.app) }
        // No assertion follows; the test only requires that the report_issue node can be found and
        // clicked.
        tap(driver.app.getString(R.string.report_issue))

        tap("Harbor Labs")
        // The second org's id is "2002"; picking it must make it the current org.
        driver.waitUntil { UserDataStore.currentOrg.value?.id == "2002" }
    }
}

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest : SettingsScenario() {
    @Test
    fun notificationSettingsShowTheSeededPreferencesAndTurningThePushChannelOffReachesTheServer() {
        notificationSettings()
        assertInOrder(driver.texts(), driver.app.getString(R.string.push_notifcation_channel_title),
            "Comments on files", "All comments", "Mentions and replies", "None")
        // onNode fails if more than one toggleable node exists, so the screen is expected to have
        // a single switch, seeded on.
        compose.onNode(isToggleable()).assertIsOn().performClick()
        // The server is polled until it records the channel as off.
        driver.waitUntil { !pushChannelOn() }
        compose.onNode(isToggleable()).assertIsOff()
    }
}

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsFailureTest : SettingsScenario() {
    @Test
    fun aFailedChangeRollsTheSwitchBack() {
        notificationSettings()
        // With the server closed, the change request made by the click cannot succeed.
        server.close()
        compose.onNode(isToggleable()).performClick()
        // settle() lets the failed request finish; the switch is then expected to be back on.
        driver.settle()
        compose.onNode(isToggleable()).assertIsOn()
    }
}

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsActivityTest : SettingsScenario() {
    @Test
    fun theNotificationSettingsActivityShowsAndChangesThePreferences() {
        // The activity is built from its own createIntent instead of being reached through
        // settings; home() still provides the logged-in user.
        home()
        Robolectric.buildActivity(NotificationSettingsActivity::class.java, NotificationSettingsActivity.createIntent(driver.app)).setup()
        driver.waitForText("Comments on files")
        compose.onNode(isToggleable()).performClick()
        driver.waitUntil { !pushChannelOn() }
    }
}

@RunWith(RobolectricTestRunner::class)
class LogOutFromSettingsTest : SettingsScenario() {
    @Test
    fun logOutFromSettingsAfterConfirmingReturnsToOnboarding() {
        accountSettings()
        tap(driver.app.getString(R.string.log_out))
        driver.waitForText(driver.app.getString(R.string.log_out_alert_message))
        // The log_out text is on both the settings row and the confirm button. Requiring a click
        // action and a dialog ancestor selects the button.
        compose.onNode(hasText(driver.app.getString(R.string.log_out)) and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        driver.waitUntil { driver.authenticationStep == AuthenticationStep.ONBOARDING }
        // Log out must reach the server as GET /logout before the test counts it as done.
        assertTrue(server.log().contains("GET /logout"))
    }
}

// A Compose dialog holding a text field never idles under Robolectric on windows wider than 320dp,
// so this test runs on a 320dp-wide screen.
@Config(qualifiers = "w320dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class DeveloperSettingsTest : SettingsScenario() {
    @Test
    fun aLocalServerAddressIsStoredAndBecomesTheBaseUrlOnRestart() {
        // A second server with its own log becomes the new address; use closes it when the test
        // ends.
        StubServer(java.io.File("target/stub-server-2.log")).use { local ->
            // Developer settings are for internal users only.
            driver = AppDriver(server, compose).start()
            // A different user is logged in here instead of through home(), and
            // openFromAvatar("Q") uses that user's org initial.
            driver.logIn("ines.calder@maker.example")
            driver.waitUntil { driver.authenticationStep == AuthenticationStep.LOGGED_IN }
            driver.deliverOrgs()
            openFromAvatar("Q")
            tap(driver.app.getString(R.string.developer_settings))
            tap(driver.app.getString(R.string.restart_on_local_dev_server))
            driver.waitUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction()).performTextReplacement(local.baseUrl)
            compose.onNodeWithText(driver.app.getString(R.string.restart)).performClick()
            // Restarting on the new address is expected to return to onboarding.
            driver.waitUntil { driver.authenticationStep == AuthenticationStep.ONBOARDING }
            assertEquals(local.baseUrl, UserDiskPrefs.readFromDisk(UserDiskPrefs.UserPreference.AdminPreference.OverriddenBaseUrl, driver.app))
            // The address is checked both as the stored preference and as the base URL in use.
            assertEquals(local.baseUrl, FIGMA_BASE_URL)

            driver.logIn()
            driver.waitUntil { driver.authenticationStep == AuthenticationStep.LOGGED_IN }
            // A login request showing up in the second server's log shows that requests now go to
            // the new address.
            assertTrue(local.log().contains("POST /api/session/app_auth/redeem"))
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class SettingsSheetTest : SettingsScenario() {
    @Test
    fun theOlderSettingsSheetShowsTheUserAndOrgsAndPickingAnOrgMakesItCurrent() {
        home()
        // A bare AppCompatActivity only hosts the fragment.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = SettingsDialogFragment()
        sheet.show(host.supportFragmentManager, "settings")
        // dialog and window can be null until the sheet is shown, so the safe calls keep the wait
        // polling instead of throwing.
        driver.waitUntil { textViews(sheet.dialog?.window?.decorView).any { it.text == "Harbor Labs" } }
        assertInOrder(textViews(sheet.dialog!!.window!!.decorView).map { it.text.toString() },
            "Robin Vale", "robin.vale@example.com", "Northwind Studio", "Harbor Labs", driver.app.getString(R.string.report_issue))

        // The org's TextView may not carry the click listener itself, so clickableParent climbs to
        // the view that does.
        clickableParent(textViews(sheet.dialog!!.window!!.decorView).first { it.text == "Harbor Labs" }).performClick()
        val user = UserDataStore.currentUser.value!!
        // The choice is checked through the current user's stored org id, and the sheet is then
        // expected to dismiss itself.
        driver.waitUntil { UserDiskPrefs.readFromDisk(UserDiskPrefs.UserPreference.CurrentOrgIdPreference(user), driver.app) == "2002" }
        driver.waitUntil { !sheet.isAdded }
    }

    /**
     * TextViews are collected depth first in child order, so the list follows layout order, as
     * assertInOrder needs.
     */
    private fun textViews(view: View?): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The method moves up one parent at a time until it reaches a view with click listeners.
     */
    private fun clickableParent(view: View): View = if (view.hasOnClickListeners()) view else clickableParent(view.parent as View)
}
