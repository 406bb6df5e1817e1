/*
 * Moshi adapter that turns a JSON object into a FavoritedPrototype and back. Reading is a single
 * pass over the keys, each matched to an options index and parsed by one of four delegate
 * adapters. Checks for missing required values wait until the object is closed. Writing emits the
 * seven JSON keys in a fixed order through the same delegates.
 */
package com.norbenix.figma.browse.network.model

import com.norbenix.figma.network.models.PrototypeData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class FavoritedPrototypeJsonAdapter(moshi: Moshi) : JsonAdapter<FavoritedPrototype>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson rely on
     * that order. For example, the key prototype gives 6.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "orgId",
            "resourceId",
            "createdAt",
            "updatedAt",
            "sidebarSectionId",
            "prototype",
        )

    /**
     * Handles id and resourceId; it may return null, which fromJson rejects for both fields.
     */
    private val idAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * Same String type, used for orgId and sidebarSectionId, the only fields allowed to end up
     * null.
     */
    private val orgIdAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "orgId",
        )

    /**
     * Used for both timestamps; how dates are parsed depends on the Date adapter the Moshi
     * instance provides.
     */
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(
            Date::class.java,
            emptySet(),
            "createdAt",
        )

    private val prototypeDataAdapter: JsonAdapter<PrototypeData> =
        moshi.adapter(
            PrototypeData::class.java,
            emptySet(),
            "prototypeData",
        )

    /**
     * Locals stay null until their key is read. For orgId and sidebarSectionId, null can mean
     * either absent or an explicit JSON null. When a key is repeated, the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): FavoritedPrototype {
        var id: String? = null
        var orgId: String? = null
        var resourceId: String? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var favoritedSectionId: String? = null
        var prototype: PrototypeData? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skips the name and then the value of an unrecognised key, leaving the reader
                    // on the next entry.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a required field throws here, with the current reader path,
                    // instead of at the final missing-property check.
                    id =
                        idAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "id",
                                "id",
                                reader,
                            )
                }

                1 -> {
                    orgId = orgIdAdapter.fromJson(reader)
                }

                2 -> {
                    resourceId =
                        idAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "resourceId",
                                "resourceId",
                                reader,
                            )
                }

                3 -> {
                    createdAt =
                        dateAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "createdAt",
                                "createdAt",
                                reader,
                            )
                }

                4 -> {
                    updatedAt =
                        dateAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "updatedAt",
                                "updatedAt",
                                reader,
                            )
                }

                5 -> {
                    favoritedSectionId = orgIdAdapter.fromJson(reader)
                }

                6 -> {
                    // The errors name both the Kotlin property prototypeData and the JSON key
                    // prototype.
                    prototype =
                        prototypeDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("prototypeData", "prototype", reader)
                }
            }
        }

        reader.endObject()

        // Any required field never seen throws missingProperty; orgId and favoritedSectionId may
        // stay null. The constructor also builds prototypeModel from prototypeData.
        return FavoritedPrototype(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            orgId = orgId,
            resourceId = resourceId ?: throw Util.missingProperty(
                "resourceId",
                "resourceId",
                reader,
            ),
            createdAt = createdAt ?: throw Util.missingProperty(
                "createdAt",
                "createdAt",
                reader,
            ),
            updatedAt = updatedAt ?: throw Util.missingProperty(
                "updatedAt",
                "updatedAt",
                reader,
            ),
            favoritedSectionId = favoritedSectionId,
            prototypeData = prototype
                ?: throw Util.missingProperty("prototypeData", "prototype", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FavoritedPrototype?,
    ) {
        // Null values are refused here; a caller that may pass null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in " + ".nullSafe() to write nullable values.",
            )
        }

        // prototypeModel is left out of the output, since reading back derives it again from
        // prototypeData and updatedAt.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("orgId")
        orgIdAdapter.toJson(writer, value_.orgId)
        writer.name("resourceId")
        idAdapter.toJson(writer, value_.resourceId)
        writer.name("createdAt")
        dateAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        dateAdapter.toJson(writer, value_.updatedAt)
        writer.name("sidebarSectionId")
        orgIdAdapter.toJson(writer, value_.favoritedSectionId)
        writer.name("prototype")
        prototypeDataAdapter.toJson(writer, value_.prototypeData)
        writer.endObject()
    }

    /**
     * Capacity 40 equals the text length: 21 characters for GeneratedJsonAdapter(, 18 for
     * FavoritedPrototype and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(FavoritedPrototype)")
        }
}
