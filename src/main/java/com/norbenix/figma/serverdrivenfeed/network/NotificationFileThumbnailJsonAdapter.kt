/*
 * Converts NotificationFileThumbnail objects to and from JSON with Moshi, using delegate adapters
 * for String, nullable String and nullable NotificationImageColor that are created once from the
 * Moshi instance. fromJson reads keys in any order into local variables, skips names it does not
 * know, and builds the object after endObject. Only _block_type is required, and toJson writes all
 * four keys in a fixed order.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationFileThumbnailJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationFileThumbnail>() {
  /**
   * The index of each name here is the value selectName returns, so 0 through 3 must stay aligned
   * with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_block_type", "entity_id",
      "img_url", "background_color")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "blockType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "entityId")

  private val nullableNotificationImageColorAdapter:
      JsonAdapter<NotificationImageColor?> = moshi.adapter(NotificationImageColor::class.java,
      emptySet(), "backgroundColor")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("NotificationFileThumbnail").append(')') }

  override fun fromJson(reader: JsonReader): NotificationFileThumbnail {
    reader.beginObject()
    var blockType: String? = null
    var entityId: String? = null
    var imgUrl: String? = null
    var backgroundColor: NotificationImageColor? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once, whereas an absent _block_type is reported by
        // missingProperty after the loop.
        0 -> blockType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blockType",
            "_block_type", reader)
        1 -> entityId = nullableStringAdapter.fromJson(reader)
        2 -> imgUrl = nullableStringAdapter.fromJson(reader)
        // The color adapter is nullable and has no null check, so background_color yields null
        // both when it is absent and when it is JSON null.
        3 -> backgroundColor = nullableNotificationImageColorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // blockType is the only field that can fail here; the other three are passed through as they
    // are, including null.
    return NotificationFileThumbnail(
        blockType = blockType ?: throw Util.missingProperty("blockType", "_block_type", reader),
        entityId = entityId,
        imgUrl = imgUrl,
        backgroundColor = backgroundColor
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotificationFileThumbnail?) {
    // Writing a null thumbnail throws instead of emitting JSON null, unless the adapter is wrapped
    // with nullSafe.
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
    writer.name("background_color")
    nullableNotificationImageColorAdapter.toJson(writer, value_.backgroundColor)
    writer.endObject()
  }
}
