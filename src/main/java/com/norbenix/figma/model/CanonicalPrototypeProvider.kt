package com.norbenix.figma.model

import com.norbenix.figma.network.models.ClientMeta
import com.squareup.moshi.JsonAdapter
import java.io.IOException

/**
 * Interface for objects which have a canonical prototype representation.
 */
interface CanonicalPrototypeProvider {
    /**
     * Declares IOException so Java callers must handle it. Kotlin callers are not forced to.
     */
    @Throws(IOException::class)
    fun toPrototype(clientMetaJsonAdapter: JsonAdapter<ClientMeta>): Prototype
}
