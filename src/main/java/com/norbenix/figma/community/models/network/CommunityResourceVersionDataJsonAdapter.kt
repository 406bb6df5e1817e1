/*
 * Converts CommunityResourceVersionData to and from JSON. fromJson matches each key against the
 * options table, reads the value into a local nullable var, and builds the data class once the
 * object ends, failing if a required field never appeared. toJson writes all twelve keys in a
 * fixed order. Three delegate adapters, fetched once from the given Moshi, handle every value.
 */
package com.norbenix.figma.community.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommunityResourceVersionDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CommunityResourceVersionData>() {
  /**
   * The order of these keys sets the index that selectName returns, so it must match the when
   * branches below: "created_at" gives 4 and lands in createdAt.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id", "name", "description", "version", "created_at", "release_notes", "hub_file_id",
    "valid_prototype", "plugin_id", "icon_path", "cover_image_path", "code_path")

  /**
   * Shared by every non-null String field (id, name, version, createdAt), not just id.
   */
  private val idAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

  /**
   * Shared by all nullable String fields, so a JSON null is stored as null instead of failing.
   */
  private val descriptionAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
      "description")

  /**
   * javaObjectType asks for the boxed Boolean so that a JSON null can be represented.
   */
  private val validPrototypeAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "validPrototype")

  override fun fromJson(reader: JsonReader): CommunityResourceVersionData? {
    // Every local starts as null, so after the loop a null means the key never appeared or held a
    // JSON null.
    var id: String? = null
    var name: String? = null
    var description: String? = null
    var version: String? = null
    var createdAt: String? = null
    var releaseNotes: String? = null
    var hubFileId: String? = null
    var validPrototype: Boolean? = null
    var pluginId: String? = null
    var iconPath: String? = null
    var coverImagePath: String? = null
    var codePath: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key not in options yields -1 and is skipped along with its value, so extra fields are
      // ignored. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here, before the missing-field checks
        // at the end.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> description = descriptionAdapter.fromJson(reader)
        3 -> version = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version",
            reader)
        4 -> createdAt = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)
        5 -> releaseNotes = descriptionAdapter.fromJson(reader)
        6 -> hubFileId = descriptionAdapter.fromJson(reader)
        7 -> validPrototype = validPrototypeAdapter.fromJson(reader)
        8 -> pluginId = descriptionAdapter.fromJson(reader)
        9 -> iconPath = descriptionAdapter.fromJson(reader)
        10 -> coverImagePath = descriptionAdapter.fromJson(reader)
        11 -> codePath = descriptionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":"a","name":"b","version":"1"} with no created_at fails on createdAt,
    // while absent optional keys just stay null.
    return CommunityResourceVersionData(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description,
        version = version ?: throw Util.missingProperty("version", "version", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        releaseNotes = releaseNotes,
        hubFileId = hubFileId,
        validPrototype = validPrototype,
        pluginId = pluginId,
        iconPath = iconPath,
        coverImagePath = coverImagePath,
        codePath = codePath
    )
  }

  override fun toJson(writer: JsonWriter, value: CommunityResourceVersionData?) {
    // A bare null cannot be written here; callers must wrap the adapter with nullSafe() to emit
    // JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in constructor order, nullable ones included, each through the same adapter
    // used for reading.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("name")
    idAdapter.toJson(writer, value.name)
    writer.name("description")
    descriptionAdapter.toJson(writer, value.description)
    writer.name("version")
    idAdapter.toJson(writer, value.version)
    writer.name("created_at")
    idAdapter.toJson(writer, value.createdAt)
    writer.name("release_notes")
    descriptionAdapter.toJson(writer, value.releaseNotes)
    writer.name("hub_file_id")
    descriptionAdapter.toJson(writer, value.hubFileId)
    writer.name("valid_prototype")
    validPrototypeAdapter.toJson(writer, value.validPrototype)
    writer.name("plugin_id")
    descriptionAdapter.toJson(writer, value.pluginId)
    writer.name("icon_path")
    descriptionAdapter.toJson(writer, value.iconPath)
    writer.name("cover_image_path")
    descriptionAdapter.toJson(writer, value.coverImagePath)
    writer.name("code_path")
    descriptionAdapter.toJson(writer, value.codePath)
    writer.endObject()
  }

  /**
   * The capacity of 50 is the exact length of
   * "GeneratedJsonAdapter(CommunityResourceVersionData)": 21 + 28 + 1.
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("CommunityResourceVersionData").append(')')
  }
}
