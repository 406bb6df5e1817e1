/*
 * Reads and writes a RecentProto as a JSON object whose nine keys map one to one onto its
 * properties. fromJson matches names against a fixed option list, routes each value to one of five
 * adapters obtained from the Moshi instance, and skips unknown names. id, file_key and page_id are
 * required and must be non-null, while the other six may be null or absent. toJson names all nine
 * keys in the same order as the option list.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class RecentProtoJsonAdapter(moshi: Moshi) : JsonAdapter<RecentProto>() {

  override fun toString(): String {
    return buildString(33) {
        append("GeneratedJsonAdapter(")
        append("RecentProto")
        append(')')
    }
  }

  /**
   * The position in this list is the index that selectName returns, so reordering it means
   * renumbering the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "file_key",
      "page_id",
      "name",
      "accessed_at",
      "deleted",
      "thumbnail_url",
      "thumbnail_meta",
      "fig_file"
  )

  /**
   * Both string adapters are requested for String. This one serves only the three required keys,
   * and fromJson turns a null result from it into an exception.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableDateAdapter: JsonAdapter<Date?> =
      moshi.adapter(Date::class.java, emptySet(), "accessedAt")

  /**
   * javaObjectType requests the boxed Boolean, whose Moshi adapter accepts JSON null. The
   * primitive boolean adapter does not.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "deleted")

  private val nullableRecentFileAdapter: JsonAdapter<RecentFile?> =
      moshi.adapter(RecentFile::class.java, emptySet(), "file")

  /**
   * Example: for {"id":"a","file_key":"k"} the loop ends normally, then missingProperty is thrown
   * for pageId after endObject.
   */
  override fun fromJson(reader: JsonReader): RecentProto {
    var id: String? = null
    var fileKey: String? = null
    var pageId: String? = null
    var name: String? = null
    var accessedAt: Date? = null
    var deleted: Boolean? = null
    var thumbnailUrl: String? = null
    var thumbnailMeta: String? = null
    var file: RecentFile? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required key fails immediately with unexpectedNull, naming both the
          // Kotlin property and the JSON key.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          fileKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileKey",
              "file_key", reader)
        }
        2 -> {
          pageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageId", "page_id",
              reader)
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          accessedAt = nullableDateAdapter.fromJson(reader)
        }
        5 -> {
          deleted = nullableBooleanAdapter.fromJson(reader)
        }
        6 -> {
          thumbnailUrl = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          thumbnailMeta = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          file = nullableRecentFileAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discarding both the name and its value lets the loop resume at the next member.
          reader.skipValue()
        }
      }
    }
    // Validation of required fields happens only after the object is closed, so errors report the
    // reader's position at the end of the object.
    reader.endObject()
    return RecentProto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        fileKey = fileKey ?: throw Util.missingProperty("fileKey", "file_key", reader),
        pageId = pageId ?: throw Util.missingProperty("pageId", "page_id", reader),
        name = name,
        accessedAt = accessedAt,
        deleted = deleted,
        thumbnailUrl = thumbnailUrl,
        thumbnailMeta = thumbnailMeta,
        file = file
    )
  }

  override fun toJson(writer: JsonWriter, value: RecentProto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("file_key")
    stringAdapter.toJson(writer, value.fileKey)
    writer.name("page_id")
    stringAdapter.toJson(writer, value.pageId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("accessed_at")
    nullableDateAdapter.toJson(writer, value.accessedAt)
    writer.name("deleted")
    nullableBooleanAdapter.toJson(writer, value.deleted)
    writer.name("thumbnail_url")
    nullableStringAdapter.toJson(writer, value.thumbnailUrl)
    writer.name("thumbnail_meta")
    nullableStringAdapter.toJson(writer, value.thumbnailMeta)
    writer.name("fig_file")
    nullableRecentFileAdapter.toJson(writer, value.file)
    writer.endObject()
  }
}
