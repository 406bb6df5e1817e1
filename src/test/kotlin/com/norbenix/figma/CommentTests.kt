package com.norbenix.figma

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.percentOffset
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A logged-in user in the file viewer of KeyHomeA1, with comments shown on the page. */
abstract class CommentScenario : HomeScenario() {
    /**
     * The file key in every link, endpoint path and script check below.
     */
    protected val fileKey = "KeyHomeA1"

    /** Opens the file through its figma:// link; the page reports its comment visibility. */
    protected fun inFileViewer(link: String = "figma://file/$fileKey/Home-Screens"): AppDriver {
        home()
        // The link reaches the running MainActivity as a new intent. followTaskRestart then
        // follows the task restart it causes. Only after that are the viewer URL and the page's
        // visibility report handled.
        driver.activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(driver.app, MainActivity::class.java))
        driver.followTaskRestart()
        driver.viewerUrl()
        page("updateCommentVisibility", true)
        return driver
    }

    /**
     * Mutable so that a test can switch to another interface name before inFileViewer, as
     * PrototypeCommentTest does for its prototype link.
     */
    protected var eventBus = "FileViewerEventBus"

    /** Calls [method] of the viewer page's event bus interface ("FileViewerEventBus"), as the page does. */
    protected fun page(method: String, vararg args: Any) {
        // Takes the first WebView on which the interface is registered; firstNotNullOf throws when
        // none has it.
        val bus = driver.webViews().firstNotNullOf { shadowOf(it).getJavascriptInterface(eventBus) }
        // single throws unless exactly one public method has that name, and invoke needs [args] to
        // fit its parameters, such as the Boolean given to updateCommentVisibility.
        bus.javaClass.methods.single { it.name == method }.invoke(bus, *args)
        driver.settle(200)
    }

    /** The page's LiveGraph client delivers the thread [rootId] from the stand-in server's data. */
    protected fun deliverThread(rootId: String) {
        // When the payload has no commentThread, the text "undefined" is passed in its place,
        // alongside the payload's lookup status.
        val payload = org.json.JSONObject(driver.fetch("/livegraph/comment_thread?file_key=$fileKey&root_id=$rootId"))
        driver.liveGraphPage().onCommentThreadUpdate(
            fileKey, rootId, "loaded", "[]",
            payload.optJSONObject("commentThread")?.toString() ?: "undefined", payload.getString("lookupStatus"),
        )
    }

    /** Taps the pin of [rootId] and plays the thread's subscription. */
    protected fun openThread(rootId: String) {
        page("requestToSelectCommentPin", rootId)
        // Waits until the app has evaluated the subscribe call for this thread, so that the
        // delivery answers an existing subscription.
        until { "LiveGraphClient.subCommentThread('$fileKey', '$rootId')" in scripts() }
        deliverThread(rootId)
    }

    /** The thread [rootId] as the stand-in server holds it now. */
    protected fun thread(rootId: String) = JSONObject(driver.fetch("/livegraph/comment_thread?file_key=$fileKey&root_id=$rootId"))

    /** The composer's text field, tapped so that it takes the focus and starts composing. */
    protected fun composer(): SemanticsNodeInteraction = compose.onNode(hasSetTextAction()).also { it.performClick(); driver.settle(300) }

    /** The composer's buttons under the text field, left to right; the last one sends. */
    protected fun trayButtons(): List<SemanticsNodeInteraction> {
        // A button belongs to the tray when its top edge is at or below the text field's bottom
        // edge; of those, only the row with the smallest top is kept.
        val field = compose.onNode(hasSetTextAction()).fetchSemanticsNode().boundsInRoot
        // withIndex keeps each node's position in onAllNodes(hasClickAction()), which is queried
        // again with the same matcher to get an interaction for it.
        val nodes = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().withIndex()
            .filter { it.value.boundsInRoot.top >= field.bottom }
        // minOf throws when nothing clickable lies below the field.
        val row = nodes.minOf { it.value.boundsInRoot.top }
        return nodes.filter { it.value.boundsInRoot.top == row }.sortedBy { it.value.boundsInRoot.left }
            .map { compose.onAllNodes(hasClickAction())[it.index] }
    }

    /**
     * Asserting enabled first makes a test fail here instead of clicking a disabled send button
     * without effect.
     */
    protected fun send() = trayButtons().last().also { it.assertIsEnabled() }.performClick()

    /** The icons in the header of [author]'s comment: the overflow menu, then (on the thread) resolve. */
    protected fun headerIcon(author: String, index: Int) =
        compose.onAllNodes(hasClickAction() and hasParent(hasText(author)))[index].performClick()

    /** Opens the overflow menu of [author]'s comment and picks [action]. */
    protected fun menu(author: String, action: String) {
        // Index 0 is the overflow icon among the clickables whose parent carries the author's
        // name.
        headerIcon(author, 0)
        waitForText(action)
        driver.settle(1_000) // the sheet slides in
        compose.onNodeWithText(action).performClick()
        driver.settle(500)
    }

    /**
     * The calls passed in end in a space, so "…/comments/5002 " does not match a request to
     * "…/comments/5002/reactions".
     */
    protected fun requested(call: String) = until { server.log().contains(call) }

    /** Waits, letting Compose settle each round, until [done] holds. */
    protected fun until(done: () -> Boolean) = driver.waitUntil { compose.waitForIdle(); done() }

    protected fun waitForText(text: String) = until { driver.showsText(text) }

    /** The scripts the app has evaluated in its pages so far (the WebView controller logs each one). */
    protected fun scripts(): List<String> = ShadowLog.getLogsForTag("WebView").map { it.msg.removePrefix("Executing JS request: ") }
}

