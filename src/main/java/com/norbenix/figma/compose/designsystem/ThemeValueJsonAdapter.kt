/*
 * Reads and writes ThemeValue as a JSON object with value and modes keys, both nullable. fromJson
 * clears a mask bit for each key it finds. It then uses the primary constructor when both keys
 * appear and the reflective defaults constructor otherwise.
 */
package com.norbenix.figma.compose.designsystem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ThemeValueJsonAdapter(
    moshi: Moshi
): JsonAdapter<ThemeValue>() {
    @Volatile
    var constructorRef: Constructor<ThemeValue>? = null

    val options: JsonReader.Options =
        JsonReader.Options.of("value", "modes")

    val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "value")

    val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "modes")

    override fun fromJson(reader: JsonReader): ThemeValue {
        reader.beginObject()
        var value: String? = null
        var modes: Map<String, String>? = null
        // Each bit still set marks a parameter left to its default.
        var i = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is accepted and still clears mask value 1, so it
                    // counts as supplied rather than defaulted.
                    value = nullableStringAdapter.fromJson(reader)
                    i = i and 1.inv()
                }
                1 -> {
                    modes = nullableMapOfStringStringAdapter.fromJson(reader)
                    i = i and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives -1 & ~1 & ~2 = -4; for example {"value":"x"} leaves -2, so modes
        // is filled by its default.
        return if (i == -4) {
            ThemeValue(value, modes)
        } else {
            // The defaults constructor takes the two fields plus the mask and a marker argument,
            // passed here as null; the reference is cached in constructorRef after the first
            // lookup.
            val constructor = constructorRef
                ?: ThemeValue::class.java.getDeclaredConstructor(
                    String::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            constructor.newInstance(value, modes, i, null)
        }
    }

    override fun toJson(writer: JsonWriter, themeValue: ThemeValue?) {
        if (themeValue == null) {
            // A null ThemeValue is refused with an exception instead of being written as JSON
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        with(writer) {
            beginObject()

            name("value")
            nullableStringAdapter.toJson(writer, themeValue.value)

            name("modes")
            nullableMapOfStringStringAdapter.toJson(writer, themeValue.modes)

            endObject()
        }
    }

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(ThemeValue)") }
}
