/*
 * Converts CommentThreadPayload to and from a JSON object with the fields commentThread and
 * lookupStatus. The Moshi adapters for both fields are resolved once in the constructor and reused
 * on every call. fromJson walks the object's names, hands each known value to its adapter and
 * skips unknown names. commentThread may be null or absent, while lookupStatus must be present and
 * non-null.
 */
package com.norbenix.figma.comments.repo.network

import com.norbenix.figma.network.models.CommentThreadData
import com.norbenix.figma.network.models.CommentThreadLookupStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// Moshi JSON adapter for [CommentThreadPayload].

@Suppress("unused", "UNCHECKED_CAST")
class CommentThreadPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CommentThreadPayload>() {
  /**
   * The position of each name here is the index that selectName returns, so it must match the 0
   * and 1 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "commentThread",
      "lookupStatus",
  )

  private val nullableCommentThreadDataAdapter =
      moshi.adapter<CommentThreadData>(CommentThreadData::class.java, emptySet(), "commentThread")

  private val commentThreadLookupStatusAdapter =
      moshi.adapter<CommentThreadLookupStatus>(CommentThreadLookupStatus::class.java, emptySet(), "lookupStatus")

  override fun toString(): String = StringBuilder(42).run {
    append("GeneratedJsonAdapter(").append("CommentThreadPayload").append(')').toString()
  }

  override fun fromJson(reader: JsonReader): CommentThreadPayload {
    var commentThread: CommentThreadData? = null
    var lookupStatus: CommentThreadLookupStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If this key is missing or its value is null, commentThread stays null.
        0 -> commentThread = nullableCommentThreadDataAdapter.fromJson(reader)

        // An explicit JSON null for lookupStatus fails here at once, before the rest of the object
        // is read.
        1 -> lookupStatus = commentThreadLookupStatusAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(
                "lookupStatus",
                "lookupStatus",
                reader,
            )

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // A -1 result leaves the name unread, so the name and then its value must both be
          // consumed before the next name can be read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A payload without lookupStatus, such as {"commentThread":null}, reaches this point and
    // throws a missing-property error.
    return CommentThreadPayload(
        commentThread = commentThread,
        lookupStatus = lookupStatus
            ?: throw Util.missingProperty(
                "lookupStatus",
                "lookupStatus",
                reader,
            ),
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommentThreadPayload?) {
    // A null payload throws instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("commentThread")
    nullableCommentThreadDataAdapter.toJson(writer, value_.commentThread)
    writer.name("lookupStatus")
    commentThreadLookupStatusAdapter.toJson(writer, value_.lookupStatus)
    writer.endObject()
  }
}
