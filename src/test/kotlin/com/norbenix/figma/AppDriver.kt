package com.norbenix.figma

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.norbenix.figma.accounts.UserScope
import com.norbenix.figma.compose.app.AuthenticationStep
import com.norbenix.figma.compose.app.FigmaComposeAppViewModel
import com.norbenix.figma.network.livegraph.LiveGraphEventBus2
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Drives the app as its host would: starts MainActivity from the manifest's launcher intent against
 * the stand-in server, plays the browser's part of the login and the LiveGraph page (Robolectric's
 * WebView runs no JavaScript), and waits on the main looper.
 */
class AppDriver(private val server: StubServer, private val compose: ComposeTestRule) {
    val app: FigmaApplication = ApplicationProvider.getApplicationContext()
    lateinit var activity: ActivityController<MainActivity>
        private set
    private val answered = HashSet<ValueCallback<String>>()

    fun start(): AppDriver {
        startProviders(app)
        server.pointAppAtIt(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        return this
    }

    val authenticationStep: AuthenticationStep
        get() = ViewModelProvider(activity.get())[FigmaComposeAppViewModel::class.java].appState.value.authenticationStep

    /** Runs the main looper (and the LiveGraph page) until [done] holds. */
    fun waitUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out; on screen: ${runCatching { texts() }.getOrNull()}" }
            // The main looper's clock moves with the wait, so the app's delays and debounces pass.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            playLiveGraphPage()
            Thread.sleep(20)
        }
    }

    /** Runs the main looper for a while, for what must not happen. */
    fun settle(ms: Long = 1_000) {
        val until = System.currentTimeMillis() + ms
        waitUntil(ms + 5_000) { System.currentTimeMillis() > until }
    }

    fun showsText(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    fun waitForText(text: String) = waitUntil { showsText(text) }

    /**
     * Taps "Log in", follows the Custom Tab's grant page (signed in as the seeded user, or as [email])
     * and hands the redirect back to the app.
     */
    fun logIn(email: String? = null, grantSecret: (String) -> String = { it }) {
        waitForText(app.getString(R.string.log_in))
        compose.onNodeWithText(app.getString(R.string.log_in)).performClick()
        val grant = nextStartedActivity().data!!.let { if (email == null) it else it.buildUpon().appendQueryParameter("email", email).build() }
        val redirect = Uri.parse(browse(grant.toString()))
        val secret = redirect.getQueryParameter("g_secret")!!
        val deepLink = redirect.buildUpon().clearQuery().appendQueryParameter("g_secret", grantSecret(secret)).build()
        activity.newIntent(Intent(Intent.ACTION_VIEW, deepLink))
    }

    /** The next activity the app starts, once it starts one. */
    fun nextStartedActivity(): Intent {
        var next: Intent? = null
        waitUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** The text the app shares: the chooser it starts wraps a SEND intent that carries it. */
    fun sharedText(): String? {
        val chooser = nextStartedActivity()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        return send.getStringExtra(Intent.EXTRA_TEXT)
    }

    /** The browser's part: loads [url] and returns where the page redirects to. */
    fun browse(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        try {
            check(connection.responseCode == 302) { "grant page answered ${connection.responseCode}" }
            return connection.getHeaderField("Location")
        } finally {
            connection.disconnect()
        }
    }

    /** Restarts the app's screen: the activity goes away and [launch] starts a new one. */
    fun restart(launch: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!) {
        activity.pause().stop().destroy()
        activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
    }

    /**
     * Follows the task restart that the NavController asks for when a converted deep link carries
     * NEW_TASK: this activity finishes and the task starts again with the link.
     */
    fun followTaskRestart(): Intent {
        var relaunch: Intent? = null
        waitUntil { compose.waitForIdle(); shadowOf(app).nextStartedActivity?.also { relaunch = it } != null }
        check(activity.get().isFinishing) { "the task restart did not finish the old activity" }
        restart(relaunch!!)
        return relaunch!!
    }

    /** The URL the viewer's WebView loads, once there is one. */
    fun viewerUrl(): String {
        waitUntil { compose.waitForIdle(); webViews().isNotEmpty() }
        return shadowOf(webViews().single()).lastLoadedUrl
    }

    /** GETs a route of the stand-in server with the app's session cookie; returns the body. */
    fun fetch(path: String): String {
        val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        CookieManager.getInstance().getCookie(server.baseUrl)?.let { connection.setRequestProperty("Cookie", it) }
        try {
            return connection.inputStream.bufferedReader().readText()
        } finally {
            connection.disconnect()
        }
    }

    /** The JavaScript interface the app registered on its LiveGraph page, as the page calls it. */
    fun liveGraphPage(): LiveGraphEventBus2 =
        shadowOf(liveGraphWebView()!!).getJavascriptInterface("MobileApp") as LiveGraphEventBus2

    /** The page delivers the user's orgs (orgs-by-user subscription) from the stand-in server's data. */
    fun deliverOrgs() {
        val orgsByUser = org.json.JSONObject(fetch("/livegraph/orgs_by_user"))
        liveGraphPage().onOrgsByUserUpdate(
            "loaded", "[]",
            orgsByUser.getJSONArray("orgs").toString(),
            orgsByUser.getJSONArray("guestOrgs").toString(),
            orgsByUser.getJSONArray("personalTeamIds").toString(),
        )
    }

    /** All texts on screen, top to bottom. */
    fun texts(): List<String> = compose.onAllNodes(
        androidx.compose.ui.test.SemanticsMatcher.keyIsDefined(androidx.compose.ui.semantics.SemanticsProperties.Text),
        useUnmergedTree = true,
    ).fetchSemanticsNodes().sortedBy { it.boundsInRoot.top }
        .flatMap { node -> node.config[androidx.compose.ui.semantics.SemanticsProperties.Text].map { it.text } }

    /** The WebViews on screen. */
    fun webViews(): List<WebView> = webViewsIn(activity.get().window.decorView)

    fun webViewsIn(view: android.view.View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { webViewsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The hidden LiveGraph WebView of the logged-in user's connector, once it exists. */
    fun liveGraphWebView(): WebView? {
        val connector = UserScope.instanceIfLoggedIn?.liveGraphConnector2 ?: return null
        val field = connector.javaClass.getDeclaredField("webView").apply { isAccessible = true }
        return field.get(connector) as WebView?
    }

    /** The page side of LiveGraph: finishes loading the page and completes the scripts it is given. */
    private fun playLiveGraphPage() {
        val webView = runCatching { liveGraphWebView() }.getOrNull() ?: return
        val shadow = shadowOf(webView)
        if (shadow.lastLoadedUrl != null && loadedPages.add(webView)) {
            shadow.webViewClient.onPageFinished(webView, shadow.lastLoadedUrl)
        }
        val callback = shadow.lastEvaluatedJavascriptCallback ?: return
        if (answered.add(callback)) callback.onReceiveValue("null")
    }

    private val loadedPages = HashSet<WebView>()
}

/**
 * The host's part at process start that Robolectric leaves out: creates the content providers the
 * manifest declares (the libraries' initializers), as Android does before the app's first component.
 */
fun startProviders(app: android.app.Application) {
    val info = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS)
    info.providers?.forEach {
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>, it.authority)
    }
}
