/*
 * Reads and writes CommunityHubFileCopyRequest as a JSON object with a single org_id key, passing
 * the value through a nullable String adapter obtained from Moshi. Reading scans every name in the
 * object, keeps org_id and skips anything else, so a missing org_id and an explicit null both give
 * a null orgId.
 */
package com.norbenix.figma.community.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CommunityHubFileCopyRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommunityHubFileCopyRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("org_id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "orgId")

    override fun fromJson(reader: JsonReader): CommunityHubFileCopyRequest {
        var orgId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If org_id appears twice, the later value overwrites the earlier one.
                0 -> orgId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommunityHubFileCopyRequest(
            orgId = orgId
        )
    }

    override fun toJson(writer: JsonWriter, value: CommunityHubFileCopyRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null orgId is written as JSON null or the key is dropped, depending on the writer's
        // serializeNulls setting.
        writer.name("org_id")
        stringAdapter.toJson(writer, value.orgId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommunityHubFileCopyRequest)"
}