@RunWith(RobolectricTestRunner::class)
class OpenThreadTest : CommentScenario() {
    @Test
    fun tappingAPinShowsTheThreadsCommentAndReplies() {
        inFileViewer()
        openThread("5001")
        waitForText("Can we make the header smaller?")
        assertInOrder(driver.texts(), "Can we make the header smaller?", "Sure, I will try 48px.")
        assertTrue(driver.showsText("Omar Brandt"))
    }
}

@RunWith(RobolectricTestRunner::class)
class ResolvedThreadTest : CommentScenario() {
    @Test
    fun openingAResolvedThreadLeavesThePinsShown() {
        inFileViewer()
        openThread("5004")
        waitForText("Settings icons need labels.")
        driver.settle(500)
        // A resolved thread must not make the app turn comment visibility off on the page.
        assertFalse(scripts().contains("window.FigmaMobile._set_comments_visibility(false)"))
    }
}

@RunWith(RobolectricTestRunner::class)
class ThreadDeepLinkTest : CommentScenario() {
    @Test
    fun aFileLinkWithARootIdHandsTheIdToThePageWhichOpensTheThread() {
        inFileViewer("figma://file/$fileKey/Home-Screens#5001")
        // The WebView's last loaded URL must keep the link's #5001 root id; the URL itself is the
        // assertion message.
        val url = shadowOf(driver.webViews().first()).lastLoadedUrl
        assertTrue(url, url.endsWith("#5001"))
        openThread("5001") // the page (stubs' file_viewer_bridge) selects the pin of the URL's #root id
        waitForText("Can we make the header smaller?")
    }
}

@RunWith(RobolectricTestRunner::class)
class PrototypeCommentTest : CommentScenario() {
    @Test
    fun tappingAPinInThePrototypeViewerShowsTheThread() {
        // Set before inFileViewer, because page() looks up the interface by this name.
        eventBus = "PrototypeViewerEventBus"
        inFileViewer("figma://proto/$fileKey/Home?node-id=1-10")
        openThread("5001")
        waitForText("Sure, I will try 48px.")
    }
}

@RunWith(RobolectricTestRunner::class)
class ReplyTest : CommentScenario() {
    @Test
    fun anEmptyReplyCantBeSentAndASentReplyReachesTheServerAndShowsWithItsEmoji() {
        inFileViewer()
        openThread("5001")
        waitForText("Can we make the header smaller?")
        composer()
        // With the field focused but still empty, the send button is disabled.
        trayButtons().last().assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("Looks good now :+1:")
        send()
        requested("POST /api/file/$fileKey/comments/5001 ")
        // The server stores the shortcode as typed; the emoji only shows after the thread is
        // delivered back.
        assertTrue(thread("5001").toString().contains("Looks good now :+1:"))
        deliverThread("5001")
        waitForText("Looks good now \uD83D\uDC4D") // the shortcode shows as its emoji
    }
}

@RunWith(RobolectricTestRunner::class)
class CommentLinkTest : CommentScenario() {
    @Test
    fun tappingALinkWhoseSchemeIsCapitalisedOpensItAsWritten() {
        inFileViewer()
        openThread("5001")
        waitForText("Can we make the header smaller?")
        composer().performTextInput("Https://example.com/spec")
        send()
        requested("POST /api/file/$fileKey/comments/5001 ")
        deliverThread("5001")
        waitForText("Https://example.com/spec")
        // A tap a quarter of the way into the text lands on the link, once the delivered reply with it is laid out.
        var opened: Intent? = null
        driver.waitUntil {
            // The tap is repeated each round until the link is laid out. nextStartedActivity hands
            // each started intent out once, so it is kept in [opened] when found.
            compose.onNodeWithText("Https://example.com/spec", useUnmergedTree = true).performTouchInput { click(percentOffset(0.25f, 0.5f)) }
            shadowOf(driver.app).nextStartedActivity?.also { opened = it } != null
        }
        // The opened intent keeps the capital "H" exactly as typed.
        assertEquals("Https://example.com/spec", opened!!.dataString)
    }
}

