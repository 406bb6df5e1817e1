/*
 * Reads and writes CommunityResourceCommentAuthorData as a JSON object with five snake_case keys.
 * The four required fields share one non-null String adapter, and img_url uses a separate nullable
 * String adapter so it may be null or absent. fromJson gathers values in any order and skips
 * unknown keys. It rejects a null required value at once and a missing one after the closing
 * brace.
 */
package com.norbenix.figma.community.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommunityResourceCommentAuthorDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommunityResourceCommentAuthorData>() {
    /**
     * Indices 0 to 4 follow this list: id, primary_user_id, name, profile_handle, img_url; the
     * when branches rely on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "primary_user_id", "name",
            "profile_handle", "img_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "profileImageUrl")

    override fun fromJson(reader: JsonReader): CommunityResourceCommentAuthorData {
        var id: String? = null
        var primaryUserId: String? = null
        var name: String? = null
        var profileHandle: String? = null
        var profileImageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    // Error messages carry both the Kotlin name primaryUserId and the JSON name
                    // primary_user_id to locate the bad field.
                    primaryUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primaryUserId",
                            "primary_user_id", reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                3 -> {
                    profileHandle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profileHandle",
                            "profile_handle", reader)
                }
                4 -> profileImageUrl = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"id":"1","name":"n","profile_handle":"h"} throws missingProperty for
        // primaryUserId, the first absent required field checked.
        return CommunityResourceCommentAuthorData(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            primaryUserId = primaryUserId ?: throw Util.missingProperty("primaryUserId", "primary_user_id",
                    reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            profileHandle = profileHandle ?: throw Util.missingProperty("profileHandle", "profile_handle",
                    reader),
            profileImageUrl = profileImageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: CommunityResourceCommentAuthorData?) {
        // Null input is refused rather than written; wrapping with nullSafe() handles nulls before
        // this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("primary_user_id")
        stringAdapter.toJson(writer, value.primaryUserId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("profile_handle")
        stringAdapter.toJson(writer, value.profileHandle)
        // The wire key img_url differs from the property name profileImageUrl; renaming the key
        // means changing it here and in options.
        writer.name("img_url")
        nullableStringAdapter.toJson(writer, value.profileImageUrl)
        writer.endObject()
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(CommunityResourceCommentAuthorData)"
}
