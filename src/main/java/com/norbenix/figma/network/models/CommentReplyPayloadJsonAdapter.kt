/*
 * Converts CommentReplyPayload to and from JSON. fromJson reads each known key into a nullable
 * local and skips unknown keys, clearing a bit in mask0 for each optional parameter that appears.
 * With both optional keys present it calls the primary constructor. Otherwise it calls the Kotlin
 * defaults constructor, looked up once by reflection and cached in constructorRef, and passes the
 * mask so absent parameters take their declared defaults. toJson writes all five keys in a fixed
 * order.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentReplyPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentReplyPayload>() {
  /**
   * selectName returns the position in this list, so the order must match the when branches 0 to 4
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("file_key", "message_meta",
      "prototype_mode", "share_to_mentions", "force")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fileKey")

  private val listOfCommentMessageMetaDataAdapter: JsonAdapter<List<CommentMessageMetaData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommentMessageMetaData::class.java),
      emptySet(), "messageMeta")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "prototypeMode")

  /**
   * Boxed Boolean type, so JSON null is accepted; shared by shareToMentions and force.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shareToMentions")

  /**
   * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CommentReplyPayload>? = null

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CommentReplyPayload").append(')') }

  public override fun fromJson(reader: JsonReader): CommentReplyPayload {
    var fileKey: String? = null
    var messageMeta: List<CommentMessageMetaData>? = null
    var prototypeMode: Boolean? = null
    var shareToMentions: Boolean? = null
    var force: Boolean? = null
    // All bits set means every parameter is defaulted; bit n stands for the parameter at position
    // n, so shareToMentions (position 3) is 0x8 and force (position 4) is 0x10.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fileKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileKey",
            "file_key", reader)
        1 -> messageMeta = listOfCommentMessageMetaDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("messageMeta", "message_meta", reader)
        2 -> prototypeMode = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prototypeMode",
            "prototype_mode", reader)
        3 -> {
          shareToMentions = nullableBooleanAdapter.fromJson(reader)
          // Cleared even for an explicit JSON null, so the value read is passed instead of the
          // default.
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          force = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both defaulted parameters were present in the JSON.
    if (mask0 == 0xffffffe7.toInt()) {
      return CommentReplyPayload(
          fileKey = fileKey ?: throw Util.missingProperty("fileKey", "file_key", reader),
          messageMeta = messageMeta ?: throw Util.missingProperty("messageMeta", "message_meta", reader),
          prototypeMode = prototypeMode ?: throw Util.missingProperty("prototypeMode",
              "prototype_mode", reader),
          shareToMentions = shareToMentions,
          force = force
      )
    } else {
      // The parameter types must mirror the data class in order, followed by the Int mask and the
      // marker type; changing the class's parameters requires changing this list.
      val localConstructor: Constructor<CommentReplyPayload> = this.constructorRef ?:
          CommentReplyPayload::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required fields are still checked before the call; the final null fills the marker
      // parameter.
      return localConstructor.newInstance(fileKey ?: throw Util.missingProperty("fileKey", "file_key",
          reader), messageMeta ?: throw Util.missingProperty("messageMeta", "message_meta", reader),
          prototypeMode ?: throw Util.missingProperty("prototypeMode", "prototype_mode", reader),
          shareToMentions, force, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CommentReplyPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("file_key")
    stringAdapter.toJson(writer, value_.fileKey)
    writer.name("message_meta")
    listOfCommentMessageMetaDataAdapter.toJson(writer, value_.messageMeta)
    writer.name("prototype_mode")
    booleanAdapter.toJson(writer, value_.prototypeMode)
    writer.name("share_to_mentions")
    nullableBooleanAdapter.toJson(writer, value_.shareToMentions)
    writer.name("force")
    nullableBooleanAdapter.toJson(writer, value_.force)
    writer.endObject()
  }
}
