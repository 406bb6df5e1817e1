/*
 * Converts one feed notification between JSON and ServerDrivenUserNotificationsResponseData with
 * Moshi. The constructor gets one delegate adapter per field type from the given Moshi instance.
 * fromJson matches each key against the options table by index, decodes the value into a local,
 * and builds the data class only after the object closes. toJson writes all six keys in a fixed
 * order. Every field except deeplink must be present and non-null, or reading throws.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ServerDrivenUserNotificationsResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServerDrivenUserNotificationsResponseData>() {
  /**
   * The position of each name is the index that selectName returns: notification_id is 0 and
   * preferred_attachments is 5. These indices must match the branches in fromJson, or values land
   * in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("notification_id", "notification_type", "is_unread",
      "avatars", "deeplink", "preferred_attachments")

  /**
   * This one String adapter serves both id and notification_type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isUnread")

  private val listOfNotificationAvatarAdapter: JsonAdapter<List<NotificationAvatar>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NotificationAvatar::class.java),
      emptySet(), "avatars")

  /**
   * The property is typed nullable, so a JSON null for deeplink is kept rather than rejected.
   */
  private val nullableDeeplinkAdapter: JsonAdapter<Deeplink?> = moshi.adapter(Deeplink::class.java,
      emptySet(), "deeplink")

  private val listOfAttachmentBlockAdapter: JsonAdapter<List<AttachmentBlock>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AttachmentBlock::class.java),
      emptySet(), "preferredAttachments")

  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("ServerDrivenUserNotificationsResponseData").append(')')
      }

  /**
   * Locals start as null, so after the loop a null still means the key never appeared. A repeated
   * key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): ServerDrivenUserNotificationsResponseData {
    var id: String? = null
    var notificationType: String? = null
    var isUnread: Boolean? = null
    var avatars: List<NotificationAvatar>? = null
    var deeplink: Deeplink? = null
    var preferredAttachments: List<AttachmentBlock>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null here throws unexpectedNull at once; an absent key is only caught
        // after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "notification_id", reader)
        1 -> notificationType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notificationType",
            "notification_type", reader)
        2 -> isUnread = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUnread",
            "is_unread", reader)
        3 -> avatars = listOfNotificationAvatarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatars",
            "avatars", reader)
        // There is no null check, so an explicit null and a missing key both leave deeplink null.
        4 -> deeplink = nullableDeeplinkAdapter.fromJson(reader)
        5 -> preferredAttachments = listOfAttachmentBlockAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preferredAttachments", "preferred_attachments", reader)
        -1 -> {
          // An unknown key gives -1; skipping both its name and its value ignores extra server
          // fields without breaking the read.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object without notification_type reaches this point with notificationType null,
    // so missingProperty throws and names both notificationType and notification_type.
    return ServerDrivenUserNotificationsResponseData(
        id = id ?: throw Util.missingProperty("id", "notification_id", reader),
        notificationType = notificationType ?: throw Util.missingProperty("notificationType",
            "notification_type", reader),
        isUnread = isUnread ?: throw Util.missingProperty("isUnread", "is_unread", reader),
        avatars = avatars ?: throw Util.missingProperty("avatars", "avatars", reader),
        deeplink = deeplink,
        preferredAttachments = preferredAttachments ?: throw
            Util.missingProperty("preferredAttachments", "preferred_attachments", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ServerDrivenUserNotificationsResponseData?) {
    // A null value is rejected here, so callers that need to write null must wrap the adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
      writer.name("notification_id")
      stringAdapter.toJson(writer, value_.id)
      writer.name("notification_type")
      stringAdapter.toJson(writer, value_.notificationType)
      writer.name("is_unread")
      booleanAdapter.toJson(writer, value_.isUnread)
      writer.name("avatars")
      listOfNotificationAvatarAdapter.toJson(writer, value_.avatars)
      writer.name("deeplink")
      nullableDeeplinkAdapter.toJson(writer, value_.deeplink)
      writer.name("preferred_attachments")
      listOfAttachmentBlockAdapter.toJson(writer, value_.preferredAttachments)
      writer.endObject()
  }
}
