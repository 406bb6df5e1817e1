/*
 * Reads and writes CommunityRatingStatsData as a flat JSON object with seven snake_case keys. Six
 * integer counts go through one shared Int adapter and must each be present and non-null, while
 * avg_rating uses a nullable Float adapter and may be missing. fromJson fills local nullable slots
 * in any key order, skips unknown keys, then checks every required slot when building the result;
 * toJson writes all seven keys in a fixed order. No check ties totalRatings to the sum of the star
 * counts.
 */
package com.norbenix.figma.community.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommunityRatingStatsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommunityRatingStatsData>() {
    /**
     * Positions here are the indices matched in fromJson: 0 to 4 are one to five stars, 5 is
     * total_ratings and 6 is avg_rating; reordering this list without the when branches would send
     * values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("one_stars", "two_stars",
            "three_stars", "four_stars", "five_stars", "total_ratings", "avg_rating")

    /**
     * Built for the primitive int type, so a JSON number that is not a whole int, such as 4.5,
     * fails to parse.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
            emptySet(), "oneStars")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.java,
            emptySet(), "avgRating")

    override fun fromJson(reader: JsonReader): CommunityRatingStatsData {
        var oneStars: Int? = null
        var twoStars: Int? = null
        var threeStars: Int? = null
        var fourStars: Int? = null
        var fiveStars: Int? = null
        var totalRatings: Int? = null
        // Starts null, so an absent avg_rating and an explicit null both yield a null avgRating.
        var avgRating: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null count fails here with JsonDataException instead of defaulting to
                    // zero.
                    oneStars = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oneStars", "one_stars",
                            reader)
                }
                1 -> {
                    twoStars = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("twoStars", "two_stars",
                            reader)
                }
                2 -> {
                    threeStars = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threeStars",
                            "three_stars", reader)
                }
                3 -> {
                    fourStars = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fourStars",
                            "four_stars", reader)
                }
                4 -> {
                    fiveStars = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fiveStars",
                            "five_stars", reader)
                }
                5 -> {
                    totalRatings = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalRatings",
                            "total_ratings", reader)
                }
                6 -> avgRating = nullableFloatAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, input with every count but no five_stars throws missingProperty naming
        // fiveStars and five_stars.
        return CommunityRatingStatsData(
            oneStars = oneStars ?: throw Util.missingProperty("oneStars", "one_stars", reader),
            twoStars = twoStars ?: throw Util.missingProperty("twoStars", "two_stars", reader),
            threeStars = threeStars ?: throw Util.missingProperty("threeStars", "three_stars", reader),
            fourStars = fourStars ?: throw Util.missingProperty("fourStars", "four_stars", reader),
            fiveStars = fiveStars ?: throw Util.missingProperty("fiveStars", "five_stars", reader),
            totalRatings = totalRatings ?: throw Util.missingProperty("totalRatings", "total_ratings", reader),
            avgRating = avgRating
        )
    }

    override fun toJson(writer: JsonWriter, value: CommunityRatingStatsData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("one_stars")
        intAdapter.toJson(writer, value.oneStars)
        writer.name("two_stars")
        intAdapter.toJson(writer, value.twoStars)
        writer.name("three_stars")
        intAdapter.toJson(writer, value.threeStars)
        writer.name("four_stars")
        intAdapter.toJson(writer, value.fourStars)
        writer.name("five_stars")
        intAdapter.toJson(writer, value.fiveStars)
        writer.name("total_ratings")
        intAdapter.toJson(writer, value.totalRatings)
        writer.name("avg_rating")
        // A null average is written as JSON null or omitted, depending on the writer's
        // serializeNulls setting.
        nullableFloatAdapter.toJson(writer, value.avgRating)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommunityRatingStatsData)"
}
