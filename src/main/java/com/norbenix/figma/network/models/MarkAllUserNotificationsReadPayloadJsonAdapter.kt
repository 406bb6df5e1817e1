/*
 * Reads and writes MarkAllUserNotificationsReadPayload as a JSON object whose single key,
 * current_org_id, maps to the currentOrgId property. fromJson drops every other key and leaves the
 * id null when the key is missing or null. toJson writes the key on every call.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MarkAllUserNotificationsReadPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<MarkAllUserNotificationsReadPayload>()
{

    /**
     * Only the snake_case name matches, so a key spelled currentOrgId falls to -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("current_org_id")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "currentOrgId")

    override fun toString(): kotlin.String = buildString(57) { append("GeneratedJsonAdapter(").append("MarkAllUserNotificationsReadPayload").append(')') }

    override fun fromJson(reader: JsonReader): MarkAllUserNotificationsReadPayload
    {
        var currentOrgId: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext())
        {
            when (reader.selectName(options))
            {
                0 -> currentOrgId = nullableStringAdapter.fromJson(reader)
                -1 ->
                {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} therefore gives a null currentOrgId instead of an error.
        return MarkAllUserNotificationsReadPayload(
                currentOrgId = currentOrgId)
    }

    override fun toJson(writer: JsonWriter, value_: MarkAllUserNotificationsReadPayload?)
    {
        // Null input throws; wrap the adapter with nullSafe to write JSON null instead.
        if (value_ == null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_org_id")
        nullableStringAdapter.toJson(writer, value_.currentOrgId)
        writer.endObject()
    }
}
