/*
 * Converts FigmentMetadata to and from a JSON object with one namespace key. fromJson skips
 * unknown keys and rejects an explicit null namespace. It then uses a one-bit mask to choose
 * between the plain constructor, when namespace was read, and the reflectively found defaults
 * constructor, cached in constructorRef, when it was not. toJson writes namespace on every call.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class FigmentMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<FigmentMetadata>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("namespace")

    private val namespaceAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter(
            kotlin.String::class.java,
            emptySet(),
            "namespace"
        )

    @Volatile
    private var constructorRef: Constructor<FigmentMetadata>? = null

    override fun fromJson(reader: JsonReader): FigmentMetadata {
        var namespace: kotlin.String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    namespace = namespaceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("namespace", "namespace", reader)
                    // Clears bit 0, the position of the namespace parameter, leaving -2.
                    mask0 = mask0 and -2
                }
            }
        }
        reader.endObject()
        // Example: {} or a body with only unknown keys leaves mask0 at -1, so the else branch runs
        // and the constructor fills in mobile_android.
        if (mask0 == -2) {
            // All parameters with defaults are set, invoke the constructor directly
            return FigmentMetadata(namespace as kotlin.String)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<FigmentMetadata> =
                this.constructorRef ?: FigmentMetadata::class.java.getDeclaredConstructor(
                    kotlin.String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // namespace is null here; the set bit makes the constructor ignore it and use the
            // default.
            return localConstructor.newInstance(namespace, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FigmentMetadata?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("namespace")
        namespaceAdapter.toJson(writer, value.namespace)
        writer.endObject()
    }

    override fun toString(): kotlin.String {
        // 37 is the exact length of GeneratedJsonAdapter(FigmentMetadata): 21 + 15 + 1.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("FigmentMetadata")
                .append(')')
        }
    }
}
