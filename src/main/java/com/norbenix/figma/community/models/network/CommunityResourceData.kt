/*
 * Models a community resource as decoded from JSON, combining counts, publisher, tags,
 * monetization and rating data, and a map of versions keyed by string. Only id, createdAt,
 * likeCount, commentCount, publisher and versions are non-null; every other property is nullable,
 * so a payload may leave it out.
 */
package com.norbenix.figma.community.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because generateAdapter is true, Moshi decodes this class through a generated adapter that fails
 * when a non-null property without a default is null or absent. likeCount and commentCount are
 * primitive Int, so a JSON null there is an error rather than zero.
 */
@JsonClass(generateAdapter = true)
data class CommunityResourceData(
    val id: String,

    @Json(name = "created_at")
    val createdAt: String,

    @Json(name = "thumbnail_url")
    val thumbnailUrl: String?,

    @Json(name = "like_count")
    val likeCount: Int,

    @Json(name = "comment_count")
    val commentCount: Int,

    @Json(name = "current_user_liked")
    val currentUserLiked: Boolean?,

    @Json(name = "community_rating_stats")
    val communityRatingStats: CommunityRatingStatsData?,

    @Json(name = "publisher")
    val publisher: CommunityResourcePublisherData,

    val tags: List<String>?,

    @Json(name = "monetized_resource_metadata")
    val monetizedResourceMetadata: MonetizedResourceMetadataData?,

    val versions: Map<String, CommunityResourceVersionData>,

    @Json(name = "related_content")
    val relatedContent: CommunityResourceRelatedContent?,

    @Json(name = "current_hub_file_version_id")
    val currentHubFileVersionId: String?,

    @Json(name = "duplicate_count")
    val duplicateCount: Int?,

    @Json(name = "thumbnail_is_set")
    val thumbnailIsSet: Boolean?,

    @Json(name = "viewer_mode")
    val viewerMode: String?,

    @Json(name = "saved_at")
    val savedAt: String?,

    @Json(name = "current_plugin_version_id")
    val currentPluginVersionId: String?,

    @Json(name = "updated_at")
    val updatedAt: String?,

    @Json(name = "editor_type")
    val editorType: String?,

    @Json(name = "unique_run_count")
    val uniqueRunCount: Int?,

    @Json(name = "install_count")
    val installCount: Int?,

    @Json(name = "install_status")
    val installStatus: Int?,

    @Json(name = "profile_install_status")
    val profileInstallStatus: Int?,

    @Json(name = "view_count")
    val viewCount: Int?,

    @Json(name = "is_widget")
    val isWidget: Boolean?,

    @Json(name = "is_inspect")
    val isInspect: Boolean?,
)
