/*
 * Reads and writes RecentFile as a JSON object with snake_case keys, in the shape of a Moshi
 * generated adapter. fromJson walks the object once, matches each name to an index in options, and
 * keeps the values in locals. After endObject it builds the RecentFile, throwing if key or
 * updated_at is absent. toJson writes every property in the same order through one sub-adapter per
 * type and nullability, each taken from the Moshi instance at construction.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.util.Date

public class RecentFileJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecentFile>() {
    public override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("RecentFile").append(')') }

    /**
     * The position of each name is the index selectName returns, and fromJson's when maps on that
     * index, so adding or reordering names here means renumbering the branches there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "name", "folder_id",
        "thumbnail_url", "editor_type", "parent_org_id", "accessed_at", "touched_at",
        "deleted_at", "trashed_at", "updated_at", "client_meta", "file_repo_id",
        "source_file_key")

    /**
     * One adapter per type and nullability pair serves every property of that kind, and the string
     * argument names the first property that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "key")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
        emptySet(), "accessedAt")

    /**
     * This non-null Date adapter is kept apart from the nullable one so that a JSON null for
     * updated_at can be rejected.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
        "updatedAt")

    public override fun fromJson(reader: JsonReader): RecentFile {
        // Every local starts as null, so after the loop a null key or updatedAt means the name
        // never appeared.
        var key: String? = null
        var name: String? = null
        var projectId: String? = null
        var thumbnailUrl: String? = null
        var editorType: String? = null
        var parentOrgId: String? = null
        var accessedAt: Date? = null
        var touchedAt: Date? = null
        var deletedAt: Date? = null
        var trashedAt: Date? = null
        var updatedAt: Date? = null
        var clientMeta: String? = null
        var branchRepoId: String? = null
        var branchSourceFileKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for key fails here with unexpectedNull. A missing key
                // fails later with missingProperty.
                0 -> key = stringAdapter.fromJson(reader) ?: throw unexpectedNull("key", "key", reader)

                // Nullable fields take JSON null as is, and if a name repeats, the last value read
                // wins.
                1 -> name = nullableStringAdapter.fromJson(reader)

                2 -> projectId = nullableStringAdapter.fromJson(reader)

                3 -> thumbnailUrl = nullableStringAdapter.fromJson(reader)

                4 -> editorType = nullableStringAdapter.fromJson(reader)

                5 -> parentOrgId = nullableStringAdapter.fromJson(reader)

                6 -> accessedAt = nullableDateAdapter.fromJson(reader)

                7 -> touchedAt = nullableDateAdapter.fromJson(reader)

                8 -> deletedAt = nullableDateAdapter.fromJson(reader)

                9 -> trashedAt = nullableDateAdapter.fromJson(reader)

                // updated_at follows the same rule as key: null throws here and absence throws at
                // construction.
                10 -> updatedAt = dateAdapter.fromJson(reader) ?: throw unexpectedNull("updatedAt",
                        "updated_at", reader)

                11 -> clientMeta = nullableStringAdapter.fromJson(reader)

                12 -> branchRepoId = nullableStringAdapter.fromJson(reader)

                13 -> branchSourceFileKey = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object is built only after endObject has consumed the closing brace, so the
        // required-field checks see the whole input.
        return RecentFile(
            key = key ?: throw missingProperty("key", "key", reader),
            name = name,
            projectId = projectId,
            thumbnailUrl = thumbnailUrl,
            editorType = editorType,
            parentOrgId = parentOrgId,
            accessedAt = accessedAt,
            touchedAt = touchedAt,
            deletedAt = deletedAt,
            trashedAt = trashedAt,
            updatedAt = updatedAt ?: throw missingProperty("updatedAt", "updated_at", reader),
            clientMeta = clientMeta,
            branchRepoId = branchRepoId,
            branchSourceFileKey = branchSourceFileKey,
        )
    }

    public override fun toJson(writer: JsonWriter, value: RecentFile?) {
        if (value == null) {
            // A null RecentFile is refused here; writing one needs the adapter wrapped with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written even when null. Whether a null value actually appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("folder_id")
        nullableStringAdapter.toJson(writer, value.projectId)
        writer.name("thumbnail_url")
        nullableStringAdapter.toJson(writer, value.thumbnailUrl)
        writer.name("editor_type")
        nullableStringAdapter.toJson(writer, value.editorType)
        writer.name("parent_org_id")
        nullableStringAdapter.toJson(writer, value.parentOrgId)
        writer.name("accessed_at")
        nullableDateAdapter.toJson(writer, value.accessedAt)
        writer.name("touched_at")
        nullableDateAdapter.toJson(writer, value.touchedAt)
        writer.name("deleted_at")
        nullableDateAdapter.toJson(writer, value.deletedAt)
        writer.name("trashed_at")
        nullableDateAdapter.toJson(writer, value.trashedAt)
        writer.name("updated_at")
        dateAdapter.toJson(writer, value.updatedAt)
        writer.name("client_meta")
        nullableStringAdapter.toJson(writer, value.clientMeta)
        writer.name("file_repo_id")
        nullableStringAdapter.toJson(writer, value.branchRepoId)
        writer.name("source_file_key")
        nullableStringAdapter.toJson(writer, value.branchSourceFileKey)
        writer.endObject()
    }
}
