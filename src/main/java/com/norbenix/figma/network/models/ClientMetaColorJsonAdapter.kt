/*
 * Reads and writes ClientMetaColor as a JSON object with keys r, g, b and a, using one Double
 * adapter from the Moshi instance for all four channels. fromJson loops over the object, fills a
 * nullable local for each known key, and skips any other key together with its value. Each channel
 * is checked after endObject, so an absent key raises missingProperty, while an explicit null
 * raises unexpectedNull at the moment it is read. toJson writes the four channels in r, g, b, a
 * order.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClientMetaColorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClientMetaColor>() {

    /**
     * selectName results 0 to 3 map to r, g, b and a in fromJson, so this order and the branch
     * order must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("r", "g", "b", "a")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java, emptySet(), "r")

    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ClientMetaColor").append(')')
    }

    public override fun fromJson(reader: JsonReader): ClientMetaColor {
        reader.beginObject()
        var r: Double? = null
        var g: Double? = null
        var b: Double? = null
        var a: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key such as an extra "alpha" field is dropped along with its
                    // value, so the loop moves on to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> r = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("r", "r", reader)
                1 -> g = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("g", "g", reader)
                2 -> b = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("b", "b", reader)
                3 -> a = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("a", "a", reader)
                else -> {
                }
            }
        }
        reader.endObject()
        return ClientMetaColor(
            r = r ?: throw Util.missingProperty("r", "r", reader),
            g = g ?: throw Util.missingProperty("g", "g", reader),
            b = b ?: throw Util.missingProperty("b", "b", reader),
            a = a ?: throw Util.missingProperty("a", "a", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ClientMetaColor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("r")
        this.doubleAdapter.toJson(writer, value_.r)
        writer.name("g")
        this.doubleAdapter.toJson(writer, value_.g)
        writer.name("b")
        this.doubleAdapter.toJson(writer, value_.b)
        writer.name("a")
        this.doubleAdapter.toJson(writer, value_.a)
        writer.endObject()
    }
}
