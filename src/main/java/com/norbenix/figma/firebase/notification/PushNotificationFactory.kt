package com.norbenix.figma.firebase.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.norbenix.figma.FigmaApplication
import com.norbenix.figma.MainActivity
import com.norbenix.figma.R
import com.norbenix.figma.analytics.Source
import com.norbenix.figma.errorreporting.FigmaErrorReporter
import com.norbenix.figma.errorreporting.intf.FigmaErrorReport

/**
 * Factory for handling push notifications.
 *
 * Given the push payload, extracts the data necessary to create the push notification for a
 * given type of notification.
 */
internal object PushNotificationFactory {
  fun initializeChannels() {
    val context = FigmaApplication.instance
    // Notification channels exist only from API 26 on. Older versions skip this step.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Register the channel with the system. You can't change the importance
      // or other notification behaviors after this.
      val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      Channel.values()
        .forEach {
          val name = context.getString(it.channelName)
          val descriptionText = context.getString(it.channelDescription)
          // The enum name is the channel id. Builders pass the same name, so renaming a constant
          // points them at a different channel.
          val channel = NotificationChannel(it.name, name, it.importance)
          channel.description = descriptionText
          notificationManager.createNotificationChannel(channel)
        }
    }
  }

  fun parseGroupSummary(context: Context, payload: Map<String, String>):
    NotificationCompat.Builder? {
    val channel =
      PayloadKey.ChannelId.parseValue(payload)
        ?: return null

    // This `when` covers every Channel, so adding a constant forces a branch here.
    return when (channel) {
      Channel.COMMENT_NOTIFICATION -> parseCommentGroupSummary(context, payload)
    }
  }

  private fun parseCommentGroupSummary(context: Context, payload: Map<String, String>):
    NotificationCompat.Builder {
    // The summary must carry the same thread-id as its children for them to be bundled.
    val groupId = PayloadKey.StringPayload.GroupId.parseValue(payload)
    return NotificationCompat.Builder(
        FigmaApplication.instance, Channel.COMMENT_NOTIFICATION.name)
      .setSmallIcon(R.drawable.small_notification_icon)
      .setGroup(groupId)
      .setStyle(NotificationCompat.InboxStyle())
      .setGroupSummary(true)
  }

  fun parseAndCreate(context: Context, payload: Map<String, String>):
    NotificationCompat.Builder? {
    val channel =
      PayloadKey.ChannelId.parseValue(payload)
        ?: return null

    return when (channel) {
      Channel.COMMENT_NOTIFICATION -> parseCommentNotification(context, payload)
    }
  }

  private fun parseCommentNotification(context: Context, payload: Map<String, String>):
    NotificationCompat.Builder? {
    val title = PayloadKey.StringPayload.Title.parseValue(payload)
    val subtitle = PayloadKey.StringPayload.Subtitle.parseValue(payload)
    val body = PayloadKey.StringPayload.Body.parseValue(payload)
    val groupId = PayloadKey.StringPayload.GroupId.parseValue(payload)
    val uid = PayloadKey.StringPayload.NotificationUid.parseValue(payload)
    // The destination is intended to be an app link
    val deepLink = PayloadKey.StringPayload.Destination.parseValue(payload)?.let {
      Uri.parse(it)
    }
    // Title, thread-id and destination are required. Body, subtitle and uid may be absent.
    if (title == null || groupId == null || deepLink == null) {
      return null
    }

    // The app is always opened through MainActivity.
    val resultIntent = Intent(context, MainActivity::class.java).apply {
      data = deepLink
      putExtra(EXTRAS_INTENT_SOURCE_ID, Source.PUSH_NOTIFICATION.id)
      putExtra(EXTRAS_NOTIFICATION_UID, uid)
    }

    // FLAG_IMMUTABLE keeps the intent from being filled in or changed by whoever fires it. Android
    // 12 and later require a mutability flag.
    val pendingResultIntent =
      PendingIntent.getActivity(
        FigmaApplication.instance,
        uid?.hashCode() ?: 0,
        resultIntent,
        PendingIntent.FLAG_IMMUTABLE)

    // For example, title "Review" and subtitle "Page 1" give "Review • Page 1".
    val realTitle = if (subtitle != null) "$title • $subtitle" else title

    // With GROUP_ALERT_SUMMARY, children in a group stay silent and only the group summary alerts.
    return NotificationCompat.Builder(
        FigmaApplication.instance, Channel.COMMENT_NOTIFICATION.name)
      .setContentTitle(realTitle)
      .setContentText(body)
      .setGroup(groupId)
      .setSmallIcon(R.drawable.small_notification_icon)
      .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
      .setContentIntent(pendingResultIntent)
      .setAutoCancel(true)
      .apply {
        // BigTextStyle is set only when there is a body, so long text can expand.
        body?.let {
          setStyle(NotificationCompat.BigTextStyle().bigText(it))
        }
      }
  }

  /**
   * Keys that can appear in the map parsed from the push payload.
   * We can't actually check the type here, but we'll ensure that both ends right now set it
   * correctly.
   */
  sealed class PayloadKey<TYPE>(
    val keyName: String,
    val convert: (String) -> TYPE?) {
    /**
     * Attempt to get the value of this key from the given payload. Will return null if the
     * value is not found or cannot be converted to the type.
     */
    fun parseValue(payload: Map<String, String>): TYPE? {
      val foundValue = payload[keyName]
      if (foundValue == null) {
        Log.d(PayloadKey::class.java.simpleName, "could not parse $keyName")
        return null
      }
      // Blank values, including empty ones, count as missing but, unlike absent keys, are not
      // logged.
      if (foundValue.isBlank() || foundValue.isEmpty()) {
        return null
      }
      // A failing conversion is reported and becomes null, so one bad value yields no notification
      // rather than an exception.
      return try {
        convert(foundValue)
      } catch (e: Exception) {
        FigmaErrorReporter.reportError(FigmaErrorReport.create(e))
        null
      }
    }

    /**
     * The value must match an enum constant name exactly, e.g. "COMMENT_NOTIFICATION". Unknown
     * names become null without an error report, because the conversion catches valueOf's
     * IllegalArgumentException itself.
     */
    object ChannelId : PayloadKey<PushNotificationFactory.Channel>("category", {
      try {
        Channel.valueOf(it)
      } catch (exception: IllegalArgumentException) {
        null
      }
    })

    // The payload is a map of String to String, so these keys are read as plain strings.
    sealed class StringPayload(keyName: String) : PayloadKey<String>(keyName, { it }) {
      object Title : StringPayload("title")

      object Body : StringPayload("body")

      object Subtitle : StringPayload("subtitle")

      // Group ID is used to match multiple messages in the same "group" for notification bundling
      object GroupId : StringPayload("thread-id")

      // The destination of the push notification - this is expected to be an app link that the
      // application supports.
      object Destination : StringPayload("destination")

      // The UID of the notification
      object NotificationUid : StringPayload("notification_uid")

      // The notification type identifier
      object NotificationType : StringPayload("notification_type")
    }
  }

  /** A notification channel is where its configuration is stored. */
  enum class Channel(
    val channelName: Int,
    val channelDescription: Int,
    val importance: Int) {
    COMMENT_NOTIFICATION(
      R.string.comment_channel_name,
      R.string.comment_channel_description,
      NotificationManagerCompat.IMPORTANCE_DEFAULT)
  }
}
