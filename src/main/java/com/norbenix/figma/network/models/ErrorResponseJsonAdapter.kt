/*
 * Reads and writes ErrorResponse as a JSON object through Moshi. fromJson collects the four fields
 * and records in a bit mask which of the defaulted fields appeared. It then calls either the
 * primary constructor or a reflective defaults constructor, which it looks up once and caches in
 * constructorRef. toJson always writes all four names in declared order.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ErrorResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("error", "status", "reason",
        "message")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "error")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "reason")

    /**
     * Volatile so that a constructor looked up on one thread is visible to the others; two threads
     * racing may each look it up, and either result gets stored.
     */
    @Volatile
    private var constructorRef: Constructor<ErrorResponse>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ErrorResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): ErrorResponse {
        // A bit is cleared for each defaulted parameter that was present in the JSON.
        var mask0 = -1
        var error: Boolean? = null
        var status: Int? = null
        var reason: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> error = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error",
                    "error", reader)
                1 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                    "status", reader)
                2 -> {
                    reason = nullableStringAdapter.fromJson(reader)
                    // Bit value 4 matches reason's position as parameter index 2; message below
                    // clears value 8 for index 3.
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 4 and 8 cleared is -13, so this holds only when both reason and message
        // appeared, even as JSON null, for example
        // {"error":true,"status":404,"reason":"x","message":"y"}; every argument is then known and
        // the plain constructor suffices.
        if (mask0 == -13) {
            return ErrorResponse(
                `error` = error ?: throw Util.missingProperty("error", "error", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                reason = reason,
                message = message,
            )
        }
        // Some defaulted parameters are missing, so the synthetic defaults constructor is used.
        val localConstructor: Constructor<ErrorResponse> = this.constructorRef
            ?: ErrorResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // The mask tells the defaults constructor which parameters to fill from their defaults:
        // with only reason present, mask0 is -5, so bit value 8 stays set and message takes its
        // default; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            error ?: throw Util.missingProperty("error", "error", reader),
            status ?: throw Util.missingProperty("status", "status", reader),
            reason,
            message,
            mask0,
            null,
        )
    }

    public override fun toJson(writer: JsonWriter, `value_`: ErrorResponse?) {
        // A null input throws instead of producing JSON null; wrapping the adapter with nullSafe()
        // handles that case.
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        booleanAdapter.toJson(writer, value_.error)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value_.reason)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
