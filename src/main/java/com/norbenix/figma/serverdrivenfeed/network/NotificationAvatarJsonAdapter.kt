/*
 * Converts NotificationAvatar objects to and from JSON objects with Moshi, delegating each field
 * to a String, nullable String or Shape adapter taken from the Moshi instance once, at
 * construction. fromJson collects fields into local nullable variables in whatever key order they
 * arrive, skips unknown keys, and builds the object only after endObject. toJson writes the five
 * keys in a fixed order with the same delegate adapters.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationAvatarJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationAvatar>() {
  /**
   * The position of each name sets the index selectName returns: _block_type is 0 and shape is 4,
   * matching the when branches in fromJson, so reordering these names without renumbering the
   * branches would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_block_type", "entity_id",
      "img_url", "fallback_text", "shape")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "blockType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "entityId")

  private val shapeAdapter: JsonAdapter<Shape> = moshi.adapter(Shape::class.java, emptySet(),
      "shape")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("NotificationAvatar").append(')') }

  override fun fromJson(reader: JsonReader): NotificationAvatar {
    reader.beginObject()
    var blockType: String? = null
    var entityId: String? = null
    var imgUrl: String? = null
    var fallbackText: String? = null
    var shape: Shape? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for _block_type fails here with unexpectedNull, while a missing
        // key is only detected later by missingProperty.
        0 -> blockType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blockType",
            "_block_type", reader)
        // entity_id and img_url accept null and stay null when the key is absent.
        1 -> entityId = nullableStringAdapter.fromJson(reader)
        2 -> imgUrl = nullableStringAdapter.fromJson(reader)
        3 -> fallbackText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "fallbackText", "fallback_text", reader)
        4 -> shape = shapeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shape", "shape",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after the whole object is read, so a duplicated key keeps
    // its last value, and an object with _block_type and shape but no fallback_text throws
    // missingProperty for fallbackText.
    return NotificationAvatar(
        blockType = blockType ?: throw Util.missingProperty("blockType", "_block_type", reader),
        entityId = entityId,
        imgUrl = imgUrl,
        fallbackText = fallbackText ?: throw Util.missingProperty("fallbackText", "fallback_text",
            reader),
        shape = shape ?: throw Util.missingProperty("shape", "shape", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotificationAvatar?) {
    // A null top-level value is rejected instead of being written as JSON null; callers that need
    // nullable output must wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_block_type")
    stringAdapter.toJson(writer, value_.blockType)
    writer.name("entity_id")
    nullableStringAdapter.toJson(writer, value_.entityId)
    writer.name("img_url")
    nullableStringAdapter.toJson(writer, value_.imgUrl)
    writer.name("fallback_text")
    stringAdapter.toJson(writer, value_.fallbackText)
    writer.name("shape")
    shapeAdapter.toJson(writer, value_.shape)
    writer.endObject()
  }
}
