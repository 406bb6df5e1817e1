package com.norbenix.figma.viewer

import com.squareup.moshi.JsonClass

/**
 * A page of the open file, as the file viewer web app reports it in its page list.
 */
@JsonClass(generateAdapter = true)
data class Page(val id: String, val name: String)
