/*
 * Converts CreateFilePayload to and from its snake_case JSON object, mapping folder_id to
 * projectId and editor_type to fileType. fromJson reads keys by index from the options table and
 * keeps their values in locals. It clears one mask bit for each of the three defaulted parameters
 * it meets. The mask then picks either the plain constructor or a cached synthetic constructor
 * that fills in defaults. Only editor_type is required, and toJson writes all six keys in a fixed
 * order.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CreateFilePayloadJsonAdapter(moshi: Moshi) : JsonAdapter<CreateFilePayload>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("team_id", "org_id", "folder_id", "name", "locale", "editor_type")

    /**
     * Serves all five nullable string fields; fileType gets its own adapter because its value must
     * not be null.
     */
    private val teamIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "teamId")

    private val fileTypeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "fileType")

    @Volatile
    private var constructorRef: Constructor<CreateFilePayload>? = null

    override fun fromJson(reader: JsonReader): CreateFilePayload? {
        var teamId: String? = null
        var orgId: String? = null
        var projectId: String? = null
        var name: String? = null
        var locale: String? = null
        var fileType: String? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // team_id and org_id have no defaults, so when absent they are passed as null on
                // either construction path.
                0 -> teamId = teamIdAdapter.fromJson(reader)
                1 -> orgId = teamIdAdapter.fromJson(reader)
                // Bits follow parameter positions: folder_id clears bit 2 (0x4), name clears bit 3
                // (0x8) and locale clears bit 4 (0x10).
                2 -> {
                    projectId = teamIdAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    name = teamIdAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    locale = teamIdAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    fileType = fileTypeAdapter.fromJson(reader)
                    if (fileType == null) {
                        // The error names both the Kotlin property and the JSON key.
                        throw Util.unexpectedNull("fileType", "editor_type", reader)
                    }
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFE3 is -1 with bits 2, 3 and 4 cleared, meaning all three defaulted keys were
        // present. Example: sending only folder_id gives 0xFFFFFFFB, so the synthetic constructor
        // fills in name and locale.
        return if (mask == 0xFFFFFFE3.toInt()) {
            if (fileType == null) {
                throw Util.missingProperty("fileType", "editor_type",reader)
            }
            CreateFilePayload(teamId, orgId, projectId, name, locale, fileType)
        } else {
            // Otherwise go through the synthetic constructor that fills in the defaults
            val localConstructor = constructorRef
                ?: CreateFilePayload::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }

            // Checked on both paths, so a missing editor_type always fails with a missing-property
            // error naming the key.
            if (fileType == null) {
                throw Util.missingProperty("fileType", "editor_type",reader)
            }
            // The mask tells the synthetic constructor which parameters to default, and the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                teamId,
                orgId,
                projectId,
                name,
                locale,
                fileType,
                mask,
                null
            )

        }
    }

    override fun toJson(writer: JsonWriter, value_: CreateFilePayload?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("team_id")
        teamIdAdapter.toJson(writer, value_.teamId)
        writer.name("org_id")
        teamIdAdapter.toJson(writer, value_.orgId)
        writer.name("folder_id")
        teamIdAdapter.toJson(writer, value_.projectId)
        writer.name("name")
        teamIdAdapter.toJson(writer, value_.name)
        writer.name("locale")
        teamIdAdapter.toJson(writer, value_.locale)
        writer.name("editor_type")
        fileTypeAdapter.toJson(writer, value_.fileType)
        writer.endObject()
    }


    override fun toString(): String = "GeneratedJsonAdapter(CreateFilePayload)"
}
