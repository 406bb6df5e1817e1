/*
 * Reads and writes an Organization as a JSON object with Moshi, passing each field to a per-type
 * adapter taken from the Moshi instance at construction. fromJson walks the object's keys once and
 * stores values in nullable locals. It builds the Organization only after checking that every
 * required field was seen. toJson writes all six keys in a fixed order, mapping the imageUrl
 * property to the imgUrl key.
 */
package com.norbenix.figma.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class OrganizationJsonAdapter(moshi: Moshi) : JsonAdapter<Organization>() {
    /**
     * selectName returns a key's position in this list, so this order must match the branches 0 to
     * 5 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "imgUrl", "isGuest", "joinedAt", "memberTeamIds"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isGuest")
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "joinedAt")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "memberTeamIds"
    )

    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("Organization").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Organization {
        reader.beginObject()
        // Locals start null so a key that never appears can be detected after the loop; a repeated
        // key simply overwrites the earlier value.
        var id: String? = null
        var name: String? = null
        var imageUrl: String? = null
        var isGuest: Boolean? = null
        var joinedAt: Date? = null
        var memberTeamIds: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for name fails here with unexpectedNull, while an absent
                // name key fails later with missingProperty.
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> imageUrl = nullableStringAdapter.fromJson(reader)
                3 -> isGuest = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isGuest", "isGuest", reader)
                4 -> joinedAt = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("joinedAt", "joinedAt", reader)
                5 -> memberTeamIds = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("memberTeamIds", "memberTeamIds", reader)
                -1 -> {
                    // Keys not in options give -1 and are skipped, name then value, so extra
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with name, isGuest and joinedAt but no memberTeamIds throws
        // missingProperty for memberTeamIds, whereas a missing id or imgUrl leaves null.
        return Organization(
            id,
            name ?: throw Util.missingProperty("name", "name", reader),
            imageUrl,
            isGuest ?: throw Util.missingProperty("isGuest", "isGuest", reader),
            joinedAt ?: throw Util.missingProperty("joinedAt", "joinedAt", reader),
            memberTeamIds ?: throw Util.missingProperty("memberTeamIds", "memberTeamIds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Organization?) {
        // A null Organization is rejected; callers must wrap this adapter in nullSafe to write
        // one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("imgUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("isGuest")
        booleanAdapter.toJson(writer, value.isGuest)
        writer.name("joinedAt")
        dateAdapter.toJson(writer, value.joinedAt)
        writer.name("memberTeamIds")
        listOfStringAdapter.toJson(writer, value.memberTeamIds)
        writer.endObject()
    }
}
