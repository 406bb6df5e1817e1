/*
 * Converts BodyAndThumbnail to and from a JSON object with the keys "title", "created_at",
 * "description" and "thumbnail". fromJson accepts the keys in any order and sends each to a child
 * adapter obtained from Moshi. It builds the object only after endObject. toJson always writes all
 * four keys in declaration order. Title and created_at are required and non-null, while
 * description and thumbnail may be absent or null.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BodyAndThumbnailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BodyAndThumbnail>() {
  /**
   * Positions 0 to 3 are the branch numbers in fromJson, so reordering this list means renumbering
   * those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "created_at",
      "description", "thumbnail")

  private val listOfNotificationTitleAdapter: JsonAdapter<List<NotificationTitle>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NotificationTitle::class.java),
      emptySet(), "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "createdAt")

  /**
   * This is parameterized as List<HtmlText> so that Moshi reads each element of the description
   * array as an HtmlText.
   */
  private val nullableListOfHtmlTextAdapter: JsonAdapter<List<HtmlText>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HtmlText::class.java), emptySet(),
      "description")

  private val nullableNotificationImageAdapter: JsonAdapter<NotificationImage?> =
      moshi.adapter(NotificationImage::class.java, emptySet(), "thumbnail")

  public override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(")
      .append("BodyAndThumbnail").append(')') }

  public override fun fromJson(reader: JsonReader): BodyAndThumbnail {
    var title: List<NotificationTitle>? = null
    var createdAt: String? = null
    var description: List<HtmlText>? = null
    var thumbnail: NotificationImage? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = listOfNotificationTitleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("title", "title", reader)
        1 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)
        // There is no null check here: a JSON null or an absent key both leave description null,
        // and the same holds for thumbnail.
        2 -> description = nullableListOfHtmlTextAdapter.fromJson(reader)
        3 -> thumbnail = nullableNotificationImageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so the name is skipped before its
          // value. An unknown key holding a nested object or array is skipped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BodyAndThumbnail(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        description = description,
        thumbnail = thumbnail
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BodyAndThumbnail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    listOfNotificationTitleAdapter.toJson(writer, value_.title)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("description")
    nullableListOfHtmlTextAdapter.toJson(writer, value_.description)
    writer.name("thumbnail")
    nullableNotificationImageAdapter.toJson(writer, value_.thumbnail)
    writer.endObject()
  }
}
