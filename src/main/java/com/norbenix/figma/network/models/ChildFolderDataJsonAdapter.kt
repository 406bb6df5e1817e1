/*
 * Converts ChildFolderData to and from a seven-key JSON object. fromJson reads each key once,
 * matching it by index against the options table. It stores values in locals and records in a
 * bitmask whether isSubscribed was given. It then builds the object through either the plain
 * constructor or a cached synthetic constructor that fills in defaults. toJson writes every field
 * back under the same names, and one string adapter serves all the nullable string fields. A
 * missing or null id, or a null isSubscribed, throws.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ChildFolderDataJsonAdapter(moshi: Moshi) : JsonAdapter<ChildFolderData>() {

    /**
     * The order here fixes the indices that selectName returns, so the entries must stay aligned
     * with the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "path",
            "description",
            "teamId",
            "orgId",
            "isSubscribed",
            "color"
        )

    private val idAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Also reused for description, teamId, orgId and color, where a JSON null is simply stored as
     * null.
     */
    private val pathAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "path")

    private val isSubscribedAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!,emptySet(), "isSubscribed")

    /**
     * Looked up on the first read that lacks isSubscribed and reused afterwards; volatile so other
     * threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<ChildFolderData>? = null

    override fun fromJson(reader: JsonReader): ChildFolderData? {
        var id: String? = null

        var path: String? = null
        var description: String? = null
        var teamId: String? = null
        var orgId: String? = null
        // Only a placeholder when the key is absent, because bit 5 of mask then stays set and the
        // synthetic constructor ignores this argument.
        var isSubscribed: Boolean? = false
        var color: String? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> path = pathAdapter.fromJson(reader)
                2 -> description = pathAdapter.fromJson(reader)
                3 -> teamId = pathAdapter.fromJson(reader)
                4 -> orgId = pathAdapter.fromJson(reader)
                5 -> {
                    isSubscribed = isSubscribedAdapter.fromJson(reader)
                    if (isSubscribed == null) {
                        throw Util.unexpectedNull("isSubscribed","isSubscribed", reader)
                    }
                    // isSubscribed is constructor parameter 5, so bit 5 (0x20) is cleared; a
                    // repeated key clears it again and its last value wins.
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> color = pathAdapter.fromJson(reader)

            }
        }
        reader.endObject()

        // Example: {"id":"a","isSubscribed":true} leaves mask at 0xFFFFFFDF, so the plain
        // constructor runs; without isSubscribed mask stays -1 and the default-filling path is
        // taken.
        return if (mask == 0xFFFFFFDF.toInt()) {
            if (id == null) {
                throw Util.missingProperty("id", "id",reader)
            }
            ChildFolderData(id, path, description, teamId, orgId, isSubscribed!!, color)
        } else {
            // Otherwise go through the synthetic constructor that fills in the defaults
            val localConstructor = constructorRef
                ?: ChildFolderData::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }

            if (id == null) {
                throw Util.missingProperty("id", "id",reader)
            }
            // The mask tells the synthetic constructor which parameters to replace with defaults,
            // and the trailing null fills the marker slot.
            localConstructor.newInstance(
                id,
                path,
                description,
                teamId,
                orgId,
                isSubscribed!!,
                color,
                mask,
                null
            )

        }



    }

    override fun toJson(writer: JsonWriter, value_: ChildFolderData?) {
        // Rejects null rather than writing it; wrapping with nullSafe() makes null come out as
        // JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("path")
        pathAdapter.toJson(writer, value_.path)
        writer.name("description")
        pathAdapter.toJson(writer, value_.description)
        writer.name("teamId")
        pathAdapter.toJson(writer, value_.teamId)
        writer.name("orgId")
        pathAdapter.toJson(writer, value_.orgId)
        writer.name("isSubscribed")
        isSubscribedAdapter.toJson(writer, value_.isSubscribed)
        writer.name("color")
        pathAdapter.toJson(writer, value_.color)
        writer.endObject()
    }


    override fun toString(): String = "GeneratedJsonAdapter(ChildFolderData)"
}
