/*
 * Reads and writes PermissionProject as a JSON object with the keys id, path and teamId. fromJson
 * collects the values while walking the object and builds the data class only after endObject. id
 * and path are required and non-null. teamId is optional and may be null.
 */
package com.norbenix.figma.viewer.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PermissionProjectJsonAdapter(moshi: Moshi) : JsonAdapter<PermissionProject>() {
    
    /**
     * The key order sets the numbers matched in fromJson.
     */
    private val options = JsonReader.Options.of("id", "path", "teamId")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "teamId")

    override fun fromJson(reader: JsonReader): PermissionProject {
        var id: String? = null
        var path: String? = null
        var teamId: String? = null
        reader.beginObject()
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails at once with unexpectedNull; a missing key is reported
                // after the loop with missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)
                // A missing or null teamId both leave the field null.
                2 -> teamId = nullableStringAdapter.fromJson(reader)
            }
        }
        
        reader.endObject()
        
        return PermissionProject(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            path = path ?: throw Util.missingProperty("path", "path", reader),
            teamId = teamId
        )
    }

    override fun toJson(writer: JsonWriter, value_: PermissionProject?) {
        // Writing null directly throws; nullSafe() is needed for nullable values.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.name("teamId")
        nullableStringAdapter.toJson(writer, value_.teamId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PermissionProject)"
}
