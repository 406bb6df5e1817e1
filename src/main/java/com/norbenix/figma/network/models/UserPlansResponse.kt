/*
 * Wraps the list of UserPlan entries under the JSON key plans.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPlansResponse(
    val plans: List<UserPlan>,
)
