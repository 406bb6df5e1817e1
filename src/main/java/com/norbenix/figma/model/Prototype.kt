package com.norbenix.figma.model

import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.norbenix.figma.R
import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.network.FIGMA_BASE_URL
import com.norbenix.figma.network.models.ClientMeta
import java.util.Date

/**
 * A prototype the user viewed: a page of the file [fileKey], opened in the prototype viewer.
 */
data class Prototype(
    val id: String,
    val fileKey: String,
    val pageId: String,
    val name: String?,
    val viewedAt: Date,
    val deleted: Boolean?,
    val thumbnailUrl: String?,
    val thumbnailMeta: ClientMeta?,
    val file: File?,
    /** When the prototype was favorited or its favorite last changed; null outside favorites. */
    val updatedAt: Date? = null,
) : LastActionDate {
    override val lastActionAt: Date
        get() = viewedAt

    @DrawableRes
    val prototypeTypeIcon: Int = R.drawable.ic_prototype_thumbnail_overlay

    @StringRes
    val prototypeTypeIconContentDesc: Int = R.string.prototype_thumbnail_desc

    /**
     * The file name and the prototype name, e.g. "Mobile app - Onboarding"; either alone when the
     * other is missing.
     */
    val fullDisplayName: String?
        get() = listOfNotNull(file?.name, name).filter { it.isNotEmpty() }.joinToString(" - ").ifEmpty { null }

    /**
     * The thumbnail the server renders for the prototype's file, for the current user, in the same
     * form as [File.thumbnailUrl].
     */
    fun generatedThumbnailUrl(): String =
        Uri.parse(FIGMA_BASE_URL)
            .buildUpon()
            .appendPath("file")
            .appendPath(fileKey)
            .appendPath("thumbnail")
            .appendQueryParameter(FUID_QUERY_PARAM_KEY, UserDataStore.currentUser.value?.id)
            .build()
            .toString()
}
