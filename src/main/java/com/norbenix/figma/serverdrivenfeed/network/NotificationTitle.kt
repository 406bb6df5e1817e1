/*
 * Sealed base for notification title blocks, each exposing a _block_type string.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.Json

public sealed class NotificationTitle(@Json(name = "_block_type") public open val blockType: String)
