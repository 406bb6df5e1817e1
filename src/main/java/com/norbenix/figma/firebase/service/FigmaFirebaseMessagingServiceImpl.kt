/*
 * Turns data-only push messages into posted notifications, but only while POST_NOTIFICATIONS is
 * granted. PushNotificationFactory builds each notification, which is posted under an id taken
 * from the "notification_uid" data field. The display is then logged through a shared
 * FigmentEventLogger. A group summary is posted next, unless an active summary for the same group
 * already exists. Refreshed tokens go to a PushNotificationController resolved from the Injector
 * container.
 */
package com.norbenix.figma.firebase.service

import android.Manifest
import android.app.Notification
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.norbenix.figma.R
import com.norbenix.figma.figment.FigmentEventLogger
import com.norbenix.figma.figment.models.PushNotificationReceived
import com.norbenix.figma.firebase.PushNotificationController
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import di.Injector
import origin.NotificationOrigin
import push.PushNotificationFactory
import reporting.ErrorReporter
import timber.log.Timber

/**
 * Firebase messaging service that shows incoming data messages as notifications and hands
 * refreshed tokens to the [PushNotificationController].
 */
public class FigmaFirebaseMessagingServiceImpl : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Without the permission the message is dropped silently: nothing is parsed, reported or
        // logged.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            // Only data messages are handled here.
            if (remoteMessage.notification != null || remoteMessage.data.isEmpty()) return

            val data = remoteMessage.data
            val notificationResult =
                PushNotificationFactory.createBuilder(context = this, data, NotificationOrigin.PUSH_NOTIFICATION)

            val newNotification = notificationResult?.build()

            // A null builder from the factory also ends up here; the report includes the raw data
            // map for diagnosis.
            if (newNotification == null) {
                val errorMessage = "could not parse notification $data"
                ErrorReporter.report(NotificationParseException(errorMessage))
                return
            }

            val notificationUid: String? = data["notification_uid"]
            // A missing or non-numeric uid falls back to the clock truncated to Int. "42" gives
            // 42, while "abc" gives millis.toInt(), which can be negative. Posting again with the
            // same id replaces the shown notification.
            val intNotificationUid =
                notificationUid?.toIntOrNull() ?: System.currentTimeMillis().toInt()

            NotificationManagerCompat.from(this).notify(
                null,
                intNotificationUid,
                newNotification
            )

            // Notify our analytics when we display a notification
            controller.log(
                PushNotificationReceived(
                    notificationId = intNotificationUid.toString(),
                    channelId = newNotification.channelId
                )
            )

            // Both conditions must hold: the same group and the summary flag, so plain members of
            // the group do not suppress the summary.
            val groupedNotifications = NotificationManagerCompat.from(this).activeNotifications

            // if a summary notification for this group is already shown, skip posting another one
            if (
                groupedNotifications.any { sbn ->
                    sbn.notification.group == newNotification.group &&
                        sbn.notification.flags and Notification.FLAG_GROUP_SUMMARY ==
                        Notification.FLAG_GROUP_SUMMARY
                }
            ) {
                return
            }

            // No summary is built if the channel cannot be parsed from the data; the parsed
            // channel's name serves as the channel id.
            val summaryNotificationBuilder =
                PushNotificationFactory.Field.Channel.parse(data)?.let { channel ->
                    val group = PushNotificationFactory.Field.Grouping.GroupName.parse(data)

                    NotificationCompat.Builder(this, channel.name).apply {
                        setSmallIcon(R.drawable.figma_group_f)
                        setGroup(group)
                        setStyle(NotificationCompat.InboxStyle())
                        // summary enables group notification to appear collapsed/expanded in the UI
                        setGroupSummary(true)
                    }
                }

            val summaryNotification = summaryNotificationBuilder?.build()

            summaryNotification?.let {
                // The summary uses the negated uid, so 42 posts its summary as -42 and does not
                // replace the message itself.
                NotificationManagerCompat.from(this).notify(
                    null,
                    -1 * intNotificationUid,
                    it
                )
            }
        }
    }

    override fun onNewToken(token: String) {
        Timber.d("Refreshed token")
        // If no controller is registered, resolve yields null and the new token is not forwarded.
        val pushNotificationController = Injector.container().resolve<PushNotificationController>()
        pushNotificationController?.onNewToken(token)
    }

    companion object {
        /**
         * Held in the companion object, so one logger is created lazily and shared by every
         * service instance.
         */
        val controller: FigmentEventLogger by
        lazy { FigmentEventLogger() }
    }

    /**
     * Unchecked exception whose message carries the unparsed data; it is only reported, never
     * thrown.
     */
    class NotificationParseException(errorMessage: String) : RuntimeException(errorMessage)
}
