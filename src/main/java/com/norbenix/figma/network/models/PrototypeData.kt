/*
 * Holds a prototype decoded from JSON and maps it to the Prototype model, using the ClientMeta
 * adapter for two nested conversions.
 */
package com.norbenix.figma.network.models

import com.norbenix.figma.model.CanonicalPrototypeProvider
import com.norbenix.figma.model.Prototype
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class PrototypeData(
  val id: String,
  val fileKey: String,
  val pageId: String,
  val viewedAt: Date,
  val name: String?,
  val deleted: Boolean?,
  val thumbnailUrl: String?,
  val thumbnailMeta: String?,
  val file: FileData?
) : CanonicalPrototypeProvider {

  override fun toPrototype(clientMetaJsonAdapter: JsonAdapter<ClientMeta>): Prototype = Prototype(
    id = id,
    fileKey = fileKey,
    pageId = pageId,
    name = name,
    viewedAt = viewedAt,
    deleted = deleted,
    thumbnailUrl = thumbnailUrl,
    thumbnailMeta = thumbnailMeta?.let {
      // thumbnailMeta carries ClientMeta as a JSON string, so it is parsed again here; a null
      // string yields null, and malformed text makes toPrototype fail.
      clientMetaJsonAdapter.fromJson(it)
    },
    file = file?.toFile(clientMetaJsonAdapter)
  )

}
