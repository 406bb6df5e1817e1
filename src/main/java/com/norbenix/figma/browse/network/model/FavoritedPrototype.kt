/*
 * Moshi model for a favorited prototype entry. The JSON keys sidebarSectionId and prototype map to
 * favoritedSectionId and prototypeData. The id, update time and section are handed to
 * FavoritedItem.
 */
package com.norbenix.figma.browse.network.model

import com.norbenix.figma.model.Prototype
import com.norbenix.figma.network.models.PrototypeData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import favorites.FavoritedItem
import favorites.clientMetaJsonAdapter
import java.util.Date

@JsonClass(generateAdapter = true)
data class FavoritedPrototype(
    override val id: String,
    val orgId: String?,
    val resourceId: String,
    val createdAt: Date,
    override val updatedAt: Date,

    @Json(name = "sidebarSectionId")
    override val favoritedSectionId: String?,
    @Json(name = "prototype")
    val prototypeData: PrototypeData
) : FavoritedItem(id, updatedAt, favoritedSectionId) {
    /**
     * Built once at construction. The copy replaces the converted prototype's updatedAt with this
     * entry's updatedAt, so the model shows when the favorite changed rather than the time carried
     * in prototypeData.
     */
    val prototypeModel: Prototype =
        prototypeData.toPrototype(clientMetaJsonAdapter).copy(updatedAt = updatedAt)
}
