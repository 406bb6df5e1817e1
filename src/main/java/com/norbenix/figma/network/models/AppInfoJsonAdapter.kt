/*
 * Converts AppInfo to and from a JSON object with the snake_case keys minimum_android_version and
 * recommended_android_version, handing each number to an Int adapter obtained from the Moshi
 * instance passed in. Reading stores each known key in a local nullable variable and skips unknown
 * keys. AppInfo is built only after the object ends, which is where a missing minimum is caught.
 * Writing emits both keys in a fixed order.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppInfo>() {

    /**
     * selectName returns index 0 or 1 from this list, so the order here must match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("minimum_android_version", "recommended_android_version")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "minimumAndroidVersion")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "recommendedAndroidVersion")

    public override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("AppInfo").append(')')
    }

    public override fun fromJson(reader: JsonReader): AppInfo {
        reader.beginObject()
        var minimumAndroidVersion: Int? = null
        var recommendedAndroidVersion: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A literal JSON null for the required minimum fails here with unexpectedNull, and
                // a repeated key overwrites the earlier value.
                0 -> minimumAndroidVersion =
                    this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minimumAndroidVersion",
                    "minimum_android_version", reader)
                1 -> recommendedAndroidVersion = this.nullableIntAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        return AppInfo(
            minimumAndroidVersion = minimumAndroidVersion ?: throw Util.missingProperty("minimumAndroidVersion",
                    "minimum_android_version", reader),
            recommendedAndroidVersion = recommendedAndroidVersion
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AppInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minimum_android_version")
        this.intAdapter.toJson(writer, value_.minimumAndroidVersion)
        writer.name("recommended_android_version")
        this.nullableIntAdapter.toJson(writer, value_.recommendedAndroidVersion)
        writer.endObject()
    }
}
