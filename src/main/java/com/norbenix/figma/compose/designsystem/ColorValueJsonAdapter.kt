/*
 * Reads and writes ColorValue as a JSON object with value and modes keys, handing each field to an
 * adapter obtained from the Moshi instance passed in. fromJson walks the object's names and
 * records in a bit mask which defaulted parameters it saw. It then calls either the primary
 * constructor or, through reflection, the constructor that applies Kotlin defaults. toJson writes
 * both keys in a fixed order.
 */
package com.norbenix.figma.compose.designsystem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ColorValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ColorValue>() {
    /**
     * Caches the reflected defaults constructor; concurrent first calls may each look it up, and
     * the volatile write makes the cached reference visible to other threads.
     */
    @Volatile
    var constructorRef: Constructor<ColorValue>? = null

    val options: JsonReader.Options =
        JsonReader.Options.of("value", "modes")

    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "value")

    val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "modes")

    override fun fromJson(reader: JsonReader): ColorValue {
        reader.beginObject()
        var value: String? = null
        var modes: Map<String, String>? = null
        // Each bit still set marks a parameter left to its default.
        var i = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for value is rejected here, while an absent key is rejected
                    // after the loop; value clears no bit because it has no default.
                    value = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("value__", "value", reader)
                }
                1 -> {
                    modes = nullableMapOfStringStringAdapter.fromJson(reader)
                    // Mask value 2 belongs to modes, so reading it turns -1 into -3.
                    i = i and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"value":"#fff"} leaves the mask at -1, so the reflective path runs and modes
        // takes its default of null; with modes present the mask is -3 and the primary constructor
        // is used.
        return if (i == -3) {
            ColorValue(value ?: throw Util.missingProperty("value__", "value", reader), modes)
        } else {
            val constructor = constructorRef
                ?: ColorValue::class.java.getDeclaredConstructor(
                    String::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            constructor.newInstance(
                value ?: throw Util.missingProperty("value__", "value", reader),
                modes,
                i,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, colorValue: ColorValue?) {
        if (colorValue == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        with(writer) {
            beginObject()

            name("value")
            stringAdapter.toJson(writer, colorValue.value)

            name("modes")
            nullableMapOfStringStringAdapter.toJson(writer, colorValue.modes)

            endObject()
        }
    }

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(ColorValue)") }
}
