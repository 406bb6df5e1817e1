/*
 * Converts a content node between its JSON object and StudioPostSubscriptionContentData.Node using
 * Moshi's streaming reader and writer. fromJson reads each name once into a local variable and
 * builds the Node only after the closing brace, so a missing required field is reported at
 * construction. toJson writes all six fields in a fixed order under the same JSON names, so the
 * image_url key survives a round trip.
 */
package com.norbenix.figma.studio.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class StudioPostSubscriptionContentData_NodeJsonAdapter(moshi: Moshi) :
    JsonAdapter<StudioPostSubscriptionContentData.Node>() {
  /**
   * The order of names sets the index that selectName returns, from 0 for fileKey to 5 for
   * backgroundColor, and the when branches below rely on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fileKey", "fileVersionId", "nodeId", "image_url",
      "previewImageUrl", "backgroundColor")

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "previewImageUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fileKey")

  /**
   * The capacity 60 is the exact length of the result: a 21-character prefix, the 38-character
   * type name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("StudioPostSubscriptionContentData.Node").append(')')
      }

  public override fun fromJson(reader: JsonReader): StudioPostSubscriptionContentData.Node {
    var fileKey: String? = null
    var fileVersionId: String? = null
    var nodeId: String? = null
    var imageUrl: String? = null
    var previewImageUrl: String? = null
    var backgroundColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means the name is not in options, so the name and its value are skipped and unknown
      // keys are accepted; a repeated known key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required string throws here at once, while an absent key is
        // caught only later by missingProperty.
        0 -> fileKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileKey", "fileKey", reader)
        1 -> fileVersionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileVersionId",
            "fileVersionId", reader)
        2 -> nodeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nodeId", "nodeId", reader)
        // The property is imageUrl but the JSON key is image_url, and both are passed so the error
        // can name either.
        3 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
        4 -> previewImageUrl = nullableStringAdapter.fromJson(reader)
        5 -> backgroundColor = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return StudioPostSubscriptionContentData.Node(
        fileKey = fileKey ?: throw Util.missingProperty("fileKey", "fileKey", reader),
        fileVersionId = fileVersionId ?: throw Util.missingProperty("fileVersionId", "fileVersionId", reader),
        nodeId = nodeId ?: throw Util.missingProperty("nodeId", "nodeId", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
        previewImageUrl = previewImageUrl,
        backgroundColor = backgroundColor
    )
  }

  public override fun toJson(writer: JsonWriter, value_: StudioPostSubscriptionContentData.Node?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fileKey")
    stringAdapter.toJson(writer, value_.fileKey)
    writer.name("fileVersionId")
    stringAdapter.toJson(writer, value_.fileVersionId)
    writer.name("nodeId")
    stringAdapter.toJson(writer, value_.nodeId)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("previewImageUrl")
    nullableStringAdapter.toJson(writer, value_.previewImageUrl)
    writer.name("backgroundColor")
    nullableStringAdapter.toJson(writer, value_.backgroundColor)
    writer.endObject()
  }
}
