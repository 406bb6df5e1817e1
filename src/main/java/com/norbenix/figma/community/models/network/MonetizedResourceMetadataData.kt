/*
 * Groups price, subscription, purchase count, trial length and annual discount values for one id,
 * which Moshi maps from snake_case keys.
 */
package com.norbenix.figma.community.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Besides id, the three Booleans and the price, purchaseCount and trialLengthInDays Ints are
 * required; priceUpdatedAt and the three annual fields may be null.
 */
@JsonClass(generateAdapter = true)
data class MonetizedResourceMetadataData(
  val id: String,
  @Json(name = "is_subscription") val isSubscription: Boolean,
  val price: Int,
  @Json(name = "has_freemium_code") val hasFreemiumCode: Boolean,
  @Json(name = "purchase_count") val purchaseCount: Int,
  @Json(name = "trial_length_in_days") val trialLengthInDays: Int,
  @Json(name = "can_increase_price") val canIncreasePrice: Boolean,
  @Json(name = "price_updated_at") val priceUpdatedAt: String?,
  @Json(name = "annual_discount_percentage") val annualDiscountPercentage: Int?,
  @Json(name = "annual_discount_active_at") val annualDiscountActiveAt: String?,
  @Json(name = "annual_price") val annualPrice: Int?
)
