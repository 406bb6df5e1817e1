/*
 * Maps CommentAttachment to and from a seven-key JSON object. The constructor takes three adapters
 * from Moshi: one String adapter reused for the five required text fields, one nullable String
 * adapter for altText, and one Date adapter. fromJson collects values into locals in any key
 * order, then builds the object only after every required key has been seen. toJson writes the
 * keys back in a fixed order.
 */
package com.norbenix.figma.comments.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

public class CommentAttachmentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentAttachment>() {
  /**
   * selectName maps each key to its index here, such as type to 4, so this order must match the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "mediaType", "altText",
      "createdAt", "type", "thumbnailUrl", "imageUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * A separate nullable adapter lets altText skip the null check that the other text fields get.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "altText")

  /**
   * createdAt is converted by whatever Date adapter the supplied Moshi provides, so its format is
   * set there.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "createdAt")

  public override fun fromJson(reader: JsonReader): CommentAttachment {
    var id: String? = null
    var mediaType: String? = null
    var altText: String? = null
    var createdAt: Date? = null
    var type: String? = null
    var thumbnailUrl: String? = null
    var imageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each required field throws as soon as it reads an explicit null, while a key that is
      // absent is caught only after the loop. A repeated key keeps the last value.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> mediaType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaType",
            "mediaType", reader)
        // altText may be null or absent; both cases pass null to the constructor.
        2 -> altText = nullableStringAdapter.fromJson(reader)
        3 -> createdAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "createdAt", reader)
        4 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        5 -> thumbnailUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnailUrl",
            "thumbnailUrl", reader)
        6 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "imageUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If every key but imageUrl is present, the loop finishes normally and the missing imageUrl
    // throws here. Having thumbnailUrl does not stand in for it.
    return CommentAttachment(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        mediaType = mediaType ?: throw Util.missingProperty("mediaType", "mediaType", reader),
        altText = altText,
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        thumbnailUrl = thumbnailUrl ?: throw Util.missingProperty("thumbnailUrl", "thumbnailUrl",
            reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader)
    )
  }

  /**
   * Passing null throws, so nullable values need the nullSafe wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: CommentAttachment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order whatever order they were read in, and unknown keys
    // skipped on read are not written back.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("mediaType")
    stringAdapter.toJson(writer, value_.mediaType)
    writer.name("altText")
    nullableStringAdapter.toJson(writer, value_.altText)
    writer.name("createdAt")
    dateAdapter.toJson(writer, value_.createdAt)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("thumbnailUrl")
    stringAdapter.toJson(writer, value_.thumbnailUrl)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CommentAttachment").append(')') }
}
