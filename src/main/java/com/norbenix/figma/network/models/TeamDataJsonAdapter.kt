/*
 * Converts TeamData to and from a JSON object whose keys match the property names. fromJson
 * collects each known key into a local nullable and skips unknown keys together with their values.
 * It builds TeamData only after the closing brace, so key order does not matter and a repeated key
 * keeps its last value. toJson writes all seven keys in a fixed order and emits null for absent
 * optional strings.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TeamData>() {
  /**
   * selectName returns the position in this list, from 0 for id to 6 for memberCount, and the when
   * branches below depend on it. Reordering the list means renumbering those branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "id",
          "name",
          "orgId",
          "description",
          "imgUrl",
          "isMember",
          "memberCount"
      )

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * One adapter serves name, orgId, description and imgUrl, and it passes a JSON null through
   * instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isMember")

  private val intAdapter: JsonAdapter<Int> =
    moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "memberCount")

  /**
   * Capacity 30 is the exact length of the result: 21 characters of prefix, 8 of TeamData and 1
   * closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("TeamData").append(')') }

  override fun fromJson(reader: JsonReader): TeamData {
    var id: String? = null
    var name: String? = null
    var orgId: String? = null
    var description: String? = null
    var imgUrl: String? = null
    var isMember: Boolean? = null
    var memberCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for id throws here, while a missing id is caught only after the loop.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          orgId = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          description = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          imgUrl = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          isMember = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isMember", "isMember", reader)
        }
        6 -> {
          memberCount = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("memberCount", "memberCount", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required field still null was never seen, so missingProperty throws. For example,
    // {"id":"t1","isMember":true} fails on memberCount, while the four optional strings simply
    // stay null.
    return TeamData(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name,
        orgId = orgId,
        description = description,
        imgUrl = imgUrl,
        isMember = isMember ?: throw Util.missingProperty("isMember", "isMember", reader),
        memberCount = memberCount ?: throw Util.missingProperty("memberCount", "memberCount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TeamData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("orgId")
    nullableStringAdapter.toJson(writer, value_.orgId)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("imgUrl")
    nullableStringAdapter.toJson(writer, value_.imgUrl)
    writer.name("isMember")
    booleanAdapter.toJson(writer, value_.isMember)
    writer.name("memberCount")
    intAdapter.toJson(writer, value_.memberCount)
    writer.endObject()
  }
}
