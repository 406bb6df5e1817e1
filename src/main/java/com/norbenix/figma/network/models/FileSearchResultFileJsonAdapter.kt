/*
 * Reads and writes FileSearchResultFile from a JSON object whose snake_case keys map onto the
 * model's properties. fromJson scans keys in any order, matching each against options by index and
 * keeping the last value when a key repeats. Only "key" is required: an explicit null or a missing
 * key raises a Moshi error, while every other field may be null or absent. toJson writes all
 * eleven keys in the fixed options order, nulls included, and rejects a null root value.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.util.Date

class FileSearchResultFileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FileSearchResultFile>() {
    /**
     * Each name's position here is the index matched by the when branches in fromJson, so
     * reordering or inserting a name means renumbering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key",
        "name", "folder_id", "thumbnail_url", "editor_type", "parent_org_id", "touched_at",
        "deleted_at", "trashed_at", "updated_at", "client_meta")

    /**
     * Non-null adapter used only for "key"; the third argument names the field for Moshi's
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "key")

    /**
     * One nullable adapter serves all six optional string fields, client_meta among them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Shared by the four timestamp fields; construction fails if the Moshi instance cannot supply
     * a Date adapter.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "touchedAt")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("FileSearchResultFile").append(')')
    }

    override fun fromJson(reader: JsonReader): FileSearchResultFile {
        // Every local starts null so that, after the loop, a null key means the property was never
        // seen.
        var key: String? = null
        var name: String? = null
        var projectId: String? = null
        var thumbnailUrl: String? = null
        var editorType: String? = null
        var parentOrgId: String? = null
        var touchedAt: Date? = null
        var deletedAt: Date? = null
        var trashedAt: Date? = null
        var updatedAt: Date? = null
        var clientMeta: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = stringAdapter.fromJson(reader)
                    // An explicit JSON null for key fails at once with unexpectedNull, distinct
                    // from the missingProperty error for an absent key.
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> projectId = nullableStringAdapter.fromJson(reader)
                3 -> thumbnailUrl = nullableStringAdapter.fromJson(reader)
                4 -> editorType = nullableStringAdapter.fromJson(reader)
                5 -> parentOrgId = nullableStringAdapter.fromJson(reader)
                6 -> touchedAt = nullableDateAdapter.fromJson(reader)
                7 -> deletedAt = nullableDateAdapter.fromJson(reader)
                8 -> trashedAt = nullableDateAdapter.fromJson(reader)
                9 -> updatedAt = nullableDateAdapter.fromJson(reader)
                // Kept as an unparsed string; FileSearchResultFile.toFile decodes it later.
                10 -> clientMeta = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed name and value together so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FileSearchResultFile(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            name = name,
            projectId = projectId,
            thumbnailUrl = thumbnailUrl,
            editorType = editorType,
            parentOrgId = parentOrgId,
            touchedAt = touchedAt,
            deletedAt = deletedAt,
            trashedAt = trashedAt,
            updatedAt = updatedAt,
            clientMeta = clientMeta,
        )
    }

    override fun toJson(writer: JsonWriter, value_: FileSearchResultFile?) {
        // Callers that must write null values need to wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null fields are still written by name, so output always holds all eleven keys.
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("folder_id")
        nullableStringAdapter.toJson(writer, value_.projectId)
        writer.name("thumbnail_url")
        nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.name("editor_type")
        nullableStringAdapter.toJson(writer, value_.editorType)
        writer.name("parent_org_id")
        nullableStringAdapter.toJson(writer, value_.parentOrgId)
        writer.name("touched_at")
        nullableDateAdapter.toJson(writer, value_.touchedAt)
        writer.name("deleted_at")
        nullableDateAdapter.toJson(writer, value_.deletedAt)
        writer.name("trashed_at")
        nullableDateAdapter.toJson(writer, value_.trashedAt)
        writer.name("updated_at")
        nullableDateAdapter.toJson(writer, value_.updatedAt)
        writer.name("client_meta")
        nullableStringAdapter.toJson(writer, value_.clientMeta)
        writer.endObject()
    }
}
