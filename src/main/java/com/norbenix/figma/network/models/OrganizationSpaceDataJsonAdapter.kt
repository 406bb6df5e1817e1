/*
 * Converts OrganizationSpaceData to and from a JSON object with the keys id, name, imgUrl, isGuest
 * and joinedAt. fromJson reads the object once. It matches each key against options and stores the
 * value in a local, then builds the object after endObject. toJson writes all five keys in that
 * same order. The per-type adapters are fetched from the Moshi instance once, at construction, and
 * are reused on every call.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

@Suppress("unused")
class OrganizationSpaceDataJsonAdapter(moshi: Moshi) : JsonAdapter<OrganizationSpaceData>() {
    /**
     * The when branches in fromJson use these positions, so reordering keys here means renumbering
     * the branches there.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "name", "imgUrl", "isGuest", "joinedAt")

    /**
     * Also reads and writes imgUrl, which has the same nullable String type.
     */
    val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    val isGuestAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isGuest")

    /**
     * How a Date is read and written, including its text format, is whatever the supplied Moshi
     * provides for Date.
     */
    val joinedAtAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "joinedAt")

    override fun toString(): String = "GeneratedJsonAdapter(OrganizationSpaceData)"

    override fun fromJson(reader: JsonReader): OrganizationSpaceData {
        var id: String? = null
        var name: String? = null
        var imgUrl: String? = null
        var isGuest: Boolean? = null
        var joinedAt: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                // A required key can fail in two ways. An explicit JSON null throws here, while an
                // absent key throws at construction below. If a key repeats, its last value wins.
                1 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> imgUrl = idAdapter.fromJson(reader)
                3 -> isGuest = isGuestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGuest", "isGuest", reader)
                4 -> joinedAt = joinedAtAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinedAt", "joinedAt", reader)
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrganizationSpaceData(
            id,
            name ?: throw Util.missingProperty("name", "name", reader),
            imgUrl,
            isGuest ?: throw Util.missingProperty("isGuest", "isGuest", reader),
            joinedAt ?: throw Util.missingProperty("joinedAt", "joinedAt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrganizationSpaceData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("imgUrl")
        idAdapter.toJson(writer, value_.imageUrl)
        writer.name("isGuest")
        isGuestAdapter.toJson(writer, value_.isGuest)
        writer.name("joinedAt")
        joinedAtAdapter.toJson(writer, value_.joinedAt)
        writer.endObject()
    }
}
