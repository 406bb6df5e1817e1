/*
 * Reads and writes one metadata node as a JSON object with six optional keys, each mapped to a
 * property through Moshi-supplied adapters for strings, contact user data, string lists and lists
 * of child nodes. Because child nodes hold metadata lists in turn, nested messages are decoded by
 * this adapter and the child-node adapter alternately. Reading records in a bit mask which keys
 * appeared. It then calls either the primary constructor or a cached reflective one that fills
 * defaults for the missing keys.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
public class CommentMessageMetaDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentMessageMetaData>() {
  @Volatile
  private var constructorRef: Constructor<CommentMessageMetaData>? = null

  /**
   * The index order here is what the branches in fromJson match on: 0 is "t" and 5 is "children".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("t", "user_id", "user_annotated",
      "link", "styles", "children")

  /**
   * One string adapter serves the "t", "user_id" and "link" keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val nullableMobileContactUserDataAdapter: JsonAdapter<MobileContactUserData?> =
      moshi.adapter(MobileContactUserData::class.java, emptySet(), "annotatedUserData")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "styles")

  private val nullableListOfCommentMessageMetaDataChildNodeAdapter:
      JsonAdapter<List<CommentMessageMetaDataChildNode>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CommentMessageMetaDataChildNode::class.java), emptySet(), "children")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CommentMessageMetaData").append(')') }

  public override fun fromJson(reader: JsonReader): CommentMessageMetaData {
    // Bit i is cleared when the key at option index i is read, even if its value is JSON null, so
    // an explicit null counts as present.
    var mask0 = -1
    var message: String? = null
    var userId: String? = null
    var annotatedUserData: MobileContactUserData? = null
    var link: String? = null
    var styles: List<String>? = null
    var children: List<CommentMessageMetaDataChildNode>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            message = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            userId = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            annotatedUserData = nullableMobileContactUserDataAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            link = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            styles = nullableListOfStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
            children = nullableListOfCommentMessageMetaDataChildNodeAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 has its low six bits clear, meaning all six keys were seen.
    if (mask0 == 0xffffffc0.toInt()) {
      return CommentMessageMetaData(
          message = message,
          userId = userId,
          annotatedUserData = annotatedUserData,
          link = link,
          styles = styles,
          children = children
      )
    } else {
      // Example: an object with only "t" and "link" leaves the mask at 0xfffffff6. Bits 1, 2, 4
      // and 5 stay set, so the constructor uses defaults for userId, annotatedUserData, styles and
      // children.
      val localConstructorRef = this.constructorRef
      val constructorRef: Constructor<CommentMessageMetaData> = localConstructorRef ?:
          CommentMessageMetaData::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, MobileContactUserData::class.java, String::class.java,
          List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
      // Arguments follow the declared parameter order, then the mask, then null for the marker
      // parameter.
      return constructorRef.newInstance(
          message,
          userId,
          annotatedUserData,
          link,
          styles,
          children,
          mask0,
          null
      )
    }
  }

  /**
   * Keys are written in the fixed order below; with a writer whose serializeNulls is off, keys
   * holding null are dropped.
   */
  public override fun toJson(writer: JsonWriter, value: CommentMessageMetaData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("t")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("user_id")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.name("user_annotated")
    nullableMobileContactUserDataAdapter.toJson(writer, value.annotatedUserData)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value.link)
    writer.name("styles")
    nullableListOfStringAdapter.toJson(writer, value.styles)
    writer.name("children")
    nullableListOfCommentMessageMetaDataChildNodeAdapter.toJson(writer, value.children)
    writer.endObject()
  }
}
