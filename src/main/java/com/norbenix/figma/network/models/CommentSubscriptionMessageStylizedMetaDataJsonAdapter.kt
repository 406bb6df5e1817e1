/*
 * Converts CommentSubscriptionMessageStylizedMetaData to and from a JSON object with the keys "t",
 * "link", "styles", "user" and "children", where "t" maps to message. fromJson reads the keys in
 * any order into locals, skips unknown ones and clears one mask bit for each key it sees. It then
 * calls the public constructor if all five keys appeared, or otherwise a reflectively found
 * defaults constructor cached in constructorRef. Child nodes are parsed by a list adapter that
 * reaches back into this adapter through the child-node adapter, so nested lists of any depth are
 * handled by the two adapters calling each other. toJson writes the five keys in a fixed order.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentSubscriptionMessageStylizedMetaDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentSubscriptionMessageStylizedMetaData>() {
    /**
     * The indices 0 to 4 that selectName returns follow this order and must match the when
     * branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("t", "link", "styles", "user", "children")

    /**
     * Used for both the "t" and "link" keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val nullableListOfStringAdapter:
            JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "styles"
        )

    private val nullableCommentUserDataAdapter:
            JsonAdapter<CommentUserData?> =
        moshi.adapter(CommentUserData::class.java, emptySet(), "user")

    private val nullableListOfCommentSubscriptionMessageStylizedMetaDataChildNodeAdapter:
            JsonAdapter<List<CommentSubscriptionMessageStylizedMetaDataChildNode>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CommentSubscriptionMessageStylizedMetaDataChildNode::class.java
            ), emptySet(), "children"
        )

    /**
     * Cached after the first lookup; volatile so a reference written by one thread is visible to
     * the others.
     */
    @Volatile
    private var constructorRef: Constructor<CommentSubscriptionMessageStylizedMetaData>? = null

    /**
     * 64 is a 21-character prefix, plus a 42-character class name, plus the closing parenthesis.
     */
    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("CommentSubscriptionMessageStylizedMetaData")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CommentSubscriptionMessageStylizedMetaData? {
        var message: String? = null
        var link: String? = null
        var styles: List<String>? = null
        var user: CommentUserData? = null
        var children: List<CommentSubscriptionMessageStylizedMetaDataChildNode>? = null
        // Bits 0 to 4 stand for t, link, styles, user and children; a bit still set means the key
        // was absent and its default should apply.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a JSON null still clears the key's
            // bit.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName(); reader.skipValue()
                }

                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    styles = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    user = nullableCommentUserDataAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    children =
                        nullableListOfCommentSubscriptionMessageStylizedMetaDataChildNodeAdapter.fromJson(
                            reader
                        )
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // 0x1f.inv() is -32. For {"t":"a","styles":["b"]}, bits 0 and 2 are cleared and the mask
        // becomes -6, so the reflective path supplies defaults for link, user and children.
        if (mask == 0x1f.inv()) {
            return CommentSubscriptionMessageStylizedMetaData(
                message = message,
                link = link,
                styles = styles,
                user = user,
                children = children
            )
        } else {
            // Reflection fallback path
            @Suppress("UNCHECKED_CAST") var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter types follow the declared field order, then the int mask and the
                // defaults marker.
                localConstructor = CommentSubscriptionMessageStylizedMetaData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    CommentUserData::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            }
            return localConstructor.newInstance(
                message,  // message
                link,                // link
                styles,              // styles
                user,                // user
                children,            // children
                mask,                // mask
                null                 // DefaultConstructorMarker
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CommentSubscriptionMessageStylizedMetaData?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("t")
        nullableStringAdapter.toJson(writer, value_.message)

        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)

        writer.name("styles")
        nullableListOfStringAdapter.toJson(writer, value_.styles)

        writer.name("user")
        nullableCommentUserDataAdapter.toJson(writer, value_.user)

        writer.name("children")
        // Each child node is written by its own adapter, which writes its nested fragments back
        // through this adapter.
        nullableListOfCommentSubscriptionMessageStylizedMetaDataChildNodeAdapter.toJson(
            writer,
            value_.children
        )
        writer.endObject()
    }
}
