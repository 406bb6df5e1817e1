/*
 * Wraps one required CommunityResourceData read from the JSON key plugin.
 */
package com.norbenix.figma.community.models.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommunityPluginVersions(val plugin: CommunityResourceData)
