/*
 * Converts NotificationSettingData to and from JSON with Moshi. fromJson reads keys in any order
 * and dispatches each by its index in the options table to a string, boolean or map adapter;
 * unknown keys are skipped. channel and channelOn are required. Both policy maps may be absent or
 * null, and then they stay null. Map values are decoded by whatever MultiOptionPolicyData or
 * SingleOptionPolicyData adapter the Moshi instance supplies.
 */
package com.norbenix.figma.settings.notification.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NotificationSettingDataJsonAdapter(moshi: com.squareup.moshi.Moshi):
    com.squareup.moshi.JsonAdapter<NotificationSettingData>() {
    /**
     * Indexes 0 to 3 in this table must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channel",
                "channelOn", "multiOptionPolicies", "singleOptionPolicies")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
                "channel")

    /**
     * Requested as the primitive boolean type, matching the non-null channelOn property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
                emptySet(), "channelOn")

    /**
     * A parameterized Map<String, MultiOptionPolicyData> type, so each entry value is decoded as a
     * policy object while the keys stay strings.
     */
    private val nullableMapOfStringMultiOptionPolicyDataAdapter:
                JsonAdapter<Map<String, MultiOptionPolicyData>?> =
                moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                MultiOptionPolicyData::class.java),
                emptySet(), "multiOptionPolicies")

    private val nullableMapOfStringSingleOptionPolicyDataAdapter:
                JsonAdapter<Map<String, SingleOptionPolicyData>?> =
                moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                SingleOptionPolicyData::class.java), emptySet(), "singleOptionPolicies")

    /**
     * Capacity 45 is the exact result length: 21 for the prefix, 23 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
                append("GeneratedJsonAdapter(").append("NotificationSettingData").append(')') }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): NotificationSettingData {
        var channel: String? = null
        var channelOn: Boolean? = null
        var multiOptionPolicies: Map<String, MultiOptionPolicyData>? = null
        var singleOptionPolicies: Map<String, SingleOptionPolicyData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> channel = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("channel", "channel", reader)
                // A JSON null for channelOn throws here rather than defaulting to false.
                1 -> channelOn = this.booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("channelOn", "channelOn", reader)
                // There is no null check, so a JSON null here leaves the map null, the same
                // outcome as omitting the key.
                2 -> multiOptionPolicies = this.nullableMapOfStringMultiOptionPolicyDataAdapter.fromJson(reader)
                3 -> singleOptionPolicies =
                        this.nullableMapOfStringSingleOptionPolicyDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only channel and channelOn are checked. For example, {"channel":"email"} fails on
        // channelOn, while {"channel":"email","channelOn":true} yields both maps null.
        return NotificationSettingData(
                channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
                channelOn = channelOn ?: throw Util.missingProperty("channelOn", "channelOn", reader),
                multiOptionPolicies = multiOptionPolicies,
                singleOptionPolicies = singleOptionPolicies
            )
    }

    /**
     * Unlike fromJson, this writes all four keys every time and passes null maps to their adapters
     * instead of omitting them.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: NotificationSettingData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel")
        this.stringAdapter.toJson(writer, value_.channel)
        writer.name("channelOn")
        this.booleanAdapter.toJson(writer, value_.channelOn)
        writer.name("multiOptionPolicies")
        this.nullableMapOfStringMultiOptionPolicyDataAdapter.toJson(writer, value_.multiOptionPolicies)
        writer.name("singleOptionPolicies")
        this.nullableMapOfStringSingleOptionPolicyDataAdapter.toJson(writer, value_.singleOptionPolicies)
        writer.endObject()
    }
}
