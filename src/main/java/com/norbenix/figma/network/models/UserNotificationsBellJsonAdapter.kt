/*
 * Converts UserNotificationsBell to and from JSON with the keys current_org_id and bell. Both
 * properties are nullable, so decoding never fails because a key is missing or null; an absent key
 * just leaves its local at null. Unknown keys are skipped, and encoding writes both keys in a
 * fixed order.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserNotificationsBellJsonAdapter(moshi: Moshi) : JsonAdapter<UserNotificationsBell>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("current_org_id", "bell")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currentOrgId")

    // Boxed Boolean so that JSON null is accepted.
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "bell")

    override fun toString(): String = "GeneratedJsonAdapter(UserNotificationsBell)"

    override fun fromJson(reader: JsonReader): UserNotificationsBell {
        var currentOrgId: String? = null
        var bell: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so {"bell":true,"bell":false} gives
            // bell = false.
            when (reader.selectName(options)) {
                0 -> currentOrgId = nullableStringAdapter.fromJson(reader)
                1 -> bell = nullableBooleanAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The object is built with no required-field checks, so {} decodes to both fields null.
        return UserNotificationsBell(currentOrgId, bell)
    }

    override fun toJson(writer: JsonWriter, value: UserNotificationsBell?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // When the writer's serializeNulls is off, a null field's name is dropped, so
        // currentOrgId=null with bell=true writes only {"bell":true}.
        writer.beginObject()
        writer.name("current_org_id")
        nullableStringAdapter.toJson(writer, value.currentOrgId)
        writer.name("bell")
        nullableBooleanAdapter.toJson(writer, value.bell)
        writer.endObject()
    }
}
