/*
 * Converts FolderSearchResultFolder to and from JSON, using snake_case keys both ways so output
 * reads back through the same options. Only id is required; the other five properties are nullable
 * and stay null when absent. The String adapter is shared by name and color, and the nullable Long
 * adapter by team_id and parent_org_id.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FolderSearchResultFolderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FolderSearchResultFolder>() {
  /**
   * Index order must match the branches in fromJson, where 3 to 5 are the snake_case keys.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "color",
      "team_id", "parent_org_id", "is_favorited")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "id")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * javaObjectType gives the boxed Long, so JSON null yields null here. idAdapter, by contrast,
   * backs the non-null id.
   */
  private val teamIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "teamId")

  private val isFavoritedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isFavorited")

  override fun fromJson(reader: JsonReader): FolderSearchResultFolder {
    var id: Long? = null
    var name: String? = null
    var color: String? = null
    var teamId: Long? = null
    var parentOrgId: Long? = null
    var isFavorited: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id can fail in two ways: an explicit null throws unexpectedNull here, and an absent key
        // throws missingProperty after the loop.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = nameAdapter.fromJson(reader)
        2 -> color = nameAdapter.fromJson(reader)
        3 -> teamId = teamIdAdapter.fromJson(reader)
        4 -> parentOrgId = teamIdAdapter.fromJson(reader)
        5 -> isFavorited = isFavoritedAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FolderSearchResultFolder(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name,
        color = color,
        teamId = teamId,
        parentOrgId = parentOrgId,
        isFavorited = isFavorited
    )
  }

  override fun toJson(writer: JsonWriter, value: FolderSearchResultFolder?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("color")
    nameAdapter.toJson(writer, value.color)
    writer.name("team_id")
    teamIdAdapter.toJson(writer, value.teamId)
    writer.name("parent_org_id")
    teamIdAdapter.toJson(writer, value.parentOrgId)
    writer.name("is_favorited")
    isFavoritedAdapter.toJson(writer, value.isFavorited)
    writer.endObject()
  }

  /**
   * 46 is 21 characters for the prefix, 24 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("FolderSearchResultFolder").append(')')
  }
}
