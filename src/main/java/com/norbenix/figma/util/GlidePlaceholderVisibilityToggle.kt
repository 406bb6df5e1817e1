/*
 * Listens to a Glide image load and swaps visibility: on failure the optional placeholder views
 * show and the image hides, and on success the reverse.
 */
package com.norbenix.figma.util

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlidePlaceholderVisibilityToggle(
    private val imageView: View,
    private val placeholder: View?,
    private val placeholderLetter: View? = null
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        placeholder?.isVisible = true
        placeholderLetter?.isVisible = true
        // Invisible rather than gone, so the image view keeps its layout space while hidden.
        imageView.isInvisible = true
        return false
    }
    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        placeholder?.isInvisible = true
        placeholderLetter?.isInvisible = true
        imageView.isVisible = true
        // Returning false lets Glide still hand the result to the target as usual.
        return false
    }
}
