/*
 * Converts Identify events between Moshi JSON streams and objects. fromJson reads user_id,
 * user_name, user_email and an optional native_session_sequence_id into locals in any order and
 * skips unknown keys. It builds the event once the object is closed, then copies the sequence id
 * onto it. All three user fields are required, and none may be JSON null. toJson always writes the
 * four keys in a fixed order.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A JSON adapter for [@JsonClass][JsonClass] annotated [Identify] types.
 * This adapter is NOT Null-safe.
 * You'll need to call `nullSafe()` on this adapter, or wrap it in a null-safe adapter, if you need to
 * read or write null values.
 */
public class IdentifyJsonAdapter(moshi: Moshi) : JsonAdapter<Identify>() {
    /**
     * These names must stay in this order, because selectName returns their positions 0 to 3 and
     * the when branches in fromJson rely on them.
     */
    private val options: Options =
        Options.of("user_id", "user_name", "user_email", "native_session_sequence_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "userId")

    public override fun fromJson(reader: JsonReader): Identify? {
        reader.beginObject()
        var userId: String? = null
        var userName: String? = null
        var userEmail: String? = null
        var nativeSessionSequenceId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any known key throws immediately, and a repeated key overwrites
                // the earlier value.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                    "user_id", reader)
                1 -> userName = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("userName", "user_name", reader)
                2 -> userEmail = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("userEmail", "user_email", reader)
                3 -> nativeSessionSequenceId = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("nativeSessionSequenceId",
                    "native_session_sequence_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are reported in argument order, so an object with only user_email fails
        // on user_id first.
        return Identify(
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            userName = userName ?: throw Util.missingProperty("userName", "user_name", reader),
            userEmail = userEmail ?: throw Util.missingProperty("userEmail", "user_email", reader)
        ).apply {
            // The sequence id is not a constructor parameter. If it is absent from the input, the
            // event keeps its existing value.
            this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
        }
    }

    public override fun toJson(writer: JsonWriter, value_: Identify?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("user_name")
        stringAdapter.toJson(writer, value_.userName)
        writer.name("user_email")
        stringAdapter.toJson(writer, value_.userEmail)
        writer.name("native_session_sequence_id")
        // The sequence id key is written unconditionally, although reading treats it as optional.
        stringAdapter.toJson(writer, value_.nativeSessionSequenceId)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(Identify)"
}
