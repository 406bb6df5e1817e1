/*
 * Converts OrganizationData to and from a JSON object using one delegate adapter per field type,
 * each fetched once from the given Moshi instance. fromJson matches names against a fixed option
 * table, reads each value with the matching delegate and skips unknown names. It then checks that
 * every field except imgUrl was present before constructing the object. toJson writes all six
 * fields in a fixed order.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class OrganizationDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrganizationData>() {
  /**
   * Indexes 0 to 5 here must line up with the branches in fromJson, where 0 is id and 5 is
   * memberTeamIds.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "imgUrl", "isGuest",
      "joinedAt", "memberTeamIds")

  /**
   * The same non-null String delegate reads and writes both id and name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imgUrl")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isGuest")

  /**
   * The supplied Moshi must provide a Date adapter, because that adapter's format decides how
   * joinedAt is read and written.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "joinedAt")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "memberTeamIds")

  override fun toString(): String = "GeneratedJsonAdapter(OrganizationData)"

  override fun fromJson(reader: JsonReader): OrganizationData {
    var id: String? = null
    var name: String? = null
    var imgUrl: String? = null
    // isGuest is boxed so that null can mean "not seen yet" until the check after the loop.
    var isGuest: Boolean? = null
    var joinedAt: Date? = null
    var memberTeamIds: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for any required field throws unexpectedNull at its own branch; a key that
        // is missing throws missingProperty only at construction. For example, {"id":null} fails
        // on this line, while an object with no id key fails below.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // imgUrl is the only field that accepts a JSON null or a missing key.
        2 -> imgUrl = nullableStringAdapter.fromJson(reader)
        3 -> isGuest = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGuest",
            "isGuest", reader)
        4 -> joinedAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinedAt",
            "joinedAt", reader)
        5 -> memberTeamIds = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("memberTeamIds", "memberTeamIds", reader)
      }
    }
    reader.endObject()

    // Required fields are checked in parameter order, so if several are missing, the first one
    // reported is the earliest, starting with id.
    return OrganizationData(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        imgUrl = imgUrl,
        isGuest = isGuest ?: throw Util.missingProperty("isGuest", "isGuest", reader),
        joinedAt = joinedAt ?: throw Util.missingProperty("joinedAt", "joinedAt", reader),
        memberTeamIds = memberTeamIds ?: throw Util.missingProperty("memberTeamIds",
            "memberTeamIds", reader))
  }

  override fun toJson(writer: JsonWriter, value_: OrganizationData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("imgUrl")
    nullableStringAdapter.toJson(writer, value_.imgUrl)
    writer.name("isGuest")
    // A Boolean that cannot be null always writes a literal true or false.
    booleanAdapter.toJson(writer, value_.isGuest)
    writer.name("joinedAt")
    dateAdapter.toJson(writer, value_.joinedAt)
    writer.name("memberTeamIds")
    listOfStringAdapter.toJson(writer, value_.memberTeamIds)
    writer.endObject()
  }
}
