/*
 * Locates a node within a file and builds its mobile mirror URL.
 */
package com.norbenix.figma.model

import com.norbenix.figma.network.FIGMA_BASE_URL

data class MirrorUpdate(
    val fileKey: String,
    val nodeId: String,
    val nodeName: String?,
) {
    fun mirrorUrl(): String {
        return "${FIGMA_BASE_URL}/mobile-app?file-key=$fileKey&node-id=$nodeId"
    }
}
