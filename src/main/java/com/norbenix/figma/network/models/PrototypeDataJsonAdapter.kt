/*
 * Converts PrototypeData to and from a JSON object for Moshi. The constructor fetches child
 * adapters for String, Date, Boolean and FileData once from the Moshi instance, and every call
 * reuses them. fromJson walks the object's keys and matches each one by index against options. A
 * repeated key keeps the last value read, and the object is built only after the closing brace.
 * id, fileKey, pageId and viewedAt are required, the other five fields may be absent or null, and
 * toJson writes all nine keys in one fixed order.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

public class PrototypeDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PrototypeData>() {
    /**
     * The position of each key here is the index that selectName returns, so this list must stay
     * in step with branches 0 to 8 in fromJson; reordering one without the other would store
     * values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "fileKey", "pageId",
        "viewedAt", "name", "deleted", "thumbnailUrl", "thumbnailMeta", "file")

    /**
     * One adapter serves id, fileKey and pageId; the trailing name is used only in messages if the
     * adapter lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * Moshi has no built-in adapter for java.util.Date, so the Moshi instance passed in must have
     * one registered or constructing this adapter fails.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
        "viewedAt")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.java, emptySet(), "deleted")

    private val nullableFileDataAdapter: JsonAdapter<FileData?> =
        moshi.adapter(FileData::class.java, emptySet(), "file")

    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PrototypeData").append(')')
    }

    public override fun fromJson(reader: JsonReader): PrototypeData {
        var id: String? = null
        var fileKey: String? = null
        var pageId: String? = null
        var viewedAt: Date? = null
        var name: String? = null
        var deleted: Boolean? = null
        var thumbnailUrl: String? = null
        var thumbnailMeta: String? = null
        var file: FileData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null on a required key fails here at once, naming both the property and
                // the key, while a key that never appears is caught only after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)

                1 -> fileKey = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("fileKey", "fileKey", reader)

                2 -> pageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageId",
                    "pageId", reader)

                3 -> viewedAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewedAt",
                    "viewedAt", reader)

                // Optional fields take JSON null as plain null, and a key that is absent leaves
                // its local at null too, so the two cases cannot be told apart afterwards.
                4 -> name = nullableStringAdapter.fromJson(reader)

                5 -> deleted = nullableBooleanAdapter.fromJson(reader)

                6 -> thumbnailUrl = nullableStringAdapter.fromJson(reader)

                7 -> thumbnailMeta = nullableStringAdapter.fromJson(reader)

                8 -> file = nullableFileDataAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unrecognised key and its whole value are consumed and dropped, so such
                    // fields do not survive a round trip through toJson.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with id, fileKey and viewedAt but no pageId passes the loop without
        // error, then fails on the pageId line here as a missing property.
        return PrototypeData(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            fileKey = fileKey ?: throw Util.missingProperty("fileKey", "fileKey", reader),
            pageId = pageId ?: throw Util.missingProperty("pageId", "pageId", reader),
            viewedAt = viewedAt ?: throw Util.missingProperty("viewedAt", "viewedAt", reader),
            name = name,
            deleted = deleted,
            thumbnailUrl = thumbnailUrl,
            thumbnailMeta = thumbnailMeta,
            file = file
        )
    }

    /**
     * A null value is refused with NullPointerException rather than written as JSON null; null
     * optional fields are handed to their adapters as null, and whether their keys appear then
     * depends on the writer's null serialization setting.
     */
    public override fun toJson(writer: JsonWriter, value_: PrototypeData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("fileKey")
        stringAdapter.toJson(writer, value_.fileKey)
        writer.name("pageId")
        stringAdapter.toJson(writer, value_.pageId)
        writer.name("viewedAt")
        dateAdapter.toJson(writer, value_.viewedAt)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, value_.deleted)
        writer.name("thumbnailUrl")
        nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.name("thumbnailMeta")
        nullableStringAdapter.toJson(writer, value_.thumbnailMeta)
        writer.name("file")
        nullableFileDataAdapter.toJson(writer, value_.file)
        writer.endObject()
    }
}
