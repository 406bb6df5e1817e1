/*
 * Parses and writes UserNotificationsResponseData as a JSON object, handing each field to an
 * adapter obtained from Moshi at construction. fromJson walks the keys in whatever order they
 * arrive and ignores unknown ones. Once the object is closed, it throws if id, notification_type,
 * is_unread, avatars or preferred_attachments never appeared. toJson writes the seven keys in a
 * fixed order, and preferred_attachments is handled as a JSON array whose elements go through the
 * AttachmentBlock adapter.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

// NOTE: If UserNotificationsResponseData changes, this will need to be changed accordingly
class UserNotificationsResponseDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserNotificationsResponseData>() {
    /**
     * The when in fromJson matches on these positions, so this order and those branch numbers must
     * change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "notification_id",
            "notification_type",
            "is_unread",
            "avatars",
            "deeplink",
            "preferred_attachments",
            "icon",
        )

    /**
     * One string adapter serves both id and notificationType.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * javaPrimitiveType gives the primitive boolean class for the non-null isUnread field.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "isUnread",
        )

    private val avatarsAdapter: JsonAdapter<List<NotificationAvatar>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, NotificationAvatar::class.java),
            emptySet(),
            "avatars",
        )

    private val deeplinkAdapter: JsonAdapter<Deeplink?> =
        moshi.adapter(
            Deeplink::class.java,
            emptySet(),
            "deeplink",
        )

    /**
     * Builds a List type with Types.newParameterizedType, so an array of two objects yields two
     * AttachmentBlock entries.
     */
    private val attachmentsAdapter: JsonAdapter<List<AttachmentBlock>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AttachmentBlock::class.java),
            emptySet(),
            "preferredAttachments",
        )

    /**
     * This adapter is declared nullable because icon may be missing or null in the JSON.
     */
    private val iconAdapter: JsonAdapter<NotificationIcon?> =
        moshi.adapter(
            NotificationIcon::class.java,
            emptySet(),
            "icon",
        )

    /**
     * The locals start as null so that, after the loop, the code can tell which required keys were
     * never seen; a repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): UserNotificationsResponseData {
        var id: String? = null
        var notificationType: String? = null
        var isUnread: Boolean? = null
        var avatars: List<NotificationAvatar>? = null
        var deeplink: Deeplink? = null
        var preferredAttachments: List<AttachmentBlock>? = null
        var icon: NotificationIcon? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "notification_id", reader)

                1 ->
                    notificationType =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "notificationType",
                            "notification_type",
                            reader,
                        )

                2 -> isUnread = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUnread", "is_unread", reader)

                3 -> avatars = avatarsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatars", "avatars", reader)

                4 -> deeplink = deeplinkAdapter.fromJson(reader)

                // An empty array is accepted and gives an empty list; only a JSON null or an
                // absent key fails.
                5 ->
                    preferredAttachments =
                        attachmentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "preferredAttachments",
                            "preferred_attachments",
                            reader,
                        )

                6 -> icon = iconAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // entry.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before validation, so the required-field errors below are
        // raised only after the whole object is read.
        reader.endObject()
        // For example, an object whose only missing key is avatars fails with missingProperty
        // naming avatars for both the property and the JSON key.
        return UserNotificationsResponseData(
            id = id ?: throw Util.missingProperty("id", "notification_id", reader),
            notificationType =
                notificationType
                    ?: throw Util.missingProperty("notificationType", "notification_type", reader),
            isUnread = isUnread ?: throw Util.missingProperty("isUnread", "is_unread", reader),
            avatars = avatars ?: throw Util.missingProperty("avatars", "avatars", reader),
            deeplink = deeplink,
            preferredAttachments =
                preferredAttachments
                    ?: throw Util.missingProperty("preferredAttachments", "preferred_attachments", reader),
            icon = icon,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: UserNotificationsResponseData?,
    ) {
        // A null value has no JSON form here, and the exception message points to nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key in the same order as the options list, including deeplink and icon when
        // they are null.
        writer.beginObject()
        writer.name("notification_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("notification_type")
        stringAdapter.toJson(writer, value.notificationType)
        writer.name("is_unread")
        booleanAdapter.toJson(writer, value.isUnread)
        writer.name("avatars")
        avatarsAdapter.toJson(writer, value.avatars)
        writer.name("deeplink")
        deeplinkAdapter.toJson(writer, value.deeplink)
        writer.name("preferred_attachments")
        attachmentsAdapter.toJson(writer, value.preferredAttachments)
        writer.name("icon")
        iconAdapter.toJson(writer, value.icon)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserNotificationsResponseData)"
}
