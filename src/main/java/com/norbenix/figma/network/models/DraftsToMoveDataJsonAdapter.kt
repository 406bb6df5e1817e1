/*
 * Reads and writes DraftsToMoveData, mapping the JSON key personalDrafts to drafts and keeping
 * numberOfDraftsToMove under its own name. Both keys are required and non-null, and each value is
 * handed to an adapter that Moshi resolves for its type.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DraftsToMoveDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DraftsToMoveData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("personalDrafts",
      "numberOfDraftsToMove")

  /**
   * This adapter is built from the parameterized type List<FileData>, so each list element is
   * parsed by whatever adapter Moshi holds for FileData.
   */
  private val listOfFileDataAdapter: JsonAdapter<List<FileData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FileData::class.java), emptySet(),
      "drafts")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "numberOfDraftsToMove")

  override fun fromJson(reader: JsonReader): DraftsToMoveData {
    var drafts: List<FileData>? = null
    var numberOfDraftsToMove: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> drafts = listOfFileDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drafts",
            "personalDrafts", reader)
        // A repeated key keeps its last value. The count is stored as read and is not compared
        // with the size of the drafts list.
        1 -> numberOfDraftsToMove = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "numberOfDraftsToMove", "numberOfDraftsToMove", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any value still null here means its key never appeared in the input, and the error names
    // both the property and its JSON key.
    return DraftsToMoveData(
        drafts = drafts ?: throw Util.missingProperty("drafts", "personalDrafts", reader),
        numberOfDraftsToMove = numberOfDraftsToMove ?: throw Util.missingProperty("numberOfDraftsToMove",
            "numberOfDraftsToMove", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DraftsToMoveData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("personalDrafts")
    // Keys are written in the order of the class's properties, each under its JSON name.
    listOfFileDataAdapter.toJson(writer, value.drafts)
    writer.name("numberOfDraftsToMove")
    intAdapter.toJson(writer, value.numberOfDraftsToMove)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DraftsToMoveData)"
}
