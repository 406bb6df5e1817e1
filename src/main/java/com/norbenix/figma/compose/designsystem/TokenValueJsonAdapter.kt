/*
 * Reads and writes TokenValue as a JSON object with value, modes and themes keys; themes goes
 * through a Moshi adapter for a map of ThemeValue. fromJson records in a mask which defaulted keys
 * appear. It then builds the token with the primary constructor or the reflective defaults
 * constructor. toJson always names all three keys in the same order.
 */
package com.norbenix.figma.compose.designsystem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TokenValueJsonAdapter(
    moshi: Moshi
): JsonAdapter<TokenValue>() {
    /**
     * Holds the defaults constructor after its first reflective lookup so later reads skip that
     * lookup.
     */
    @Volatile
    var constructorRef: Constructor<TokenValue>? = null

    /**
     * selectName returns the index of a matched name in this list, or -1 for any other key, which
     * is then skipped together with its value.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("value", "modes", "themes")

    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "value")

    val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "modes")

    val nullableMapOfStringThemeValueAdapter: JsonAdapter<Map<String, ThemeValue>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, ThemeValue::class.java), emptySet(), "themes")

    override fun fromJson(reader: JsonReader): TokenValue {
        reader.beginObject()
        var value: String? = null
        var modes: Map<String, String>? = null
        var themes: Map<String, ThemeValue>? = null
        // Each bit still set marks a parameter left to its default.
        var i = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // value has no default, so it clears no mask bit; a JSON null fails here and
                    // an absent key fails once the object ends.
                    value = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("value__", "value", reader)
                }
                1 -> {
                    modes = nullableMapOfStringStringAdapter.fromJson(reader)
                    i = i and 2.inv()
                }
                2 -> {
                    themes = nullableMapOfStringThemeValueAdapter.fromJson(reader)
                    // Mask values 2 and 4 cover modes and themes, so seeing both leaves -1 & ~2 &
                    // ~4 = -7.
                    i = i and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with value and modes but no themes leaves -3, so the defaults
        // constructor runs and themes becomes null.
        return if (i == -7) {
            TokenValue(value ?: throw Util.missingProperty("value__", "value", reader), modes, themes)
        } else {
            val constructor = constructorRef
                ?: TokenValue::class.java.getDeclaredConstructor(
                    String::class.java,
                    Map::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            constructor.newInstance(
                value ?: throw Util.missingProperty("value__", "value", reader),
                modes,
                themes,
                i,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, tokenValue: TokenValue?) {
        if (tokenValue == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        with(writer) {
            beginObject()

            name("value")
            stringAdapter.toJson(writer, tokenValue.value)

            name("modes")
            nullableMapOfStringStringAdapter.toJson(writer, tokenValue.modes)

            name("themes")
            nullableMapOfStringThemeValueAdapter.toJson(writer, tokenValue.themes)

            endObject()
        }
    }

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(TokenValue)") }
}
