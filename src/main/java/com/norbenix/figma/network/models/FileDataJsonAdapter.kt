/*
 * Converts FileData to and from JSON with Moshi's streaming reader and writer. The constructor
 * gets one delegate adapter per value type from the given Moshi instance. fromJson matches each
 * incoming name against the options table by index, holds the values in local nullable variables,
 * and then builds FileData. toJson writes every property back under the same JSON names. The
 * property projectId travels as "folderId" and branchSourceFileKey as "sourceFileKey"; only key,
 * updatedAt and folderId are required.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class FileDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FileData>() {
  /**
   * selectName returns a name's position in this list, and the when branches in fromJson match on
   * that index, so adding or reordering a name means renumbering those branches; folderId at index
   * 14 fills projectId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "key", "name", "createdAt", "updatedAt",
      "accessedAt", "touchedAt", "trashedAt", "deletedAt", "parentOrgId", "thumbnailUrl",
      "editorType", "clientMeta", "team", "folderId", "project", "sourceFileKey")

  /**
   * One nullable string adapter serves every optional string property; the last argument is only
   * the field name Moshi reports if no adapter can be found.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Shared by key and folderId; it can still return null for a JSON null, which fromJson turns
   * into an unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  /**
   * Moshi has no built-in Date adapter, so the Moshi instance passed in must have one registered
   * or the construction of this adapter fails here.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "createdAt")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "updatedAt")

  private val nullableTeamDataAdapter: JsonAdapter<TeamData?> = moshi.adapter(TeamData::class.java,
      emptySet(), "team")

  private val nullableProjectDataAdapter: JsonAdapter<ProjectData?> =
      moshi.adapter(ProjectData::class.java, emptySet(), "project")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("FileData").append(')') }

  /**
   * A name that appears twice keeps the last value read, and an absent optional name leaves its
   * property null.
   */
  override fun fromJson(reader: JsonReader): FileData {
    var id: String? = null
    var key: String? = null
    var name: String? = null
    var createdAt: Date? = null
    var updatedAt: Date? = null
    var accessedAt: Date? = null
    var touchedAt: Date? = null
    var trashedAt: Date? = null
    var deletedAt: Date? = null
    var parentOrgId: String? = null
    var thumbnailUrl: String? = null
    var editorType: String? = null
    var clientMeta: String? = null
    var team: TeamData? = null
    var projectId: String? = null
    var project: ProjectData? = null
    var branchSourceFileKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        // A JSON null for key fails here, while a missing key is only caught after the loop by
        // missingProperty.
        1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> createdAt = nullableDateAdapter.fromJson(reader)
        // updatedAt must be present and non-null because toFile falls back to it for both
        // lastActionAt and lastEditedAt.
        4 -> updatedAt = dateAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
        5 -> accessedAt = nullableDateAdapter.fromJson(reader)
        6 -> touchedAt = nullableDateAdapter.fromJson(reader)
        7 -> trashedAt = nullableDateAdapter.fromJson(reader)
        8 -> deletedAt = nullableDateAdapter.fromJson(reader)
        9 -> parentOrgId = nullableStringAdapter.fromJson(reader)
        10 -> thumbnailUrl = nullableStringAdapter.fromJson(reader)
        11 -> editorType = nullableStringAdapter.fromJson(reader)
        12 -> clientMeta = nullableStringAdapter.fromJson(reader)
        13 -> team = nullableTeamDataAdapter.fromJson(reader)
        // The error names both the property, projectId, and the JSON key, folderId, so a message
        // points at the real JSON field.
        14 -> projectId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("projectId", "folderId", reader)
        15 -> project = nullableProjectDataAdapter.fromJson(reader)
        16 -> branchSourceFileKey = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects included, so the reader is
          // positioned at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required values are checked only here; for example, an object with key and updatedAt but
    // no folderId throws missingProperty naming projectId and folderId.
    return FileData(
        id = id,
        key = key ?: throw Util.missingProperty("key", "key", reader),
        name = name,
        createdAt = createdAt,
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
        accessedAt = accessedAt,
        touchedAt = touchedAt,
        trashedAt = trashedAt,
        deletedAt = deletedAt,
        parentOrgId = parentOrgId,
        thumbnailUrl = thumbnailUrl,
        editorType = editorType,
        clientMeta = clientMeta,
        team = team,
        projectId = projectId ?: throw Util.missingProperty("projectId", "folderId", reader),
        project = project,
        branchSourceFileKey = branchSourceFileKey,
    )
  }

  override fun toJson(writer: JsonWriter, value_: FileData?) {
    if (value_ == null) {
      // A nullable FileData has to go through a nullSafe wrapper, which writes JSON null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are written as JSON null or left out, depending on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("createdAt")
    nullableDateAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    dateAdapter.toJson(writer, value_.updatedAt)
    writer.name("accessedAt")
    nullableDateAdapter.toJson(writer, value_.accessedAt)
    writer.name("touchedAt")
    nullableDateAdapter.toJson(writer, value_.touchedAt)
    writer.name("trashedAt")
    nullableDateAdapter.toJson(writer, value_.trashedAt)
    writer.name("deletedAt")
    nullableDateAdapter.toJson(writer, value_.deletedAt)
    writer.name("parentOrgId")
    nullableStringAdapter.toJson(writer, value_.parentOrgId)
    writer.name("thumbnailUrl")
    nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
    writer.name("editorType")
    nullableStringAdapter.toJson(writer, value_.editorType)
    writer.name("clientMeta")
    nullableStringAdapter.toJson(writer, value_.clientMeta)
    writer.name("team")
    nullableTeamDataAdapter.toJson(writer, value_.team)
    // Writing projectId under folderId keeps the output readable by fromJson.
    writer.name("folderId")
    stringAdapter.toJson(writer, value_.projectId)
    writer.name("project")
    nullableProjectDataAdapter.toJson(writer, value_.project)
    writer.name("sourceFileKey")
    nullableStringAdapter.toJson(writer, value_.branchSourceFileKey)
    writer.endObject()
  }
}
