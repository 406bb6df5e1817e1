/*
 * Reads and writes PermissionOrganization as a JSON object with the keys id, name and imgUrl.
 * fromJson gathers the values into local variables and builds the data class after the closing
 * brace. id and name must be present and non-null. imgUrl may be missing or null.
 */
package com.norbenix.figma.viewer.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PermissionOrganizationJsonAdapter(moshi: Moshi) : JsonAdapter<PermissionOrganization>() {
    
    /**
     * The index of each key is the branch number in fromJson below.
     */
    private val options = JsonReader.Options.of("id", "name", "imgUrl")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "imgUrl")

    override fun fromJson(reader: JsonReader): PermissionOrganization {
        var id: String? = null
        var name: String? = null
        var imgUrl: String? = null
        reader.beginObject()
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names that are not in the table are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for id or name fails here with unexpectedNull; a key that never
                // appears fails later with missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // imgUrl uses its own nullable adapter, so null or absence both give null.
                2 -> imgUrl = nullableStringAdapter.fromJson(reader)
            }
        }
        
        reader.endObject()
        
        return PermissionOrganization(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            imgUrl = imgUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: PermissionOrganization?) {
        // A null value is rejected; wrap the adapter in nullSafe() to write null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("imgUrl")
        nullableStringAdapter.toJson(writer, value_.imgUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PermissionOrganization)"
}
