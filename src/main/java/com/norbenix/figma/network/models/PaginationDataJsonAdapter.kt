/*
 * Reads and writes PaginationData as a JSON object with next_page and prev_page keys, both
 * nullable strings. fromJson records in a bitmask which keys appeared. It uses the plain
 * constructor when both did, and otherwise Kotlin's default-argument constructor, found by
 * reflection and cached in constructorRef. toJson always writes both keys in a fixed order.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class PaginationDataJsonAdapter(moshi: Moshi) : JsonAdapter<PaginationData>() {
    val options: JsonReader.Options = JsonReader.Options.of("next_page", "prev_page")

    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nextPage")

    /**
     * Volatile so that a constructor cached by one thread is visible to others; a race only
     * repeats the lookup.
     */
    @Volatile
    var constructorRef: Constructor<PaginationData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PaginationData)"

    override fun fromJson(reader: JsonReader): PaginationData {
        // Starts with all bits set. Bit 0 is cleared when next_page is read and bit 1 when
        // prev_page is read, even when the value is null.
        var mask0 = -1
        var nextPage: String? = null
        var prevPage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nextPage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    prevPage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits were cleared. With only next_page present, mask0 is -2 and
        // bit 1 stays set, so prevPage takes its default of null.
        if (mask0 == 0xfffffffc.toInt()) {
            return PaginationData(nextPage, prevPage)
        } else {
            val localConstructor = constructorRef ?: PaginationData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The mask tells the constructor which parameters take their defaults, and the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(nextPage, prevPage, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaginationData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("next_page")
        nullableStringAdapter.toJson(writer, value_.nextPage)
        writer.name("prev_page")
        nullableStringAdapter.toJson(writer, value_.prevPage)
        writer.endObject()
    }
}
