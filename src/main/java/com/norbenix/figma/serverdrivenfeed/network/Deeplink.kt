/*
 * Wraps a single required href string, read from the "href" key.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Deeplink(public val href: String)
