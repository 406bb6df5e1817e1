/*
 * Reads and writes ApiResponse JSON with Moshi, handing the payload to an adapter built from the
 * single type argument given at construction. The options table maps the keys error, status and
 * meta to indices 0, 1 and 2, and fromJson switches on those indices, so the table order must
 * match the when branches. Each field starts as null, is filled when its key appears, and is
 * checked for absence after the object closes. toJson writes the same three keys in a fixed order.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

/**
 * Hand-written Moshi adapter for the generic [ApiResponse], following the generated adapter layout.
 */
@Suppress( "IMPLICIT_CAST_TO_ANY", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "RemoveRedundantQualifierName", )
class ApiResponseJsonAdapter<ResponseDataType : Any?>(
    moshi: Moshi,
    types: Array<out Type>,
) : JsonAdapter<ApiResponse<ResponseDataType>>() {
    init {
        // Exactly one type argument is required because types[0] below becomes the payload
        // adapter; with zero arguments that lookup would fail instead.
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [ResponseDataType], but received ${types.size}" }
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of("error", "status", "meta")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "error")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "status")

    private val responseDataTypeNullableAnyAdapter: JsonAdapter<ResponseDataType> =
        moshi.adapter(types[0], emptySet(), "responseData")

    @Suppress("Undefined","NullableProblems")
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ApiResponse").append(')')
    }

    @Suppress("Undefined","NullableProblems")
    override fun fromJson(reader: JsonReader): ApiResponse<ResponseDataType> {
        var error: Boolean? = null
        var status: Int? = null
        var responseData: ResponseDataType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> error = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("error", "error", reader)
                1 -> status = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("status", "status", reader)
                // A JSON null payload throws even when ResponseDataType is nullable, so meta must
                // carry a non-null value.
                2 -> responseData = responseDataTypeNullableAnyAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("responseData", "meta", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that appears twice keeps its last value. A key that never appeared throws
        // missingProperty, naming both the property and its JSON key, for example responseData and
        // meta.
        return ApiResponse<ResponseDataType>(
            error = error ?: throw Util.missingProperty("error", "error", reader), status = status ?: throw Util.missingProperty("status", "status", reader), responseData = responseData ?: throw Util.missingProperty("responseData", "meta", reader),
        )
    }

    @Suppress("Undefined","NullableProblems")
    override fun toJson(writer: JsonWriter, value_: ApiResponse<ResponseDataType>?) {
        // A null value is refused rather than written as JSON null; callers who need null output
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        booleanAdapter.toJson(writer, value_.error)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("meta")
        responseDataTypeNullableAnyAdapter.toJson(writer, value_.responseData)
        writer.endObject()
    }
}
