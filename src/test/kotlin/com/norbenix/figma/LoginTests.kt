/*
 * Login and session tests. Each test class starts the app with its own AppDriver and a server
 * seeded from a JSON file. LoginScenario holds the compose rule, server and driver. Its loggedIn()
 * starts the app, logs in and waits for the LOGGED_IN step. The tests cover the redeem deep link,
 * wrong grant secrets, a restart with a kept session, logout, a 401 from /api/user, the org list
 * from LiveGraph and a killed LiveGraph renderer. Session state is checked through the session
 * cookie in CookieManager and the server's request log.
 */
package com.norbenix.figma

import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.RenderProcessGoneDetail
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.norbenix.figma.accounts.AuthRepository
import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.accounts.UserDiskPrefs
import com.norbenix.figma.compose.app.AuthenticationStep
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** One process per scenario: each test class below starts the app once against its own server. */
abstract class LoginScenario {
    /**
     * An empty compose rule launches no activity of its own, so the driver decides what starts and
     * when.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /** The stand-in server's seed data. */
    protected open val seedData: java.io.File get() = java.io.File("stubs/data.json")
    /**
     * Built while the base class initializes, so a seedData override must not read subclass
     * fields, which are not yet set at this point.
     */
    protected val server = StubServer(data = seedData)
    /**
     * Set either by loggedIn() or directly by tests that need a different start.
     */
    protected lateinit var driver: AppDriver

    @After
    fun stopServer() = server.close()

    protected fun loggedIn(): AppDriver {
        driver = AppDriver(server, compose).start()
        driver.logIn()
        // Login finishes asynchronously, so this wait makes loggedIn() return only once the app
        // has reached LOGGED_IN.
        driver.waitUntil { driver.authenticationStep == AuthenticationStep.LOGGED_IN }
        return driver
    }

    /**
     * getCookie returns null when there are no cookies. orEmpty turns that into "", so contains
     * checks simply come out false.
     */
    protected fun sessionCookie() = CookieManager.getInstance().getCookie(server.baseUrl).orEmpty()
}

@RunWith(RobolectricTestRunner::class)
class LogInTest : LoginScenario() {
    @Test
    fun logInThroughTheRedeemDeepLinkReachesHome() {
        loggedIn()
        driver.waitForText(driver.app.getString(R.string.title_recents_tab))
        // The session cookie comes from the redeem response.
        assertTrue(sessionCookie().contains("figma.authn="))
    }
}

@RunWith(RobolectricTestRunner::class)
class WrongGrantSecretTest : LoginScenario() {
    @Test
    fun aWrongGrantSecretStaysOnOnboardingWithoutASession() {
        driver = AppDriver(server, compose).start()
        // The lambda changes the secret before it is sent. Reversing gives a different string for
        // any secret that is not a palindrome.
        driver.logIn { secret -> secret.reversed() }
        // Waits for the redeem request to reach the server. Without this, the ONBOARDING check
        // below could pass before the login attempt had even happened.
        driver.waitUntil { server.log().contains("/api/session/app_auth/redeem") }
        driver.settle()
        assertEquals(AuthenticationStep.ONBOARDING, driver.authenticationStep)
        // The log-in button is usable again after the failed redeem.
        compose.onNodeWithText(driver.app.getString(R.string.log_in)).assertIsEnabled()
        assertTrue(!sessionCookie().contains("figma.authn="))
    }
}

@RunWith(RobolectricTestRunner::class)
class WrongGrantSecretOnANewScreenTest : LoginScenario() {
    @Test
    fun aWrongGrantSecretReachingANewScreenOffersTheLogInAgain() {
        driver = AppDriver(server, compose).start()
        driver.waitForText(driver.app.getString(R.string.log_in))
        compose.onNodeWithText(driver.app.getString(R.string.log_in)).performClick()
        // browse follows the login URL the app opened and returns the redirect it ends at.
        val redirect = Uri.parse(driver.browse(driver.nextStartedActivity().data.toString()))
        // The app's screen was gone when the browser handed the link back, so a new one opens it.
        driver.restart(Intent(Intent.ACTION_VIEW, redirect.buildUpon().clearQuery().appendQueryParameter("g_secret", "wrong").build()))
        driver.waitUntil { driver.authenticationStep == AuthenticationStep.ONBOARDING }
    }
}

