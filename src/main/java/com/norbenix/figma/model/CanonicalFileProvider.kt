package com.norbenix.figma.model

import com.norbenix.figma.network.models.ClientMeta
import com.squareup.moshi.JsonAdapter

/**
 * Interface for objects with a canonical file representation.
 */
interface CanonicalFileProvider {
    /**
     * Takes the ClientMeta adapter because File carries a clientMeta field.
     */
    fun toFile(clientMetaJsonAdapter: JsonAdapter<ClientMeta>): File
}
