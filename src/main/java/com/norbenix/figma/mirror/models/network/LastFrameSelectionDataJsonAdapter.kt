/*
 * Reads and writes LastFrameSelectionData as a JSON object. fromJson matches each key to its index
 * in options, keeps the last value seen for a repeated key and skips unknown keys. Absent fields
 * stay null, so an empty object yields all nulls. toJson writes all three keys every time, with
 * nulls written as JSON null.
 */
package com.norbenix.figma.mirror.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LastFrameSelectionDataJsonAdapter(moshi: Moshi) :
  JsonAdapter<LastFrameSelectionData>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("fileKey", "frameId", "frameName")

  /**
   * A single nullable String adapter serves all three fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "fileKey")

  override fun toString(): String = "GeneratedJsonAdapter(LastFrameSelectionData)"

  override fun fromJson(reader: JsonReader): LastFrameSelectionData {
    var fileKey: String? = null
    var frameId: String? = null
    var frameName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The indices follow the order in options; for example "frameName" selects 2, and any other
      // key selects -1.
      when (reader.selectName(options)) {
        0 -> fileKey = stringAdapter.fromJson(reader)
        1 -> frameId = stringAdapter.fromJson(reader)
        2 -> frameName = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LastFrameSelectionData(
        fileKey = fileKey,
        frameId = frameId,
        frameName = frameName,
    )
  }

  override fun toJson(writer: JsonWriter, value: LastFrameSelectionData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fileKey")
    stringAdapter.toJson(writer, value.fileKey)
    writer.name("frameId")
    stringAdapter.toJson(writer, value.frameId)
    writer.name("frameName")
    stringAdapter.toJson(writer, value.frameName)
    writer.endObject()
  }
}