@RunWith(RobolectricTestRunner::class)
class EditAndDeleteTest : CommentScenario() {
    @Test
    fun anEditAndADeleteOfTheUsersReplyReachTheServer() {
        inFileViewer()
        openThread("5001")
        waitForText("Sure, I will try 48px.")
        menu("Robin Vale", driver.app.getString(R.string.edit_comment_menu_action))
        // Edit puts the reply's current text into the field; the test waits for that before
        // replacing it.
        until { compose.onAllNodes(hasSetTextAction() and hasText("Sure, I will try 48px.")).fetchSemanticsNodes().isNotEmpty() }
        // performTextReplacement swaps out the whole field text, where performTextInput would add
        // to it.
        compose.onNode(hasSetTextAction()).performTextReplacement("Sure, 40px then.")
        send()
        // The edit is sent as a PUT on the reply, 5002, not on the thread root 5001.
        requested("PUT /api/file/$fileKey/comments/5002 ")
        assertTrue(thread("5001").toString().contains("Sure, 40px then."))

        menu("Robin Vale", driver.app.getString(R.string.delete_comment_reply_menu_action))
        requested("DELETE /api/file/$fileKey/comments/5002 ")
        // After the delete, the reply's id appears nowhere in the thread's JSON.
        assertFalse(thread("5001").toString().contains("5002"))
    }
}

@RunWith(RobolectricTestRunner::class)
class DeleteThreadTest : CommentScenario() {
    @Test
    fun deletingTheUsersThreadAsksToConfirmFirst() {
        inFileViewer()
        openThread("5004")
        waitForText("Settings icons need labels.")
        menu("Robin Vale", driver.app.getString(R.string.delete_comment_thread_menu_action))
        waitForText(driver.app.getString(R.string.confirm_delete_comment_thread_dialog_title))
        // Nothing is deleted while the confirmation dialog is only showing.
        assertFalse(server.log().contains("DELETE /api/file/$fileKey/comments/5004 "))
        compose.onNodeWithText(driver.app.getString(R.string.confirm_delete_comment_thread_dialog_primary_button_text)).performClick()
        requested("DELETE /api/file/$fileKey/comments/5004 ")
        // Once deleted, the server reports the thread's lookupStatus as DELETED.
        assertEquals("DELETED", thread("5004").getString("lookupStatus"))
    }
}

@RunWith(RobolectricTestRunner::class)
class ResolveTest : CommentScenario() {
    @Test
    fun resolvingTheThreadSendsResolvedAtAfterTheDebounceAndUndoUnresolvesIt() {
        inFileViewer()
        openThread("5001")
        waitForText("Can we make the header smaller?")
        // Index 1 is the resolve icon, which sits after the overflow icon in the root comment's
        // header.
        headerIcon("Tessa Quill", 1)
        requested("PUT /api/file/$fileKey/comments/5001 ")
        assertTrue(thread("5001").getJSONObject("commentThread").getBoolean("isResolved"))

        // The page brings the resolved thread: the viewer closes and offers to undo, which unresolves it.
        deliverThread("5001")
        waitForText(driver.app.getString(R.string.undo))
        compose.onNodeWithText(driver.app.getString(R.string.undo)).performClick()
        // Three parts mean two PUTs on the thread: the resolve and the undo.
        until { server.log().split("PUT /api/file/$fileKey/comments/5001 ").size == 3 }
        assertFalse(thread("5001").getJSONObject("commentThread").getBoolean("isResolved"))
    }
}

@RunWith(RobolectricTestRunner::class)
class ReactionTest : CommentScenario() {
    @Test
    fun aReactionTogglesOnTheServerAndInTheBar() {
        inFileViewer()
        openThread("5001")
        waitForText("Sure, I will try 48px.")
        // The reply's +1 (from Tessa) is the second reaction button with a count of 1.
        compose.onAllNodesWithText("1")[1].performClick()
        requested("POST /api/file/$fileKey/comments/5002/reactions ")
        // The count goes from 1 to 2 once the user's own reaction is added.
        waitForText("2")
        assertEquals(2, thread("5001").getJSONObject("commentThread").getJSONArray("replies").getJSONObject(0).getJSONArray("reactions").length())

        compose.onNodeWithText("2").performClick()
        requested("DELETE /api/file/$fileKey/comments/5002/reactions ")
        // Removing the reaction brings the count back to 1, so the "2" disappears.
        until { !driver.showsText("2") }
        assertEquals(1, thread("5001").getJSONObject("commentThread").getJSONArray("replies").getJSONObject(0).getJSONArray("reactions").length())
    }
}

