/*
 * Sealed base for the attachment variants, each of which exposes the _block_type tag string.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.Json

sealed class AttachmentBlock(
    @Json(name = "_block_type")
    open val blockType: String
)
