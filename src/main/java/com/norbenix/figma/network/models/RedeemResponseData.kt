/*
 * Single required workspace field; decoding fails if it is null or absent.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedeemResponseData(
    val workspace: WorkspaceData,
)
