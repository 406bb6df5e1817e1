package com.norbenix.figma.idletimeout.notification

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.norbenix.figma.FigmaApplication
import com.norbenix.figma.R
import notificationtypes.ReminderType

object NotificationUtils {
  /**
   * False when the user has turned off notifications for the app.
   */
  fun canPostNotifications(context: Context): Boolean =
    NotificationManagerCompat.from(context).areNotificationsEnabled()

  /**
   * Creates the session timeout reminder channel; creating it again changes nothing. Before
   * Android 8 there are no channels and this does nothing.
   */
  fun createChannel(notificationManager: NotificationManagerCompat) {
    val channel =
      NotificationChannelCompat.Builder(
        ReminderType.IDLE_TIMEOUT_REMINDER.name, NotificationManagerCompat.IMPORTANCE_DEFAULT)
        .setName(FigmaApplication.instance.getString(R.string.session_timeout_reminder_channel_name))
        .build()
    notificationManager.createNotificationChannel(channel)
  }
}
