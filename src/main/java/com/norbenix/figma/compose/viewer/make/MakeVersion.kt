/*
 * Holds one Make version record; Moshi generates its adapter, and the three nullable text fields
 * default to null when absent from JSON.
 */
package com.norbenix.figma.compose.viewer.make

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class MakeVersion(
    val id: String,
    val versionNumber: Int,
    val sequenceNumber: String? = null,
    val title: String? = null,
    val codeSnapshotKey: String? = null,
    val createdAt: String,
    val favorited: Boolean,
)
