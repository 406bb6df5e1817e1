/*
 * Turns a color entry into a ColorValue, accepting either a bare string or an object with a value
 * key and a flat modes map of strings, through Moshi's @FromJson mechanism.
 */
package com.norbenix.figma.compose.designsystem

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader

class ColorValueAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): ColorValue? = when (reader.peek()) {
        JsonReader.Token.STRING -> ColorValue(value = reader.nextString())
        JsonReader.Token.BEGIN_OBJECT -> {
            var value: String? = null
            var modes: Map<String, String>? = null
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
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            // A missing value key becomes an empty string, and a key that repeats keeps its last
            // occurrence.
            ColorValue(value = value ?: "", modes = modes)
        }
        else -> null
    }
}
