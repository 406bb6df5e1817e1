/*
 * Converts UserNotificationFeedInfo to and from a JSON object with Moshi, mapping snake_case keys
 * to the Kotlin properties. The constructor fetches one delegate adapter per field type from the
 * Moshi instance, and fromJson and toJson both use these together with the shared options table.
 * Reading collects each recognised key into a local nullable, then builds the object, throwing
 * when any required field is null or absent. Only deeplink may be null or missing. Writing emits
 * all six keys in a fixed order.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserNotificationFeedInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserNotificationFeedInfo>() {
  /**
   * The position of each name is the index that selectName returns in fromJson, so reordering this
   * list means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("notification_id",
      "notification_type", "is_unread", "avatars", "deeplink", "preferred_attachments")

  /**
   * One String adapter serves both notification_id and notification_type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * javaPrimitiveType asks Moshi for the adapter of the primitive boolean.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isUnread")

  /**
   * newParameterizedType builds the full List<NotificationAvatar> type, so Moshi can resolve an
   * adapter for the list elements.
   */
  private val listOfNotificationAvatarAdapter: JsonAdapter<List<NotificationAvatar>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NotificationAvatar::class.java),
      emptySet(), "avatars")

  private val nullableDeeplinkAdapter: JsonAdapter<Deeplink?> = moshi.adapter(Deeplink::class.java,
      emptySet(), "deeplink")

  private val attachmentBlockAdapter: JsonAdapter<AttachmentBlock> =
      moshi.adapter(AttachmentBlock::class.java, emptySet(), "preferredAttachment")

  override fun toString(): String =
      buildString(46) {
          append("GeneratedJsonAdapter(").append("UserNotificationFeedInfo").append(')')
      }

  /**
   * Reads the object one key at a time, in any order. If a key repeats, the last value wins
   * because each branch overwrites its local.
   */
  override fun fromJson(reader: JsonReader): UserNotificationFeedInfo {
    var id: String? = null
    var notificationType: String? = null
    var isUnread: Boolean? = null
    var avatars: List<NotificationAvatar>? = null
    var deeplink: Deeplink? = null
    var preferredAttachment: AttachmentBlock? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched index into options, or -1 for any key not listed.
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here with unexpectedNull. An absent key is caught
        // later by missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "notification_id", reader)
        1 -> notificationType = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("notificationType", "notification_type", reader)
        2 -> isUnread = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isUnread", "is_unread", reader)
        3 -> avatars = listOfNotificationAvatarAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("avatars", "avatars", reader)
        // No null check here, so an explicit null and a missing key both leave deeplink null.
        4 -> deeplink = nullableDeeplinkAdapter.fromJson(reader)
        // The JSON key is the plural preferred_attachments, but it fills the singular property and
        // holds a single AttachmentBlock.
        5 -> preferredAttachment = attachmentBlockAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("preferredAttachment", "preferred_attachments", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed to keep the reader aligned. For example,
          // {"extra":[1,2]} is skipped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required local still null here means its key never appeared, so missingProperty reports
    // both the Kotlin and the JSON name.
    return UserNotificationFeedInfo(
        id = id ?: throw Util.missingProperty("id", "notification_id", reader),
        notificationType = notificationType ?: throw
            Util.missingProperty("notificationType", "notification_type", reader),
        isUnread = isUnread ?: throw Util.missingProperty("isUnread", "is_unread", reader),
        avatars = avatars ?: throw Util.missingProperty("avatars", "avatars", reader),
        deeplink = deeplink,
        preferredAttachment = preferredAttachment ?: throw
            Util.missingProperty("preferredAttachment", "preferred_attachments", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null. Callers that need null output must use the
   * nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value: UserNotificationFeedInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notification_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("notification_type")
    stringAdapter.toJson(writer, value.notificationType)
    writer.name("is_unread")
    booleanAdapter.toJson(writer, value.isUnread)
    writer.name("avatars")
    listOfNotificationAvatarAdapter.toJson(writer, value.avatars)
    writer.name("deeplink")
    // The deeplink key is written even when the value is null, and its adapter decides what output
    // a null produces.
    nullableDeeplinkAdapter.toJson(writer, value.deeplink)
    writer.name("preferred_attachments")
    attachmentBlockAdapter.toJson(writer, value.preferredAttachment)
    writer.endObject()
  }
}
