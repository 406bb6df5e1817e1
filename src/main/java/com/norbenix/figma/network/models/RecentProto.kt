/*
 * Holds one recent prototype entry as received in JSON, with snake_case keys mapped by @Json, and
 * converts it into the app's Prototype model.
 */
package com.norbenix.figma.network.models

import com.norbenix.figma.model.CanonicalPrototypeProvider
import com.norbenix.figma.model.Prototype
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class RecentProto(
    val id: String,
    @Json(name = "file_key") val fileKey: String,
    @Json(name = "page_id") val pageId: String,
    val name: String?,
    @Json(name = "accessed_at") val accessedAt: Date?,
    val deleted: Boolean?,
    @Json(name = "thumbnail_url") val thumbnailUrl: String?,
    @Json(name = "thumbnail_meta") val thumbnailMeta: String?,
    @Json(name = "fig_file") val file: RecentFile?
) : CanonicalPrototypeProvider {

  /**
   * A null accessedAt becomes the earliest Date. A null thumbnailMeta or file stays null. Any
   * exception from parsing ClientMeta is not caught here.
   */
  override fun toPrototype(clientMetaJsonAdapter: JsonAdapter<ClientMeta>): Prototype {
    return Prototype(
        id,
        fileKey,
        pageId,
        name,
        // Earliest representable date when the access time is unknown
        accessedAt ?: Date(Long.MIN_VALUE),
        deleted,
        thumbnailUrl,
        thumbnailMeta?.let { clientMetaJsonAdapter.fromJson(it) },
        file?.toFile(clientMetaJsonAdapter)
    )
  }
}
