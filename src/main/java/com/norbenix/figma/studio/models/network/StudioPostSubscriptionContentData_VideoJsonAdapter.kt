/*
 * Converts a video entry between its JSON object and StudioPostSubscriptionContentData.Video
 * through Moshi. fromJson gathers the five fields into nullable locals, skipping unknown names,
 * and constructs the Video after endObject. Of the five fields, coverImage alone may be null or
 * absent. toJson writes every field back under the same names in a fixed order.
 */
package com.norbenix.figma.studio.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class StudioPostSubscriptionContentData_VideoJsonAdapter(moshi: Moshi) :
    JsonAdapter<StudioPostSubscriptionContentData.Video>() {
  /**
   * Index order here (path 0 through videoFileUuid 4) must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("path", "coverImage", "sha", "mediaType", "videoFileUuid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "path")

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "coverImage")

  /**
   * 61 is the exact output length: the 21-character prefix, the 39-character type name and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("StudioPostSubscriptionContentData.Video").append(')')
      }

  public override fun fromJson(reader: JsonReader): StudioPostSubscriptionContentData.Video {
    var path: String? = null
    var coverImage: String? = null
    var sha: String? = null
    var mediaType: String? = null
    var videoFileUuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)
        // coverImage takes null and absence alike and keeps null in both cases, unlike the four
        // required strings, which throw.
        1 -> coverImage = nullableStringAdapter.fromJson(reader)
        2 -> sha = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sha", "sha", reader)
        3 -> mediaType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaType", "mediaType", reader)
        4 -> videoFileUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoFileUuid",
            "videoFileUuid", reader)
      }
    }
    reader.endObject()
    // Each required field is checked in argument order, so when several are absent only the first,
    // path, is reported.
    return StudioPostSubscriptionContentData.Video(
        path = path ?: throw Util.missingProperty("path", "path", reader),
        coverImage = coverImage,
        sha = sha ?: throw Util.missingProperty("sha", "sha", reader),
        mediaType = mediaType ?: throw Util.missingProperty("mediaType", "mediaType", reader),
        videoFileUuid = videoFileUuid ?: throw Util.missingProperty("videoFileUuid", "videoFileUuid", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: StudioPostSubscriptionContentData.Video?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.name("coverImage")
    nullableStringAdapter.toJson(writer, value_.coverImage)
    writer.name("sha")
    stringAdapter.toJson(writer, value_.sha)
    writer.name("mediaType")
    stringAdapter.toJson(writer, value_.mediaType)
    writer.name("videoFileUuid")
    stringAdapter.toJson(writer, value_.videoFileUuid)
    writer.endObject()
  }
}
