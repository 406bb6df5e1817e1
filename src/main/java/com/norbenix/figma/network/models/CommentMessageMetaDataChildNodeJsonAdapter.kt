/*
 * Reads and writes a child node as a JSON object with one key, "children", whose list of metadata
 * nodes goes through a Moshi-supplied adapter. Reading records in a bit mask whether the key
 * appeared. If it did, the primary constructor is called; if not, a cached reflective constructor
 * applies the class's own default.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CommentMessageMetaDataChildNodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentMessageMetaDataChildNode>() {
  /**
   * Looked up lazily on first use; concurrent reads may each look it up, and whichever is stored
   * is reused afterwards.
   */
  @Volatile
  private var constructorRef: Constructor<CommentMessageMetaDataChildNode>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("children")

  private val listOfCommentMessageMetaDataAdapter: JsonAdapter<List<CommentMessageMetaData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CommentMessageMetaData::class.java), emptySet(), "children")

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("CommentMessageMetaDataChildNode").append(')') }

  public override fun fromJson(reader: JsonReader): CommentMessageMetaDataChildNode {
    // All bits start set; bit 0 stands for children and is cleared once the key is read.
    var mask0 = -1
    var children: List<CommentMessageMetaData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null is rejected rather than replaced by the empty-list default.
            children = listOfCommentMessageMetaDataAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("children", "children", reader)
            mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 0 cleared is -2, meaning children was read, so every argument is known.
    if (mask0 == -2) {
      return CommentMessageMetaDataChildNode(
          children = children as List<CommentMessageMetaData>,
      )
    } else {
      val localConstructorRef = this.constructorRef
      val constructorRef: Constructor<CommentMessageMetaDataChildNode> = localConstructorRef ?:
          CommentMessageMetaDataChildNode::class.java.getDeclaredConstructor(
          List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
      // A set bit in the mask tells this constructor to use the default for that parameter; null
      // fills the marker slot.
      return constructorRef.newInstance(
          children,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: CommentMessageMetaDataChildNode?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("children")
    listOfCommentMessageMetaDataAdapter.toJson(writer, value.children)
    writer.endObject()
  }
}
