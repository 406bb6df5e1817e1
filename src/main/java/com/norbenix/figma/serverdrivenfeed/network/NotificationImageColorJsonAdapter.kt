/*
 * Converts NotificationImageColor to and from a JSON object with four numeric keys: red, green,
 * blue and alpha. fromJson collects each channel into a local nullable Double while scanning keys
 * in any order. It builds the color only after endObject, so a JSON null fails when it is read and
 * a missing key fails at the end. toJson writes the same four keys in a fixed order through one
 * shared Double adapter.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class NotificationImageColorJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationImageColor>()
    {
        /**
         * Key order matters: selectName returns the index of the matched name, which fromJson maps
         * as 0 red, 1 green, 2 blue and 3 alpha.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("red", "green", "blue", "alpha")

        /**
         * One Double adapter serves all four channels; "red" is only the property name passed to
         * the lookup.
         */
        private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "red")

        /**
         * The capacity of 44 is the exact length of GeneratedJsonAdapter(NotificationImageColor):
         * 21 + 22 + 1.
         */
        override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("NotificationImageColor").append(')')
        }

        override fun fromJson(reader: JsonReader): NotificationImageColor {
            var red: Double? = null
            var green: Double? = null
            var blue: Double? = null
            var alpha: Double? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(this.options)) {
                    // A duplicate key overwrites the earlier value, while an explicit null throws
                    // at once.
                    0 -> red = this.doubleAdapter.fromJson(reader) ?: throw  Util.unexpectedNull("red", "red",
                        reader)
                    1 -> green = this.doubleAdapter.fromJson(reader) ?: throw  Util.unexpectedNull("green", "green",
                        reader)
                    2 -> blue = this.doubleAdapter.fromJson(reader) ?: throw  Util.unexpectedNull("blue", "blue", reader)
                    3 -> alpha = this.doubleAdapter.fromJson(reader) ?: throw  Util.unexpectedNull("alpha", "alpha",
                        reader)
                    -1 -> {
                        // An unknown key is dropped along with its value, so {"red":1.0,"x":3,...}
                        // parses as if "x" were absent.
                        reader.skipName()
                        reader.skipValue()
                    }

                }
            }
            reader.endObject()
            // A channel that never appeared leaves its local null, so an object without "alpha"
            // throws the missing-property error here.
            return  NotificationImageColor(red ?: throw  Util.missingProperty("red", "red", reader), green ?: throw
            Util.missingProperty("green", "green", reader), blue ?: throw  Util.missingProperty("blue", "blue",
                reader), alpha ?: throw  Util.missingProperty("alpha", "alpha", reader))
        }

        override fun toJson(writer: JsonWriter, value_: NotificationImageColor?) {
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("red")
            this.doubleAdapter.toJson(writer, value_.red)
            writer.name("green")
            this.doubleAdapter.toJson(writer, value_.green)
            writer.name("blue")
            this.doubleAdapter.toJson(writer, value_.blue)
            writer.name("alpha")
            this.doubleAdapter.toJson(writer, value_.alpha)
            writer.endObject()
        }
    }
