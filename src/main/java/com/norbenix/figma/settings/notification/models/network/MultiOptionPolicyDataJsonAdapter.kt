/*
 * Converts MultiOptionPolicyData to and from JSON objects with Moshi. fromJson walks the object's
 * keys once. It matches each key against the options table by index and hands its value to a
 * string or list adapter built at construction, skipping unmatched keys. Every property is
 * required and non-null, so a JSON null throws at once and an absent key throws after the object
 * closes. toJson writes all four keys in a fixed order using the same wire names.
 */
package com.norbenix.figma.settings.notification.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MultiOptionPolicyDataJsonAdapter(moshi: com.squareup.moshi.Moshi):
    com.squareup.moshi.JsonAdapter<MultiOptionPolicyData>() {
    /**
     * Order matters here: selectName returns a position in this table, and the when branches 0 to
     * 3 in fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value", "titleText",
                "allValuesToTextArrDict")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
                "policyId")

    /**
     * Built with Types so that Moshi keeps the PolicyOptionData element type, which a raw List
     * class would lose.
     */
    private val listOfPolicyOptionDataAdapter: JsonAdapter<List<PolicyOptionData>> =
                moshi.adapter(Types.newParameterizedType(List::class.java,
                PolicyOptionData::class.java), emptySet(), "potentialOptions")

    /**
     * Capacity 43 is the exact result length: 21 for the prefix, 21 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
                append("GeneratedJsonAdapter(").append("MultiOptionPolicyData").append(')') }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): MultiOptionPolicyData {
        var policyId: String? = null
        var selectedOptionId: String? = null
        var titleText: String? = null
        var potentialOptions: List<PolicyOptionData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(this.options)) {
                0 -> policyId = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("policyId", "type", reader)
                1 -> selectedOptionId = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("selectedOptionId", "value", reader)
                2 -> titleText = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("titleText", "titleText", reader)
                3 -> potentialOptions = this.listOfPolicyOptionDataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("potentialOptions", "allValuesToTextArrDict", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed, because skipping only the name would leave the reader
                    // positioned on the unread value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in declaration order, so when several keys are missing the error names
        // policyId first.
        return MultiOptionPolicyData(
                policyId = policyId ?: throw Util.missingProperty("policyId", "type", reader),
                selectedOptionId = selectedOptionId ?: throw Util.missingProperty("selectedOptionId",
                "value", reader),
                titleText = titleText ?: throw Util.missingProperty("titleText", "titleText", reader),
                potentialOptions = potentialOptions ?: throw Util.missingProperty("potentialOptions",
                "allValuesToTextArrDict", reader)
            )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: MultiOptionPolicyData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.policyId)
        writer.name("value")
        this.stringAdapter.toJson(writer, value_.selectedOptionId)
        writer.name("titleText")
        this.stringAdapter.toJson(writer, value_.titleText)
        writer.name("allValuesToTextArrDict")
        this.listOfPolicyOptionDataAdapter.toJson(writer, value_.potentialOptions)
        writer.endObject()
    }
}
