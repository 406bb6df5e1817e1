/*
 * Turns an alarm broadcast into an idle-timeout reminder notification. onReceive reads the title,
 * body and URI extras and returns silently if any is missing or if notifications can't be posted.
 * Otherwise it builds a payload map for ReminderNotifications and posts the result under a fixed
 * tag.
 */
package com.norbenix.figma.idletimeout.notification

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import java.util.UUID
import notificationtypes.ReminderType
import pushnotifications.ReminderNotifications

class SessionTimeoutReminderAlarmReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    val title = intent.extras?.getString("session_timeout_reminder_intent_title")
    val body = intent.extras?.getString("session_timeout_reminder_intent_body")
    val uriString = intent.extras?.getString("session_timeout_reminder_intent_uri")
    val uri = uriString?.let { Uri.parse(uriString) }

    // Empty strings count as missing for title and body; uri is null only when its extra is
    // absent.
    if (title.isNullOrEmpty() || body.isNullOrEmpty() || uri == null) return

    val notificationManager = NotificationManagerCompat.from(context)

    // Two gates must both pass: the NotificationUtils check and the runtime POST_NOTIFICATIONS
    // permission.
    if (!NotificationUtils.canPostNotifications(context)) return

    if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
      PackageManager.PERMISSION_GRANTED) {
      return
    }

    val generatedId =
      UUID.randomUUID().toString()
    val data =
      mutableMapOf(
        ReminderNotifications.Key.Type.key to "LOGIN_REMINDER_NOTIFICATION",
        ReminderNotifications.Key.Data.Title.key to title,
        ReminderNotifications.Key.Data.Uri.key to uri.toString(),
        ReminderNotifications.Key.Data.Id.key to generatedId,
        ReminderNotifications.Key.Data.Group.key to "session_timeout_reminder_notif_group_id")
    data[ReminderNotifications.Key.Data.Body.key] = body

    // The channel is created before building, so the notification has a channel to post to.
    NotificationUtils.createChannel(notificationManager)
    val notification =
      ReminderNotifications.build(context, data, ReminderType.IDLE_TIMEOUT_REMINDER)?.build()
        ?: return

    // The tag is fixed, so the id alone separates reminders. The id is the clock truncated to its
    // low 32 bits, so two reminders posted in the same millisecond would replace each other.
    notificationManager.notify(
      "session_timeout_reminder_notif_tag", System.currentTimeMillis().toInt(), notification)
  }
}
