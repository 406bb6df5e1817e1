/*
 * Holds the last selected frame and turns it into a MirrorUpdate only when both the file key and
 * the frame id are non-null.
 */
package com.norbenix.figma.network.models

import com.norbenix.figma.model.CanonicalMirrorUpdateProvider
import com.norbenix.figma.model.MirrorUpdate
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LastFrameSelectionData(
    val fileKey: String?,
    val frameId: String?,
    val frameName: String?
) : CanonicalMirrorUpdateProvider
{
    override fun toMirrorUpdate(): MirrorUpdate? = if (fileKey != null && frameId != null) MirrorUpdate(fileKey, frameId, frameName) else null
}
