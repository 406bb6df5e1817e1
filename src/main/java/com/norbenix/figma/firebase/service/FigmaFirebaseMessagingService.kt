/*
 * Receives Firebase Cloud Messaging callbacks and turns data-only messages into local
 * notifications. A refreshed token is forwarded to the logged-in user's push notification
 * controller, but only while the push experiment is enabled. An incoming message with a
 * notification payload or an empty data map is ignored. Otherwise the data goes through
 * PushNotificationFactory and the result is posted, or a parse failure is reported instead. After
 * posting, the active notifications are scanned for a summary of the same group, and a summary is
 * built and posted only when none exists.
 */
package com.norbenix.figma.firebase.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.norbenix.figma.accounts.UserScope
import com.norbenix.figma.errorreporting.FigmaErrorReporter
import com.norbenix.figma.experimentation.ExperimentConfig
import com.norbenix.figma.firebase.notification.PushNotificationFactory
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FigmaFirebaseMessagingService : FirebaseMessagingService() {
    private val TAG = "FigmaFirebaseMessagingService"

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token received")

        if (ExperimentConfig.isPushNotificationEnabled()) {
            // The safe calls make this a no-op when no user is logged in or the user scope has no
            // push controller, so in that case the token is not stored here.
            UserScope.instanceIfLoggedIn?.pushNotificationController?.storeTokenAndRegister(token)
        }
    }

    class NotificationParseException(message: String) : RuntimeException(message)

    @SuppressLint("MissingSuperCall")
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: ${remoteMessage.from}")
        Log.d(TAG, "data: ${remoteMessage.data}")

        if (remoteMessage.notification != null) {
            // now the UI will be handled by the system tray
            return
        }

        val data = remoteMessage.data

        // if the data payload is empty we should not do anything
        if (data.isNullOrEmpty()) {
            return
        }

        // let's create the firebase notification
        val context = this
        val pushNotificationBuilder = PushNotificationFactory.parseAndCreate(context, data)
        val notification = pushNotificationBuilder?.build()

        if (notification == null) {
            FigmaErrorReporter.reportError(NotificationParseException("could not parse notification $data"))
            return
        }

        /**
         * The id comes from the notification_uid data field when it parses as an Int, so "42"
         * gives 42 and its summary later gets -42; otherwise the current time in milliseconds is
         * truncated to an Int.
         */
        val notificationId = data["notification_uid"]?.toIntOrNull() ?: System.currentTimeMillis().toInt()
        NotificationManagerCompat.from(context).notify(
            notificationId,
            notification
        )

        val systemNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var foundSummaryNotification = false

        for (barNotification in systemNotificationManager.activeNotifications) {
            // we got the GROUP_SUMMARY already! skip adding
            val isGroupSummary =
                barNotification.notification.flags and Notification.FLAG_GROUP_SUMMARY == Notification.FLAG_GROUP_SUMMARY
            // A match needs both the same group key as the notification just posted and the
            // FLAG_GROUP_SUMMARY bit set.
            if (barNotification.notification.group == notification.group && isGroupSummary) {
                foundSummaryNotification = true
                break
            }
        }

        // a summary for this group is already shown, so no new one is posted
        if (foundSummaryNotification) {
            return
        }

        // let's create the firebase notification group summary
        val summaryPushNotificationBuilder = PushNotificationFactory.parseGroupSummary(context, data)
        val summaryNotification = summaryPushNotificationBuilder?.build()

        /**
         * Without a summary, only the child notification just posted stays in the tray.
         */
        if (summaryNotification == null) {
            return
        }

        // negate the ID so we don't reuse ID
        NotificationManagerCompat.from(context).notify(
            -notificationId,
            summaryNotification
        )
    }
}
