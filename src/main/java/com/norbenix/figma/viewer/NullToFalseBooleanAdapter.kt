/*
 * Maps a JSON null to false when reading a boolean. Any other token goes to nextBoolean, which
 * rejects values that are not booleans.
 */
package com.norbenix.figma.viewer

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader

object NullToFalseBooleanAdapter {

    @FromJson
    fun fromJson(reader: JsonReader): Boolean {
        return if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            false
        } else {
            reader.nextBoolean()
        }
    }
}
