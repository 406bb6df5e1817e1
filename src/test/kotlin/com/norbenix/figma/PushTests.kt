/*
 * Robolectric tests for push handling: a messaging service that gets data messages and new tokens,
 * and a broadcast receiver for session timeout reminders. The first two tests build on the
 * logged-in home state from HomeScenario. They create the service directly with
 * Robolectric.buildService and check the result through the shadow NotificationManager or the
 * server's request log. The reminder test needs no login. It grants POST_NOTIFICATIONS itself and
 * idles the main looper after each broadcast, so the receiver has run before anything is asserted.
 */
package com.norbenix.figma

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.norbenix.figma.accounts.AuthRepository
import com.norbenix.figma.firebase.service.FigmaFirebaseMessagingService
import com.norbenix.figma.idletimeout.notification.SessionTimeoutReminderAlarmReceiver
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushMessageTest : HomeScenario() {
    @Test
    fun aDataMessagePostsTheCommentWithItsGroupSummaryAndTappingItOpensTheFile() {
        // home() must come first so that the message reaches an app with a logged-in user and
        // delivered orgs.
        home()
        val service = Robolectric.buildService(FigmaFirebaseMessagingService::class.java).create().get()
        val notifications = shadowOf(driver.app.getSystemService(NotificationManager::class.java))

        // A message with no data map is the empty case, and it is expected to post nothing.
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm").build())
        assertEquals(0, notifications.allNotifications.size)

        service.onMessageReceived(RemoteMessage.Builder("sender@fcm").setData(mapOf(
            "category" to "COMMENT_NOTIFICATION", "title" to "Tessa Quill", "subtitle" to "Home Screens",
            "body" to "Can we try the darker header?", "thread-id" to "thread-5001", "notification_uid" to "8001",
            "destination" to "${server.baseUrl}/file/KeyHomeA1/Home-Screens",
        )).build())
        // The data message is expected to post exactly two notifications: a group summary, found
        // by FLAG_GROUP_SUMMARY, and the comment itself. single() fails if either part has more
        // than one.
        val (summaries, comments) = notifications.allNotifications.partition { it.flags and Notification.FLAG_GROUP_SUMMARY != 0 }
        val comment = comments.single()
        // The title is expected to join the title and subtitle values with a bullet between them.
        assertEquals("Tessa Quill • Home Screens", comment.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("thread-5001", summaries.single().group)
        // Both notifications take their group from the thread-id value.
        assertEquals("thread-5001", comment.group)

        // savedIntent is the Intent inside the notification's PendingIntent, so restarting the
        // driver with it replays a tap on the notification.
        driver.restart(shadowOf(comment.contentIntent).savedIntent)
        driver.followTaskRestart()
        // The expected URL is the destination value plus the query
        // viewer=1&comments-enabled=1&locale=en.
        assertEquals("${server.baseUrl}/file/KeyHomeA1/Home-Screens?viewer=1&comments-enabled=1&locale=en", driver.viewerUrl())
    }
}

@RunWith(RobolectricTestRunner::class)
class PushTokenTest : HomeScenario() {
    @Test
    fun aNewTokenIsRegisteredForTheLoggedInUserAndUnregisteredOnLogOut() {
        home()
        Robolectric.buildService(FigmaFirebaseMessagingService::class.java).create().get().onNewToken("token-42")
        // Only the start of the request is matched, so any operating_system value passes.
        // waitUntil lets the request arrive after onNewToken returns.
        driver.waitUntil { server.log().contains("POST /api/mobile-app/token-registration?firebase_token=token-42&operating_system=") }

        AuthRepository.logout()
        // The match includes the 200 status, so a DELETE that failed for the same token does not
        // satisfy the wait.
        driver.waitUntil { server.log().contains("DELETE /api/mobile-app/token-registration?firebase_token=token-42 HTTP/1.1\" 200") }
    }
}

@RunWith(RobolectricTestRunner::class)
class SessionTimeoutReminderTest {
    @Test
    fun theReminderBroadcastPostsItsNotificationAndOneWithoutABodyPostsNothing() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<FigmaApplication>()
        // The permission is granted here so that a missing permission cannot be the reason the
        // first broadcast posts nothing.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val reminder = Intent(app, SessionTimeoutReminderAlarmReceiver::class.java)
            .putExtra("session_timeout_reminder_intent_title", "Still there?")
            .putExtra("session_timeout_reminder_intent_uri", "figma://recents")
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        // Intent(reminder) copies the intent while it still has no body; reminder itself gets the
        // body at the second broadcast.
        app.sendBroadcast(Intent(reminder))
        // The broadcast is delivered on the main looper, and idle() runs it before the assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(0, notifications.allNotifications.size)

        // putExtra changes reminder and returns it, so this broadcast carries the title, the uri
        // and the body.
        app.sendBroadcast(reminder.putExtra("session_timeout_reminder_intent_body", "You will be logged out soon."))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Still there?", notifications.allNotifications.single().extras.getString(Notification.EXTRA_TITLE))
    }
}
