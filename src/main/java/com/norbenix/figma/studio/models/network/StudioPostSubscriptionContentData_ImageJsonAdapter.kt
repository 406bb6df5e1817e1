/*
 * Reads and writes the image variant of subscription content with Moshi's streaming API; url and
 * mediaType are required, and backgroundColor may be null or absent.
 */
package com.norbenix.figma.studio.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [StudioPostSubscriptionContentData.Image].
 */
class StudioPostSubscriptionContentData_ImageJsonAdapter(moshi: Moshi) :
  JsonAdapter<StudioPostSubscriptionContentData.Image>() {
  /**
   * The indices 0 to 2 in this list pick the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "backgroundColor", "mediaType")
  /**
   * mediaType also uses this adapter, because it is a required String too.
   */
  private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
  private val backgroundColorAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "backgroundColor")

  override fun fromJson(reader: JsonReader): StudioPostSubscriptionContentData.Image {
    var url: String? = null
    var backgroundColor: String? = null
    var mediaType: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> backgroundColor = backgroundColorAdapter.fromJson(reader)
        2 -> mediaType = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaType", "mediaType", reader)
      }
    }
    reader.endObject()

    // An explicit null url fails during the loop, while a missing url or mediaType fails here.
    return StudioPostSubscriptionContentData.Image(
      url = url ?: throw Util.missingProperty("url", "url", reader),
      backgroundColor = backgroundColor,
      mediaType = mediaType ?: throw Util.missingProperty("mediaType", "mediaType", reader)
    )
  }

  /**
   * Writes all three keys, backgroundColor included, and rejects a null Image.
   */
  override fun toJson(writer: JsonWriter, value_: StudioPostSubscriptionContentData.Image?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    urlAdapter.toJson(writer, value_.url)
    writer.name("backgroundColor")
    backgroundColorAdapter.toJson(writer, value_.backgroundColor)
    writer.name("mediaType")
    urlAdapter.toJson(writer, value_.mediaType)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StudioPostSubscriptionContentData.Image)"
}