@RunWith(RobolectricTestRunner::class)
class CopyLinkTest : CommentScenario() {
    @Test
    fun copyLinkPutsTheFileUrlWithTheRootIdOnTheClipboard() {
        inFileViewer()
        openThread("5004")
        waitForText("Settings icons need labels.")
        menu("Robin Vale", driver.app.getString(R.string.copy_comment_link_menu_action))
        val clipboard = driver.app.getSystemService(ClipboardManager::class.java)
        // The clip may be set after the menu action returns, so the test waits for its text.
        until { clipboard.primaryClip?.getItemAt(0)?.text != null }
        // The copied link is the base URL, /file/, the file key, then # and the thread's root id.
        assertEquals("${server.baseUrl}/file/$fileKey#5004", clipboard.primaryClip!!.getItemAt(0).text)
    }
}

@RunWith(RobolectricTestRunner::class)
class MarkUnreadTest : CommentScenario() {
    @Test
    fun markUnreadSendsTheThreadsIdAndTheServerMarksItUnread() {
        inFileViewer()
        openThread("5004")
        waitForText("Settings icons need labels.")
        // The thread starts out read, so the later false is caused by the menu action.
        assertTrue(thread("5004").getJSONObject("commentThread").getBoolean("isRead"))
        menu("Robin Vale", driver.app.getString(R.string.mark_comment_unread_menu_action))
        requested("POST /api/file/$fileKey/unread_comments ")
        assertFalse(thread("5004").getJSONObject("commentThread").getBoolean("isRead"))
    }
}

@RunWith(RobolectricTestRunner::class)
class MentionTest : CommentScenario() {
    @Test
    fun typingAtAndPartOfANameListsTheContactAndTheReplyLinksTheirProfile() {
        inFileViewer()
        openThread("5001")
        waitForText("Can we make the header smaller?")
        composer().performTextInput("@Tes")
        // The contacts query carries the text typed after "@", here "Tes".
        requested("GET /api/mobile/contacts/$fileKey?query=Tes")
        waitForText("tessa.quill@example.com")
        compose.onNodeWithText("tessa.quill@example.com").performClick()
        // A substring match allows other text around the inserted name in the field.
        until { compose.onAllNodes(hasSetTextAction() and hasText("@Tessa Quill", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        send()
        requested("POST /api/file/$fileKey/comments/5001 ")
        val reply = thread("5001").getJSONObject("commentThread").getJSONArray("replies").let { it.getJSONObject(it.length() - 1) }
        // The dropdown inserts the name as a link to the user's profile (createUserProfileDeepLink).
        assertTrue(reply.toString(), reply.getJSONArray("messageMetaStylized").toString().contains("${server.baseUrl}/user/1002".replace("/", "\\/")))
    }
}

@RunWith(RobolectricTestRunner::class)
class BoldTest : CommentScenario() {
    @Test
    fun boldTextIsSentWithItsStyle() {
        inFileViewer()
        openThread("5001")
        waitForText("Can we make the header smaller?")
        composer()
        trayButtons().first().performClick() // the formatting tray
        driver.settle(300)
        trayButtons()[1].performClick() // bold
        compose.onNode(hasSetTextAction()).performTextInput("Important")
        send()
        requested("POST /api/file/$fileKey/comments/5001 ")
        val reply = thread("5001").getJSONObject("commentThread").getJSONArray("replies").let { it.getJSONObject(it.length() - 1) }
        // Bold text is sent with a styles array holding "b".
        assertTrue(reply.toString(), reply.getJSONArray("messageMetaStylized").toString().contains("\"styles\":[\"b\"]"))
    }
}

@RunWith(RobolectricTestRunner::class)
class DraftCommentTest : CommentScenario() {
    @Test
    fun aLongPressStartsADraftAndSubmittingEvaluatesTheDraftWithItsMessageMeta() {
        inFileViewer()
        // Plays the page asking for a draft pin at 40.0, 60.0, then waits for the app to evaluate
        // its add-draft script.
        page("requestToAddDraftCommentPin", 40.0, 60.0)
        until { scripts().any { it.startsWith("window.FigmaMobile._add_draft_comment(") } }
        composer().performTextInput("A new idea")
        send()
        until { scripts().any { it.startsWith("window.FigmaMobile._submit_comment_draft(") } }
        // Takes the last submit script, in case several were logged.
        val draft = scripts().last { it.startsWith("window.FigmaMobile._submit_comment_draft(") }
        // The draft's message meta must hold the typed text under "t".
        assertTrue(draft, draft.contains("{\"t\":\"A new idea\""))
    }
}
