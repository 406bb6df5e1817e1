/*
 * Reads and writes UserNotificationUserData as a JSON object with the keys id, handle and img_url.
 * fromJson scans keys in any order, skips unknown ones and holds values in nullable locals. It
 * then checks that id and handle were both present before building the object. toJson writes the
 * three keys in a fixed order.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserNotificationUserDataJsonAdapter(moshi: Moshi) : JsonAdapter<UserNotificationUserData>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "handle", "img_url")

    /**
     * This one adapter serves both id and handle, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imgUrl")

    override fun toString(): String = "GeneratedJsonAdapter(UserNotificationUserData)"

    override fun fromJson(reader: JsonReader): UserNotificationUserData {
        var id: String? = null
        var handle: String? = null
        var imgUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Given {"id":"7","handle":null}, this branch accepts the id, but the handle
                // branch throws unexpectedNull. If handle is left out entirely, missingProperty is
                // thrown when the object is built.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> handle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("handle", "handle", reader)
                2 -> imgUrl = nullableStringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both required checks run only after the whole object has been read, so a missing id is
        // reported even when handle is also missing.
        return UserNotificationUserData(
            id ?: throw Util.missingProperty("id", "id", reader),
            handle ?: throw Util.missingProperty("handle", "handle", reader),
            imgUrl,
        )
    }

    override fun toJson(writer: JsonWriter, value: UserNotificationUserData?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("handle")
        stringAdapter.toJson(writer, value.handle)
        writer.name("img_url")
        nullableStringAdapter.toJson(writer, value.imgUrl)
        writer.endObject()
    }
}
