/*
 * Converts CommentSubscriptionMessageMetaData to and from a JSON object whose keys "t", "user" and
 * "user_annotated" map to message, mentionedUser and userAnnotation. fromJson reads the keys in
 * any order into locals, skips unknown keys, and records in a bit mask which keys appeared. It
 * then builds the object with the public constructor when all three appeared, or with a cached
 * reflective constructor that lets the class's defaults fill the absent fields. toJson writes all
 * three keys in a fixed order through the same delegate adapters.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentSubscriptionMessageMetaDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentSubscriptionMessageMetaData>() {
    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("t", "user", "user_annotated")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * This one adapter reads and writes both the "user" and "user_annotated" keys.
     */
    private val nullableCommentUserDataAdapter:
            JsonAdapter<CommentUserData?> =
        moshi.adapter(CommentUserData::class.java, emptySet(), "mentionedUser")

    /**
     * Filled the first time an object is missing a key; volatile so other threads can see the
     * cached constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CommentSubscriptionMessageMetaData>? = null

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("CommentSubscriptionMessageMetaData")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CommentSubscriptionMessageMetaData? {
        var message: String? = null
        var mentionedUser: CommentUserData? = null
        var userAnnotation: CommentUserData? = null
        // Starts with every bit set, and each key read clears its bit: bit 0 for t, bit 1 for
        // user, bit 2 for user_annotated. A bit still set marks a field that should take its
        // default. A JSON null still counts as present, and a repeated key overwrites the earlier
        // value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    mentionedUser = nullableCommentUserDataAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    userAnnotation = nullableCommentUserDataAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // 0x7.inv() is -8, meaning all three bits were cleared. For {"t":"hi"} the mask ends as
        // -2, so the reflective path runs.
        if (mask == 0x7.inv()) {
            return CommentSubscriptionMessageMetaData(
                message = message,
                mentionedUser = mentionedUser,
                userAnnotation = userAnnotation
            )
        } else {
            // Reflection fallback path
            @Suppress("UNCHECKED_CAST") var localConstructor = constructorRef
            // Kotlin's synthetic defaults constructor takes the three fields plus an int mask and
            // a marker argument; it is looked up once and then reused.
            if (localConstructor == null) {
                localConstructor = CommentSubscriptionMessageMetaData::class.java.getDeclaredConstructor(
                    String::class.java,
                    CommentUserData::class.java,
                    CommentUserData::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            }
            // Passing the mask makes the constructor apply declared defaults to the parameters
            // whose bits are still set; the marker argument is null.
            return localConstructor.newInstance(
                message, mentionedUser, userAnnotation, mask, null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CommentSubscriptionMessageMetaData?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Every key is written even when its value is null; whether a null-valued key reaches the
        // output depends on the writer's serializeNulls setting.
        writer.name("t")
        nullableStringAdapter.toJson(writer, value_.message)

        writer.name("user")
        nullableCommentUserDataAdapter.toJson(writer, value_.mentionedUser)

        writer.name("user_annotated")
        nullableCommentUserDataAdapter.toJson(writer, value_.userAnnotation)

        writer.endObject()
    }
}
