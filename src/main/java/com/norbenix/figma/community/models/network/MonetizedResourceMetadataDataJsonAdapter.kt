/*
 * Converts MonetizedResourceMetadataData to and from a JSON object with snake_case keys through
 * Moshi. fromJson walks the object once. It matches each key against the options table, reads the
 * value with one of five delegate adapters taken from the Moshi instance at construction, and
 * holds it in a local until the object ends. Only then are the seven required fields checked and
 * the data object built. toJson writes all eleven keys in a fixed order with the same delegates.
 */
package com.norbenix.figma.community.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MonetizedResourceMetadataDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MonetizedResourceMetadataData>() {
    /**
     * Key order here is the contract with the when branches in fromJson: selectName returns the
     * index of the matched string, so "purchase_count" yields 4. Inserting or reordering a key
     * without renumbering the branches sends values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "is_subscription", "price",
        "has_freemium_code", "purchase_count", "trial_length_in_days", "can_increase_price",
        "price_updated_at", "annual_discount_percentage", "annual_discount_active_at",
        "annual_price")

    /**
     * The third argument only names the property in Moshi's lookup error messages. This delegate
     * serves every non-null String field, not just id, and the Boolean and Int delegates below
     * likewise serve several fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isSubscription")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "price")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "priceUpdatedAt")

    /**
     * javaObjectType selects the boxed Integer rather than the primitive int used by intAdapter,
     * so a JSON null here reads as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "annualDiscountPercentage")

    public override fun fromJson(reader: JsonReader): MonetizedResourceMetadataData {
        var id: String? = null
        var isSubscription: Boolean? = null
        var price: Int? = null
        var hasFreemiumCode: Boolean? = null
        var purchaseCount: Int? = null
        var trialLengthInDays: Int? = null
        var canIncreasePrice: Boolean? = null
        var priceUpdatedAt: String? = null
        var annualDiscountPercentage: Int? = null
        var annualDiscountActiveAt: String? = null
        var annualPrice: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value. A required field given an explicit
            // JSON null fails at once rather than being treated as missing.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> isSubscription = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isSubscription", "is_subscription", reader)
                2 -> price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                    "price", reader)
                3 -> hasFreemiumCode = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("hasFreemiumCode", "has_freemium_code", reader)
                4 -> purchaseCount = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("purchaseCount", "purchase_count", reader)
                5 -> trialLengthInDays = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("trialLengthInDays", "trial_length_in_days", reader)
                6 -> canIncreasePrice = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("canIncreasePrice", "can_increase_price", reader)
                // The four optional fields get null both from an explicit JSON null and from an
                // absent key, so the built object cannot tell the two apart.
                7 -> priceUpdatedAt = nullableStringAdapter.fromJson(reader)
                8 -> annualDiscountPercentage = nullableIntAdapter.fromJson(reader)
                9 -> annualDiscountActiveAt = nullableStringAdapter.fromJson(reader)
                10 -> annualPrice = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only here, after endObject, so a missing key is reported
        // only once the whole object has been consumed. For example, an object lacking "price"
        // fails with missingProperty for price even if every other key parsed.
        return MonetizedResourceMetadataData(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            isSubscription = isSubscription ?: throw Util.missingProperty("isSubscription", "is_subscription",
                reader),
            price = price ?: throw Util.missingProperty("price", "price", reader),
            hasFreemiumCode = hasFreemiumCode ?: throw Util.missingProperty("hasFreemiumCode",
                "has_freemium_code", reader),
            purchaseCount = purchaseCount ?: throw Util.missingProperty("purchaseCount",
                "purchase_count", reader),
            trialLengthInDays = trialLengthInDays ?: throw Util.missingProperty("trialLengthInDays",
                "trial_length_in_days", reader),
            canIncreasePrice = canIncreasePrice ?: throw Util.missingProperty("canIncreasePrice",
                "can_increase_price", reader),
            priceUpdatedAt = priceUpdatedAt,
            annualDiscountPercentage = annualDiscountPercentage,
            annualDiscountActiveAt = annualDiscountActiveAt,
            annualPrice = annualPrice,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: MonetizedResourceMetadataData?):
            Unit {
        // A null top-level value is rejected; wrapping with nullSafe() lets Moshi write JSON null
        // before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("is_subscription")
        booleanAdapter.toJson(writer, value_.isSubscription)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("has_freemium_code")
        booleanAdapter.toJson(writer, value_.hasFreemiumCode)
        writer.name("purchase_count")
        intAdapter.toJson(writer, value_.purchaseCount)
        writer.name("trial_length_in_days")
        intAdapter.toJson(writer, value_.trialLengthInDays)
        writer.name("can_increase_price")
        booleanAdapter.toJson(writer, value_.canIncreasePrice)
        // Null optional values still get their name written, but Moshi's JsonWriter drops the name
        // and the null unless serializeNulls is enabled.
        writer.name("price_updated_at")
        nullableStringAdapter.toJson(writer, value_.priceUpdatedAt)
        writer.name("annual_discount_percentage")
        nullableIntAdapter.toJson(writer, value_.annualDiscountPercentage)
        writer.name("annual_discount_active_at")
        nullableStringAdapter.toJson(writer, value_.annualDiscountActiveAt)
        writer.name("annual_price")
        nullableIntAdapter.toJson(writer, value_.annualPrice)
        writer.endObject()
    }

    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("MonetizedResourceMetadataData").append(')')
    }
}