@RunWith(RobolectricTestRunner::class)
class RestartWithSessionTest : LoginScenario() {
    @Test
    fun aRestartWithTheSessionGoesStraightToHome() {
        // restart() starts the app again with the cookie set by the first login.
        loggedIn().restart()
        driver.waitUntil { driver.authenticationStep == AuthenticationStep.LOGGED_IN }
        driver.waitForText(driver.app.getString(R.string.title_recents_tab))
        // Counts redeem requests across both starts. Exactly one means the second start reused the
        // stored session.
        assertEquals(1, server.log().split("\n").count { it.contains("/api/session/app_auth/redeem") })
    }
}

@RunWith(RobolectricTestRunner::class)
class LogOutTest : LoginScenario() {
    @Test
    fun logOutReturnsToOnboardingWithoutASession() {
        loggedIn()
        // Logout is called directly, not through the UI.
        AuthRepository.logout()
        driver.waitUntil { driver.authenticationStep == AuthenticationStep.ONBOARDING }
        driver.waitForText(driver.app.getString(R.string.log_in))
        assertTrue(server.log().contains("GET /logout"))
        // Logout also clears the stored user.
        assertNull(UserDataStore.currentUser.value)
    }
}

@RunWith(RobolectricTestRunner::class)
class UnauthorizedUserRequestTest : LoginScenario() {
    @Test
    fun aRejectedUserRequestLogsOut() {
        // A session cookie left from a session the server has since ended: /api/user answers 401.
        CookieManager.getInstance().setCookie(server.baseUrl, "figma.authn=ended-session")
        driver = AppDriver(server, compose).start()
        // The ended session leads back to onboarding.
        driver.waitUntil { driver.authenticationStep == AuthenticationStep.ONBOARDING }
        // The same 401 also fails the user fetch; whichever message the app set last is shown.
        driver.waitUntil {
            driver.showsText(driver.app.getString(R.string.auth_error_toast_message)) ||
                driver.showsText(driver.app.getString(R.string.get_user_error_toast_message))
        }
        // Matches the log line's request and status, so the app's /api/user call must have drawn
        // the 401.
        assertTrue(server.log().contains("GET /api/user HTTP/1.1\" 401"))
        // The rejected cookie is removed.
        assertTrue(!sessionCookie().contains("figma.authn="))
    }
}

@RunWith(RobolectricTestRunner::class)
class OrgListTest : LoginScenario() {
    @Test
    fun theOrgListAndCurrentOrgArriveFromLiveGraph() {
        loggedIn()
        // Observed as the screens observe them, so their values follow the sources.
        UserDataStore.userOrganizations.observeForever {}
        UserDataStore.currentOrg.observeForever {}
        val orgsByUser = JSONObject(driver.fetch("/livegraph/orgs_by_user"))
        // The org list, guest orgs and personal team ids from one fetched JSON body are passed as
        // separate JSON array strings.
        driver.liveGraphPage().onOrgsByUserUpdate(
            "loaded", "[]",
            orgsByUser.getJSONArray("orgs").toString(),
            orgsByUser.getJSONArray("guestOrgs").toString(),
            orgsByUser.getJSONArray("personalTeamIds").toString(),
        )
        driver.waitUntil { UserDataStore.currentOrg.value != null }
        // The ids come in that order, and the third entry has no id.
        assertEquals(listOf("2001", "2002", null), UserDataStore.userOrganizations.value!!.map { it.id })
        // With no choice stored, the first org, 2001, is current.
        assertEquals("2001", UserDataStore.currentOrg.value!!.id)

        // Switching org: the choice becomes current and is kept for this user.
        UserDataStore.setCurrentOrg(UserDataStore.userOrganizations.value!!.first { it.id == "2002" })
        driver.waitUntil { UserDataStore.currentOrg.value?.id == "2002" }
        val user = UserDataStore.currentUser.value!!
        // The choice is stored on disk under a key for this user.
        assertEquals("2002", UserDiskPrefs.readFromDisk(UserDiskPrefs.UserPreference.CurrentOrgIdPreference(user), driver.app))
    }
}

@RunWith(RobolectricTestRunner::class)
class LiveGraphRendererKilledTest : LoginScenario() {
    @Test
    fun aLiveGraphRendererKilledBySystemIsHandled() {
        loggedIn()
        // Waits until the LiveGraph WebView exists and has loaded a URL, so its WebViewClient is
        // in place.
        driver.waitUntil { driver.liveGraphWebView()?.let { shadowOf(it).lastLoadedUrl } != null }
        val webView = driver.liveGraphWebView()!!
        val killed = object : RenderProcessGoneDetail() {
            // didCrash false reports a renderer the system killed rather than one that crashed.
            override fun didCrash() = false
            override fun rendererPriorityAtExit() = 0
        }
        // By the WebViewClient contract, false would end the app process.
        assertTrue(shadowOf(webView).webViewClient.onRenderProcessGone(webView, killed))
    }
}
