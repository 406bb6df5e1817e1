/*
 * Reads and writes CommunityPluginVersions as a JSON object whose only known key, plugin, holds a
 * nested object. The nested value is parsed and written by the adapter Moshi supplies for
 * CommunityResourceData, so that adapter's rules apply inside this object. Unknown keys are
 * skipped; a null plugin value throws unexpectedNull immediately, and a missing plugin key throws
 * missingProperty once the object has been read.
 */
package com.norbenix.figma.community.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommunityPluginVersionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommunityPluginVersions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("plugin")

    /**
     * Looked up once when this adapter is constructed and reused for every read and write.
     */
    private val pluginAdapter: JsonAdapter<CommunityResourceData> =
            moshi.adapter<CommunityResourceData>(CommunityResourceData::class.java, emptySet(),
            "plugin")

    override fun fromJson(reader: JsonReader): CommunityPluginVersions {
        var plugin: CommunityResourceData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    plugin = pluginAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plugin", "plugin",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested arrays or objects, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommunityPluginVersions(
            plugin = plugin ?: throw Util.missingProperty("plugin", "plugin", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CommunityPluginVersions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("plugin")
        pluginAdapter.toJson(writer, value.plugin)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommunityPluginVersions)"
}
