/*
 * Per-star rating counts for one to five stars and totalRatings, all required integers, plus
 * avgRating, which may be absent or null in the JSON.
 */
package com.norbenix.figma.community.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommunityRatingStatsData(
    @Json(name = "one_stars") val oneStars: Int,
    @Json(name = "two_stars") val twoStars: Int,
    @Json(name = "three_stars") val threeStars: Int,
    @Json(name = "four_stars") val fourStars: Int,
    @Json(name = "five_stars") val fiveStars: Int,
    @Json(name = "total_ratings") val totalRatings: Int,
    @Json(name = "avg_rating") val avgRating: Float?
)
