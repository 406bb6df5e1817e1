/*
 * Reads and writes FavoritedFile as a JSON object through Moshi. fromJson walks the object's keys
 * once, matches each key to an index in options and parses it with one of four delegate adapters.
 * After the object closes, it checks that every required value was seen and builds the model.
 * toJson writes all seven keys in a fixed order with the same delegates.
 */
package com.norbenix.figma.browse.network.model

import com.norbenix.figma.network.models.FileData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class FavoritedFileJsonAdapter(moshi: Moshi) : JsonAdapter<FavoritedFile>() {
    /**
     * The position of each name is the index selectName returns, so it must match the when
     * branches in fromJson. For example, sidebarSectionId is 5 and file is 6. These are JSON key
     * names, not Kotlin property names.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "orgId",
            "resourceId",
            "createdAt",
            "updatedAt",
            "sidebarSectionId",
            "file",
        )

    /**
     * Parses both id and resourceId; fromJson turns a null result from it into an error.
     */
    private val idAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * Also shared by sidebarSectionId; these are the two fields where a null value is kept as is.
     */
    private val orgIdAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "orgId",
        )

    /**
     * Serves both createdAt and updatedAt, using whatever Date adapter the Moshi instance
     * provides.
     */
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(
            Date::class.java,
            emptySet(),
            "createdAt",
        )

    private val fileDataAdapter: JsonAdapter<FileData> =
        moshi.adapter(
            FileData::class.java,
            emptySet(),
            "fileData",
        )

    /**
     * A key that never appears leaves its local null. A key that appears twice keeps the later
     * value.
     */
    override fun fromJson(reader: JsonReader): FavoritedFile {
        var id: String? = null
        var orgId: String? = null
        var resourceId: String? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var favoritedSectionId: String? = null
        var file: FileData? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For a key not in options, both the name and the value are skipped, so the
                    // reader moves to the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null for a required field fails here at once, reporting the
                    // reader's path, without waiting for the missing-property check below.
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
                    // The Kotlin property is fileData but the JSON key is file, so the error
                    // message is given both names.
                    file =
                        fileDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "fileData",
                                "file",
                                reader,
                            )
                }
            }
        }

        reader.endObject()

        // Any required value never seen throws missingProperty, while orgId and favoritedSectionId
        // fall back to null. Constructing the object also runs the fileModel conversion.
        return FavoritedFile(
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
            fileData = file ?: throw Util.missingProperty("fileData", "file", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FavoritedFile?,
    ) {
        // Accepts non-null values only; a caller writing a FavoritedFile that may be null must
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in " + ".nullSafe() to write nullable values.",
            )
        }

        // fileModel is not written, because reading back rebuilds it from fileData.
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
        writer.name("file")
        fileDataAdapter.toJson(writer, value_.fileData)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact text length: 21 characters for GeneratedJsonAdapter(, 13 for
     * FavoritedFile and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(FavoritedFile)")
        }
}
