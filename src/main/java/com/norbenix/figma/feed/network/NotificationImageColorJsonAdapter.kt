/*
 * Reads and writes a NotificationImageColor as a JSON object with the four numeric keys red,
 * green, blue and alpha. fromJson collects each key into a nullable local, then checks that all
 * four were seen once the object is closed; toJson writes the same keys in the same order.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationImageColorJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationImageColor>() {
    /**
     * selectName returns the index in this list, and the branches 0 to 3 in fromJson rely on that
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("red", "green", "blue", "alpha")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "red")

    override fun fromJson(reader: JsonReader): NotificationImageColor {
        var red: Double? = null
        var green: Double? = null
        var blue: Double? = null
        var alpha: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here at once with unexpectedNull, while an absent key is
                // caught only after endObject by missingProperty; for example
                // {"red":1,"green":0.5,"blue":0} reads to the end and then fails naming alpha.
                0 -> red = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("red", "red", reader)
                1 -> green = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("green", "green", reader)
                2 -> blue = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blue", "blue", reader)
                3 -> alpha = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alpha", "alpha", reader)
                -1 -> {
                    // Unmatched keys are skipped, name first and then value, so extra fields in
                    // the payload do not stop the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (red == null) throw Util.missingProperty("red", "red", reader)
        if (green == null) throw Util.missingProperty("green", "green", reader)
        if (blue == null) throw Util.missingProperty("blue", "blue", reader)
        if (alpha == null) throw Util.missingProperty("alpha", "alpha", reader)
        return NotificationImageColor(red = red, green = green, blue = blue, alpha = alpha)
    }

    override fun toJson(writer: JsonWriter, v: NotificationImageColor?) {
        if (v == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("red")
        doubleAdapter.toJson(writer, v.red)

        writer.name("green")
        doubleAdapter.toJson(writer, v.green)

        writer.name("blue")
        doubleAdapter.toJson(writer, v.blue)

        writer.name("alpha")
        doubleAdapter.toJson(writer, v.alpha)
        writer.endObject()
    }

    /**
     * Capacity 44 is the length of the built text: 21 characters for GeneratedJsonAdapter(, 22 for
     * the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("NotificationImageColor").append(')')
    }
}
