/*
 * Converts a UserNotificationComment to and from a JSON object with the keys "id" and
 * "message_meta", and both must be present and non-null. Reading matches each key against a fixed
 * options table and hands the value to an adapter that Moshi supplied at construction. The object
 * is built only once the whole JSON object has been read. Writing emits both keys in a fixed
 * order, and a null comment is rejected.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * GENERATED ADAPTER FILE
 */
class UserNotificationCommentJsonAdapter(moshi: Moshi) : JsonAdapter<UserNotificationComment>() {
  /**
   * The index of each name here is the branch number in fromJson's when: "id" is 0 and
   * "message_meta" is 1, so reordering this list changes which field a key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "message_meta")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * The list type is built with Types.newParameterizedType so that Moshi can resolve an adapter
   * for the element type rather than a raw List.
   */
  private val listOfUserNotificationCommentMessageMetaDataAdapter: JsonAdapter<List<UserNotificationCommentMessageMetaData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      UserNotificationCommentMessageMetaData::class.java), emptySet(), "messageMeta")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("UserNotificationComment").append(')')
  }

  override fun fromJson(reader: JsonReader): UserNotificationComment {
    var id: String? = null
    var messageMeta: List<UserNotificationCommentMessageMetaData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here with unexpectedNull, which is a different error from
        // the key being absent; that case is caught after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> messageMeta =
            listOfUserNotificationCommentMessageMetaDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("messageMeta", "message_meta", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys are checked only after endObject. For example, {"id":"a"} reads cleanly but
    // throws missingProperty for messageMeta here.
    return UserNotificationComment(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        messageMeta = messageMeta ?: throw Util.missingProperty("messageMeta", "message_meta",
        reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserNotificationComment?) {
    // A nullable parameter comes from the JsonAdapter signature, but this adapter accepts only
    // non-null values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("message_meta")
    listOfUserNotificationCommentMessageMetaDataAdapter.toJson(writer, value_.messageMeta)
    writer.endObject()
  }
}
