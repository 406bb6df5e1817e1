/*
 * A Moshi adapter that reads a JSON boolean and turns null into false; the null token is still
 * consumed so parsing continues.
 */
package com.norbenix.figma.webviewconnector.interfaces.webapplication

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader

object NullToFalseBooleanAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): Boolean {
        return if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextBoolean()
        } else {
            reader.nextNull<Unit>()
            false
        }
    }
}
