package com.norbenix.figma

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.norbenix.figma.compose.app.AuthenticationStep
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A logged-in user with the orgs delivered, on the home screen. */
abstract class HomeScenario {
    @get:Rule
    val compose = createEmptyComposeRule()
    protected val server = StubServer()
    protected lateinit var driver: AppDriver

    @After
    fun stopServer() = server.close()

    protected fun home(): AppDriver {
        driver = AppDriver(server, compose).start()
        driver.logIn()
        driver.waitUntil { driver.authenticationStep == AuthenticationStep.LOGGED_IN }
        driver.deliverOrgs()
        return driver
    }
}

@RunWith(RobolectricTestRunner::class)
class RecentsTest : HomeScenario() {
    @Test
    fun recentsListsTheOrgsFilesAndPrototypesNewestFirstAndSeeAllListsAll() {
        home()
        driver.waitForText("Dark mode")
        val home = driver.texts()
        assertInOrder(home, "Home Screens - Home", "Checkout Flow - Flow", "Home Screens", "Dark mode")
        assertFalse(home.contains("Metrics Dashboard")) // the other org's file

        compose.onAllNodesWithText(driver.app.getString(R.string.see_all))[1].performClick()
        driver.waitForText("Logo Explorations")
        assertInOrder(driver.texts(), "Home Screens", "Dark mode", "Checkout Flow", "Untitled sketch", "Logo Explorations")
    }
}

fun assertInOrder(texts: List<String>, vararg expected: String) {
    val positions = expected.map { texts.indexOf(it) }
    assertTrue("$texts should hold ${expected.toList()} in this order", positions.all { it >= 0 } && positions == positions.sorted())
}
