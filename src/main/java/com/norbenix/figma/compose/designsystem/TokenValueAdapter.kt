/*
 * Turns a token entry into a TokenValue from either a bare string or an object holding value,
 * modes and themes. Theme entries are read loosely: a string becomes a ThemeValue's value, and an
 * object becomes its modes map.
 */
package com.norbenix.figma.compose.designsystem

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader

class TokenValueAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): TokenValue? = when (reader.peek()) {
        JsonReader.Token.STRING -> TokenValue(value = reader.nextString())
        JsonReader.Token.BEGIN_OBJECT -> {
            var value: String? = null
            var modes: Map<String, String>? = null
            var themes: Map<String, ThemeValue>? = null

            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "value" -> value = reader.nextString()
                    "modes" -> {
                        val result = mutableMapOf<String, String>()
                        reader.beginObject()
                        while (reader.hasNext()) {
                            result[reader.nextName()] = reader.nextString()
                        }
                        reader.endObject()
                        modes = result
                    }
                    "themes" -> {
                        val result = mutableMapOf<String, ThemeValue>()
                        reader.beginObject()
                        while (reader.hasNext()) {
                            val key = reader.nextName()
                            // Each theme entry picks its shape by the next token; any other token
                            // is skipped and leaves no entry for that key.
                            when (reader.peek()) {
                                JsonReader.Token.STRING ->
                                    result[key] = ThemeValue(value = reader.nextString())
                                JsonReader.Token.BEGIN_OBJECT -> {
                                    // Every key of a theme object is read as a mode name with a
                                    // string value, so {"dark":{"bg":"#000"}} gives
                                    // ThemeValue(modes = {bg=#000}) with a null value.
                                    val nested = mutableMapOf<String, String>()
                                    reader.beginObject()
                                    while (reader.hasNext()) {
                                        nested[reader.nextName()] = reader.nextString()
                                    }
                                    reader.endObject()
                                    result[key] = ThemeValue(modes = nested)
                                }
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                        themes = result
                    }
                    else -> reader.skipValue()
                }
            }
            reader.endObject()

            // An object without a value key still produces a token, with an empty string as its
            // value.
            TokenValue(value = value ?: "", modes = modes, themes = themes)
        }
        else -> {
            reader.skipValue()
            null
        }
    }
}
