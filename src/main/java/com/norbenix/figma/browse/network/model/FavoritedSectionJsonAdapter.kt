/*
 * Reads and writes FavoritedSection as a JSON object through adapters taken from the given Moshi.
 * fromJson accepts keys in any order and skips unknown ones. It requires id, name and createdAt
 * but lets the id list be absent or null. toJson always writes all four keys in declaration order,
 * so a read then write can reorder keys and loses unknown ones.
 */
package com.norbenix.figma.browse.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

public class FavoritedSectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FavoritedSection>() {
  /**
   * The index selectName returns for each key must match the numbered branches in fromJson, for
   * example createdAt is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "createdAt",
      "orderedFavoritedResourceIds")

  /**
   * This one adapter serves both id and name, even though it is requested under the name id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The wire format of createdAt is set by whichever Date adapter the supplied Moshi returns, not
   * by this class.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "createdAt")

  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "orderedFavoritedResourceIds")

  public override fun fromJson(reader: JsonReader): FavoritedSection {
    var id: String? = null
    var name: String? = null
    var createdAt: Date? = null
    var orderedFavoritedResourceIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> createdAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "createdAt", reader)
        // No null check here, so a JSON null and a missing key both leave the list null.
        3 -> orderedFavoritedResourceIds = listOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"id":"a","name":"b"} the loop ends without createdAt, so the call throws for createdAt
    // here and no section is built.
    return FavoritedSection(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        orderedFavoritedResourceIds = orderedFavoritedResourceIds
    )
  }

  /**
   * A null section throws rather than writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: FavoritedSection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("createdAt")
    dateAdapter.toJson(writer, value_.createdAt)
    writer.name("orderedFavoritedResourceIds")
    listOfStringAdapter.toJson(writer, value_.orderedFavoritedResourceIds)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("FavoritedSection").append(')') }
}
