/*
 * Holds a branch's key and name; toBranchUri puts the key in the /file/ path.
 */
package com.norbenix.figma.viewer.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BranchIdentifier(val key: String, val name: String)
