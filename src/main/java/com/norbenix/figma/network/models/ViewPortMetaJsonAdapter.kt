/*
 * Converts ViewPortMeta objects to and from JSON objects with nine fixed keys, using Moshi's
 * adapters for the Int, Double and Boolean fields. fromJson reads the object key by key and
 * matches each name against a prebuilt options table by index. It keeps each value in a nullable
 * local and builds the ViewPortMeta only after the whole object has been read. toJson writes the
 * same nine keys, one by one, through the same three adapters.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ViewPortMeta adapter to convert to and from Json
 */
class ViewPortMetaJsonAdapter(moshi: Moshi) : JsonAdapter<ViewPortMeta>() {

    /**
     * The order of these names sets the indexes that selectName returns and that fromJson's
     * branches match, so inserting a name here shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("x", "y", "width", "height", "offsetX", "offsetY",
        "zoomScale", "isZooming", "isPanning")

    /**
     * The last argument is only a field-name label; this one Int adapter also serves y, width,
     * height and zoomScale.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "x")

    /**
     * Shared by offsetX and offsetY.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "offsetX")

    /**
     * Shared by isZooming and isPanning.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isZooming")

    override fun toString(): String =
        "GeneratedJsonAdapter(ViewPortMeta)"

    @Suppress("UNCHECKED_CAST", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun fromJson(reader: JsonReader): ViewPortMeta {
        // Every local starts as null, so a null after the loop means the key never appeared in the
        // object.
        var x: Int? = null
        var y: Int? = null
        var width: Int? = null
        var height: Int? = null
        var offsetX: Double? = null
        var offsetY: Double? = null
        var zoomScale: Int? = null
        var isZooming: Boolean? = null
        var isPanning: Boolean? = null
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            // selectName returns the name's index in options, or -1 when it is not listed; for
            // example, "offsetY" gives 5.
            when (reader.selectName(options)) {
                // A key that is present but holds JSON null fails here at once, before the
                // missing-key checks run.
                0 -> x = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
                1 -> y = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
                2 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
                3 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
                4 -> offsetX = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offsetX", "offsetX",
                    reader)
                5 -> offsetY = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offsetY", "offsetY",
                    reader)
                6 -> zoomScale = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoomScale", "zoomScale",
                    reader)
                7 -> isZooming = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isZooming", "isZooming",
                    reader)
                8 -> isPanning = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPanning", "isPanning",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also skips a nested object or array as a whole, so the loop
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each key that was never seen leaves its local null, and its elvis throws a
        // missing-property error; the first absent key in this order is the one reported.
        return ViewPortMeta(
            x = x ?: throw Util.missingProperty("x", "x", reader),
            y = y ?: throw Util.missingProperty("y", "y", reader),
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader),
            offsetX = offsetX ?: throw Util.missingProperty("offsetX", "offsetX", reader),
            offsetY = offsetY ?: throw Util.missingProperty("offsetY", "offsetY", reader),
            zoomScale = zoomScale ?: throw Util.missingProperty("zoomScale", "zoomScale", reader),
            isZooming = isZooming ?: throw Util.missingProperty("isZooming", "isZooming", reader),
            isPanning = isPanning ?: throw Util.missingProperty("isPanning", "isPanning", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ViewPortMeta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always holds all nine keys, in the same order as the options table.
        writer.beginObject()
        writer.name("x")
        intAdapter.toJson(writer, value_.x)
        writer.name("y")
        intAdapter.toJson(writer, value_.y)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("offsetX")
        doubleAdapter.toJson(writer, value_.offsetX)
        writer.name("offsetY")
        doubleAdapter.toJson(writer, value_.offsetY)
        writer.name("zoomScale")
        intAdapter.toJson(writer, value_.zoomScale)
        writer.name("isZooming")
        booleanAdapter.toJson(writer, value_.isZooming)
        writer.name("isPanning")
        booleanAdapter.toJson(writer, value_.isPanning)
        writer.endObject()
    }
}
