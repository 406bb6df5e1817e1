/*
 * Reads and writes NotificationAvatar as a JSON object with the keys entity_id, img_url,
 * fallback_text and shape. entity_id and img_url share one nullable String adapter and may be
 * absent or null. fallback_text and shape must be present and non-null, or fromJson throws.
 * Unknown keys are skipped and key order does not matter; toJson writes all four names in a fixed
 * order.
 */
package com.norbenix.figma.feed.network


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import feedtypes.AvatarShape

class NotificationAvatarJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationAvatar>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entity_id", "img_url", "fallback_text", "shape")

  /**
   * Serves both entity_id and img_url; because both properties are nullable, a JSON null is kept
   * rather than reported.
   */
  private val optionalStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "entityId")

  private val fallbackTextAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "fallbackText")

  private val shapeAdapter: JsonAdapter<AvatarShape> = moshi.adapter(AvatarShape::class.java,
      emptySet(), "shape")

  override fun toString(): String = "GeneratedJsonAdapter(NotificationAvatar)"

  override fun fromJson(reader: JsonReader): NotificationAvatar {
    var entityId: String? = null
    var imgUrl: String? = null
    var fallbackText: String? = null
    var shape: AvatarShape? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // There is no null check here, so a missing or null entity_id or img_url leaves the local
        // null and the avatar is built with null.
        0 -> entityId = optionalStringAdapter.fromJson(reader)
        1 -> imgUrl = optionalStringAdapter.fromJson(reader)
        2 -> fallbackText = fallbackTextAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("fallbackText", "fallback_text", reader)
        3 -> shape = shapeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shape", "shape", reader)
      }
    }
    reader.endObject()
    // When only fallback_text and shape are present, the result has entityId and imgUrl set to
    // null.
    return NotificationAvatar(
        entityId = entityId,
        imgUrl = imgUrl,
        fallbackText = fallbackText ?: throw Util.missingProperty("fallbackText", "fallback_text", reader),
        shape = shape ?: throw Util.missingProperty("shape", "shape", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: NotificationAvatar?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entity_id")
    optionalStringAdapter.toJson(writer, value.entityId)
    writer.name("img_url")
    optionalStringAdapter.toJson(writer, value.imgUrl)
    writer.name("fallback_text")
    fallbackTextAdapter.toJson(writer, value.fallbackText)
    writer.name("shape")
    shapeAdapter.toJson(writer, value.shape)
    writer.endObject()
  }
}
