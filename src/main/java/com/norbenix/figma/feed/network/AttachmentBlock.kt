/*
 * A memberless marker for attachment blocks, whose JSON _block_type label selects each concrete
 * subtype.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
interface AttachmentBlock
