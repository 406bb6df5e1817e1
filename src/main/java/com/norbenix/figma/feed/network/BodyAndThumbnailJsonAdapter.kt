/*
 * Converts BodyAndThumbnail to and from JSON. fromJson walks the object once and routes each known
 * key to its typed adapter, keeping the results in nullable locals. Afterwards it requires title
 * and created_at to be present and non-null, while description and thumbnail stay optional. toJson
 * always writes all four keys in the same order.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BodyAndThumbnailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BodyAndThumbnail>() {

  /**
   * Indices 0 to 3 follow this list and select the when branches. created_at is the only key whose
   * JSON name differs from its property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "title", "created_at", "description", "thumbnail"
  )

  /**
   * The parameterized List type keeps the element type, so each entry is decoded as a
   * NotificationTitle.
   */
  private val titleAdapter: JsonAdapter<List<NotificationTitle>> =
    moshi.adapter(
      com.squareup.moshi.Types.newParameterizedType(
        List::class.java, NotificationTitle::class.java
      ),
      emptySet(),
      "title"
    )

  private val createdAtAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "createdAt")

  private val descriptionAdapter: JsonAdapter<List<HtmlText>?> =
    moshi.adapter(
      com.squareup.moshi.Types.newParameterizedType(List::class.java, HtmlText::class.java),
      emptySet(),
      "description"
    )

  private val thumbnailAdapter: JsonAdapter<NotificationImage?> =
    moshi.adapter(NotificationImage::class.java, emptySet(), "thumbnail")

  override fun fromJson(reader: JsonReader): BodyAndThumbnail {
    var title: List<NotificationTitle>? = null
    var createdAt: String? = null
    var description: List<HtmlText>? = null
    var thumbnail: NotificationImage? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty list is accepted, and only a JSON null is rejected.
        0 -> title = titleAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("title", "title", reader)

        1 -> createdAt = createdAtAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("createdAt", "created_at", reader)

        // There is no null check here, so an explicit null and an absent key both leave
        // description null, and the same holds for thumbnail.
        2 -> description = descriptionAdapter.fromJson(reader)

        3 -> thumbnail = thumbnailAdapter.fromJson(reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // For example, {"title": [], "created_at": "x"} yields an empty title, a createdAt of "x", and
    // a null description and thumbnail. Leaving out created_at instead throws a missing-property
    // error.
    return BodyAndThumbnail(
      title ?: throw Util.missingProperty("title", "title", reader),
      createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
      description,
      thumbnail
    )
  }

  override fun toJson(writer: JsonWriter, value_: BodyAndThumbnail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("created_at")
    createdAtAdapter.toJson(writer, value_.createdAt)
    // A null description or thumbnail is written as a JSON null, and whether its name stays in the
    // output depends on the writer's serializeNulls setting.
    writer.name("description")
    descriptionAdapter.toJson(writer, value_.description)
    writer.name("thumbnail")
    thumbnailAdapter.toJson(writer, value_.thumbnail)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter").append('(').append("BodyAndThumbnail").append(')')
  }
}
