/*
 * Converts a publisher object between JSON and CommunityResourcePublisherData. Keys may arrive in
 * any order and unknown ones are skipped. The required keys are id, name and profile_handle, and
 * img_url is optional. A required key that is present but null throws as soon as it is read, while
 * one that is absent is reported only after the object closes. Writing always emits the four keys
 * in the order of the options table.
 */
package com.norbenix.figma.community.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CommunityResourcePublisherDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CommunityResourcePublisherData>() {
  /**
   * The indices 0 to 3 here must match the branches in fromJson; reordering this list would swap
   * which field receives which value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "profile_handle", "img_url")

  /**
   * One adapter serves all three required string keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imgUrl")

  override fun toString(): String = "GeneratedJsonAdapter(CommunityResourcePublisherData)"

  override fun fromJson(reader: JsonReader): CommunityResourcePublisherData {
    var id: String? = null
    var name: String? = null
    var profileHandle: String? = null
    var imgUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A null id throws at once, naming both the property and the JSON key.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          // The Kotlin property profileHandle is matched by the JSON key profile_handle, and both
          // names go into the error.
          profileHandle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profileHandle",
                  "profile_handle", reader)
        }
        3 -> {
          // Absent and null both leave imgUrl null.
          imgUrl = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // For example, {"id":"1","name":"n"} gets through the loop but throws missingProperty for
    // profileHandle here.
    return CommunityResourcePublisherData(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        profileHandle = profileHandle ?: throw Util.missingProperty("profileHandle", "profile_handle", reader),
        imgUrl = imgUrl
    )
  }

  /**
   * A null publisher throws rather than being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: CommunityResourcePublisherData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("profile_handle")
    stringAdapter.toJson(writer, value.profileHandle)
    writer.name("img_url")
    // A null image URL is handed to the writer, whose serializeNulls setting decides whether the
    // key appears.
    nullableStringAdapter.toJson(writer, value.imgUrl)
    writer.endObject()
  }
}
