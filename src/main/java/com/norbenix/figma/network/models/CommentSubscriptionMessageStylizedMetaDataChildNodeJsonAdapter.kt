/*
 * Converts CommentSubscriptionMessageStylizedMetaDataChildNode to and from a JSON object with one
 * "children" key that holds a list of stylized fragments. The list adapter comes from Moshi and
 * hands each element to the stylized metadata adapter, which in turn reads child-node lists, so
 * nested lists recurse through the two adapters. fromJson records whether the key appeared, then
 * uses either the plain constructor or a cached reflective one that applies the class default.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentSubscriptionMessageStylizedMetaDataChildNodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentSubscriptionMessageStylizedMetaDataChildNode>() {
    private val options: JsonReader.Options = JsonReader.Options.of("children")

    private val nullableListOfCommentSubscriptionMessageStylizedMetaDataAdapter:
            JsonAdapter<List<CommentSubscriptionMessageStylizedMetaData>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CommentSubscriptionMessageStylizedMetaData::class.java
            ), emptySet(), "children"
        )

    @Volatile
    private var constructorRef: Constructor<CommentSubscriptionMessageStylizedMetaDataChildNode>? = null

    /**
     * A capacity of 73 is the exact length: a 21-character prefix, a 51-character class name and
     * one closing parenthesis.
     */
    override fun toString(): String = buildString(73) {
        append("GeneratedJsonAdapter(").append("CommentSubscriptionMessageStylizedMetaDataChildNode")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CommentSubscriptionMessageStylizedMetaDataChildNode? {
        var children: List<CommentSubscriptionMessageStylizedMetaData>? = null
        // Bit 0 is cleared when "children" is read, even if its value is null; unknown keys are
        // skipped.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName(); reader.skipValue()
                }

                0 -> {
                    children =
                        nullableListOfCommentSubscriptionMessageStylizedMetaDataAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // 0x1.inv() is -2. An object without the key, such as {}, keeps mask -1 and takes the
        // reflective path.
        if (mask == 0x1.inv()) {
            return CommentSubscriptionMessageStylizedMetaDataChildNode(children)
        } else {
            // Reflection fallback path
            @Suppress("UNCHECKED_CAST") var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor =
                    CommentSubscriptionMessageStylizedMetaDataChildNode::class.java.getDeclaredConstructor(
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            }
            // With bit 0 still set, the constructor substitutes the declared default for children.
            return localConstructor.newInstance(
                children,    // children: List<CommentSubscriptionMessageStylizedMetaData>?
                mask,        // mask
                null         // DefaultConstructorMarker
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CommentSubscriptionMessageStylizedMetaDataChildNode?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is written even when children is null, so the writer's null handling decides
        // whether it appears.
        writer.name("children")
        nullableListOfCommentSubscriptionMessageStylizedMetaDataAdapter.toJson(
            writer,
            value_.children
        )
        writer.endObject()
    }
}
