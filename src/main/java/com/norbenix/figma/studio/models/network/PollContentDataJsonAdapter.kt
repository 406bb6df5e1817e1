/*
 * Converts PollContentData to and from JSON with Moshi, mapping vote_options, votes_by_option and
 * poll_closed to the Kotlin properties. fromJson collects fields in any order into nullable locals
 * and builds the object only after the whole JSON object is read. toJson writes the three fields
 * in a fixed order, and all three are required on read.
 */
package com.norbenix.figma.studio.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("NoNameShadowing", "unused", "DEPRECATION")
internal class PollContentDataJsonAdapter(moshi: Moshi) : JsonAdapter<PollContentData>() {
  /**
   * Index order here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vote_options", "votes_by_option",
      "poll_closed")

  private val listOfStringAdapter: JsonAdapter<List<String>> = 
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "voteOptions")

  /**
   * Built from the nested type Map<String, List<String>>, so Moshi picks adapters for both the map
   * and its list values.
   */
  private val votesByOptionAdapter: JsonAdapter<Map<String, List<String>>> = 
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, String::class.java)), emptySet(),
      "votesByOption")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "pollClosed")


  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PollContentData").append(')') 
  }

  @Suppress("UNCHECKED_CAST", "LocalVariableName", "LongMethod")
  override fun fromJson(reader: JsonReader): PollContentData {
    var voteOptions: List<String>? = null
    var votesByOption: Map<String, List<String>>? = null
    var pollClosed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws, naming both the Kotlin property and the JSON key; a repeated key
        // keeps the last value.
        0 -> voteOptions = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("voteOptions", "vote_options", reader)
        1 -> votesByOption = votesByOptionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("votesByOption", "votes_by_option", reader)
        2 -> pollClosed = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pollClosed", "poll_closed", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the three keys absent from the object throws here, checked in property order, so an
    // empty object {} fails on vote_options.
    return PollContentData(
        voteOptions = voteOptions ?: throw Util.missingProperty("voteOptions", "vote_options",
        reader),
        votesByOption = votesByOption ?: throw Util.missingProperty("votesByOption",
        "votes_by_option", reader),
        pollClosed = pollClosed ?: throw Util.missingProperty("pollClosed", "poll_closed",
        reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PollContentData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys written are the JSON names, so the output reads back through fromJson.
    writer.beginObject()
    writer.name("vote_options")
    listOfStringAdapter.toJson(writer, value.voteOptions)
    writer.name("votes_by_option")
    votesByOptionAdapter.toJson(writer, value.votesByOption)
    writer.name("poll_closed")
    booleanAdapter.toJson(writer, value.pollClosed)
    writer.endObject()
  }
}
