package pushnotifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.norbenix.figma.MainActivity
import com.norbenix.figma.R
import notificationtypes.ReminderType

/**
 * Builds local reminder notifications from a data map keyed by [Key].
 */
object ReminderNotifications {
  sealed class Key(val key: String) {
    object Type : Key("type")

    sealed class Data(key: String) : Key(key) {
      object Title : Data("title")

      object Body : Data("body")

      // The link opened when the notification is tapped.
      object Uri : Data("uri")

      object Id : Data("id")

      // Reminders with the same group are bundled together.
      object Group : Data("group")
    }
  }

  /**
   * Returns null when the title or the uri is missing. A tap opens MainActivity with the uri as
   * its data; the notification is posted on the channel named after [type].
   */
  fun build(context: Context, data: Map<String, String>, type: ReminderType): NotificationCompat.Builder? {
    val title = data[Key.Data.Title.key] ?: return null
    val uri = data[Key.Data.Uri.key]?.let { android.net.Uri.parse(it) } ?: return null
    val intent = Intent(context, MainActivity::class.java).apply { this.data = uri }
    val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    return NotificationCompat.Builder(context, type.name)
      .setContentTitle(title)
      .setContentText(data[Key.Data.Body.key])
      .setGroup(data[Key.Data.Group.key])
      .setSmallIcon(R.drawable.small_notification_icon)
      .setContentIntent(pendingIntent)
      .setAutoCancel(true)
  }
}
