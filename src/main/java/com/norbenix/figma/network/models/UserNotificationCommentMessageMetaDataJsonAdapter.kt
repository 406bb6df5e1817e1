/*
 * Converts UserNotificationCommentMessageMetaData to and from JSON, where both keys are optional.
 * fromJson records which keys appeared in a bit mask. When both appear it calls the constructor
 * directly; otherwise it fetches the Kotlin defaults constructor once by reflection, caches it in
 * constructorRef and passes the mask so that missing fields take their declared defaults. toJson
 * always names both keys in a fixed order.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATED ADAPTER FILE
 */
class UserNotificationCommentMessageMetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<UserNotificationCommentMessageMetaData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("t", "user_annotated")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

  private val nullableCommentUserDataAdapter: JsonAdapter<CommentUserData?> =
      moshi.adapter(CommentUserData::class.java, emptySet(), "mentionedUser")

  /**
   * Volatile makes a constructor cached on one thread visible to the others. If two threads race,
   * both look it up and store an equivalent Constructor.
   */
  @Volatile
  private var constructorRef: Constructor<UserNotificationCommentMessageMetaData>? = null

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("UserNotificationCommentMessageMetaData").append(')')
  }

  override fun fromJson(reader: JsonReader): UserNotificationCommentMessageMetaData {
    // All bits start set. Bit 0 tracks message and bit 1 tracks mentionedUser, and a cleared bit
    // means the key was seen.
    var mask0 = -1
    var message: String? = null
    var mentionedUser: CommentUserData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null counts as
          // supplied.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          mentionedUser = nullableCommentUserDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared. For example, if only "t" is present, mask0
    // is 0xfffffffe, so the reflective branch runs.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      UserNotificationCommentMessageMetaData(
          message = message,
          mentionedUser = mentionedUser
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UserNotificationCommentMessageMetaData> =
          this.constructorRef ?:
          UserNotificationCommentMessageMetaData::class.java.getDeclaredConstructor(String::class.java,
              CommentUserData::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The defaults constructor uses the declared default for each argument whose bit is still
      // set in mask0. The trailing null fills the marker parameter that the lookup above required.
      localConstructor.newInstance(
          message,
          mentionedUser,
          mask0,
          /*DefaultConstructorMarker*/null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserNotificationCommentMessageMetaData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("t")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("user_annotated")
    nullableCommentUserDataAdapter.toJson(writer, value_.mentionedUser)
    writer.endObject()
  }
}
