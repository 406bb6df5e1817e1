/*
 * Converts CommentCreationPayload to and from JSON with Moshi, handing each property to a per-type
 * adapter built once in the constructor. Reading collects fields by key index and records in a bit
 * mask which optional keys appeared. It then builds the object with the plain constructor when all
 * optional keys appeared, or otherwise with the Kotlin defaults constructor, looked up by
 * reflection and cached. Writing emits all seven keys in a fixed order.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

@Suppress("DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier")
public class CommentCreationPayloadJsonAdapter(
    moshi: Moshi,
  ) : JsonAdapter<CommentCreationPayload>() {
  /**
   * The order of keys here fixes the indices returned by selectName, and the branches 0 to 6 in
   * fromJson rely on those indices. Reordering the keys without renumbering the branches would
   * assign values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("file_key", "message_meta",
      "client_meta", "prototype_mode", "page_id", "share_to_mentions", "force")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fileKey")

  private val listOfCommentMessageMetaDataAdapter:
      JsonAdapter<List<CommentMessageMetaData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommentMessageMetaData::class.java),
      emptySet(), "messageMeta")

  private val commentClientMetaAdapter: JsonAdapter<CommentClientMeta> =
      moshi.adapter(CommentClientMeta::class.java, emptySet(), "clientMeta")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "prototypeMode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "pageId")

  /**
   * Uses the boxed Boolean type so that a JSON null is accepted. Both share_to_mentions and force
   * use this adapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shareToMentions")

  /**
   * Set on the first read that needs defaults and reused after that. If two threads race here,
   * both simply look up the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<CommentCreationPayload>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CommentCreationPayload").append(')') }

  override fun fromJson(reader: JsonReader): CommentCreationPayload {
    var fileKey: String? = null
    var messageMeta: List<CommentMessageMetaData>? = null
    var clientMeta: CommentClientMeta? = null
    var prototypeMode: Boolean? = null
    var pageId: String? = null
    var shareToMentions: Boolean? = null
    var force: Boolean? = null
    // All bits start set, and reading an optional key clears its bit: page_id clears bit 4,
    // share_to_mentions bit 5 and force bit 6. A bit still set tells the defaults constructor to
    // use that parameter's default. Bits 0–3, for the required parameters, stay set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here. A key that never appears is only caught after
          // the loop, by missingProperty.
          fileKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileKey",
              "file_key", reader)
        }
        1 -> {
          messageMeta = listOfCommentMessageMetaDataAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("messageMeta", "message_meta", reader)
        }
        2 -> {
          clientMeta = commentClientMetaAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "clientMeta", "client_meta", reader)
        }
        3 -> {
          prototypeMode = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prototypeMode",
              "prototype_mode", reader)
        }
        4 -> {
          pageId = nullableStringAdapter.fromJson(reader)
          // Clears bit 4 even when the value is JSON null, so an explicit null counts as supplied.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          shareToMentions = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          force = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When all three optional keys were seen, only bits 4–6 are cleared, which gives 0xffffff8f.
    // If only page_id appeared, mask0 is 0xffffffef, so this test fails and the reflective path
    // applies the defaults for share_to_mentions and force.
    if (mask0 == 0xffffff8f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      return CommentCreationPayload(
          fileKey = fileKey ?: throw Util.missingProperty("fileKey", "file_key", reader),
          messageMeta = messageMeta ?: throw Util.missingProperty("messageMeta", "message_meta",
              reader),
          clientMeta = clientMeta ?: throw Util.missingProperty("clientMeta", "client_meta", reader),
          prototypeMode = prototypeMode ?: throw Util.missingProperty("prototypeMode",
              "prototype_mode", reader),
          pageId = pageId,
          shareToMentions = shareToMentions,
          force = force
      )
    }
    // Reflectively invoke the synthetic defaults constructor.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<CommentCreationPayload> = this.constructorRef ?:
        CommentCreationPayload::class.java.getDeclaredConstructor(String::class.java, List::class.java,
        CommentClientMeta::class.java, Boolean::class.javaPrimitiveType, String::class.java,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The required values are still checked for absence here. mask0 marks which defaults to apply,
    // and the final null fills the constructor's marker parameter.
    return localConstructor.newInstance(
        fileKey ?: throw Util.missingProperty("fileKey", "file_key", reader),
        messageMeta ?: throw Util.missingProperty("messageMeta", "message_meta", reader),
        clientMeta ?: throw Util.missingProperty("clientMeta", "client_meta", reader),
        prototypeMode ?: throw Util.missingProperty("prototypeMode", "prototype_mode", reader),
        pageId,
        shareToMentions,
        force,
        mask0,
        null
    )
  }

  /**
   * Writes every key and passes null optional values to the nullable adapters instead of skipping
   * them here. Whether nulls appear in the output is left to the writer.
   */
  override fun toJson(writer: JsonWriter, value_: CommentCreationPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("file_key")
    stringAdapter.toJson(writer, value_.fileKey)
    writer.name("message_meta")
    listOfCommentMessageMetaDataAdapter.toJson(writer, value_.messageMeta)
    writer.name("client_meta")
    commentClientMetaAdapter.toJson(writer, value_.clientMeta)
    writer.name("prototype_mode")
    booleanAdapter.toJson(writer, value_.prototypeMode)
    writer.name("page_id")
    nullableStringAdapter.toJson(writer, value_.pageId)
    writer.name("share_to_mentions")
    nullableBooleanAdapter.toJson(writer, value_.shareToMentions)
    writer.name("force")
    nullableBooleanAdapter.toJson(writer, value_.force)
    writer.endObject()
  }
}
