/*
 * A file row in the recycler list. Binding fills a FileItemHolder with the file's name, optional
 * project name, overlay icon, relative last-edited time, thumbnail and background, and sets a
 * click that passes the file to listener. The edited time is refreshed every 30 seconds by a
 * self-reposting Runnable that is posted on the handler given to bindViewHolder and stored on the
 * holder. FileItemHolder.recycle removes it, so each bind must be paired with a recycle on the
 * same handler.
 */
package com.norbenix.figma.widget

import android.graphics.Shader
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.signature.ObjectKey
import com.norbenix.figma.R
import com.norbenix.figma.model.File
import com.norbenix.figma.network.GlideApp
import com.norbenix.figma.util.TimestampDisplayUtil

class FileItem(
    private val file: File,
    val listener: (file: File) -> Unit,
) : Item(ItemViewType.FILE) {

    companion object {
        private const val EDITED_TIME_REFRESH_IN_MILLIS: Long = 30000
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, handler: Handler) {
        val itemHolder = holder as FileItemHolder
        itemHolder.apply {
            fileNameView.text = file.name
            // A null project yields an empty string, which hides the view. Visibility is set in
            // both branches because holders are reused for other files.
            val displayProjectName = file.project?.displayName(holder.itemView.resources.getString(R.string.project_name_default)) ?: ""
            if (displayProjectName.isEmpty()) {
                fileProjectNameView.visibility = View.GONE
            } else {
                fileProjectNameView.visibility = View.VISIBLE
                fileProjectNameView.text = displayProjectName
            }

            thumbnailOverlayView.setImageResource(file.thumbnailOverlay)
            thumbnailOverlayView.contentDescription =
                holder.itemView.resources.getString(file.thumbnailOverlayContentDesc)

            file.lastEditedAt?.let { lastEditedAt ->
                val updateLastEdited = {
                    val context = holder.itemView.context
                    itemHolder.fileLastEditedView.text =
                        TimestampDisplayUtil.getRelativeEditedAt(context, lastEditedAt.time)
                }
                updateLastEdited()

                // Refresh the relative edited time periodically.
                runnable = Runnable {
                    updateLastEdited()
                    // Reposts itself through the holder's field, so once recycle nulls that field
                    // the chain stops.
                    runnable?.let { handler.postDelayed(it, EDITED_TIME_REFRESH_IN_MILLIS) }
                }
                runnable?.let { handler.postDelayed(it, EDITED_TIME_REFRESH_IN_MILLIS) }
            } ?: run {
                // Cleared so that a reused holder does not keep a previous file's time.
                fileLastEditedView.text = ""
            }

            (file.rawThumbnailUrl ?: "").let {
                // The raw URL string is used as the Glide signature, so the cache entry changes
                // whenever the raw URL changes.
                GlideApp.with(holder.itemView.context)
                    .load(file.thumbnailUrl)
                    .signature(ObjectKey(it))
                    .fitCenter()
                    .into(imageView)
            }

            if (file.editorType == "whiteboard") {
                val drawable = ContextCompat.getDrawable(imageView.context, R.drawable.bg_whiteboard_dot)
                drawable?.let {
                    imageView.background = TileDrawable(it, Shader.TileMode.REPEAT)
                }
            } else if (file.clientMeta != null) {
                imageView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.bgSecondary))
            } else {
                imageView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.bg))
            }

            holder.itemView.setOnClickListener { listener(file) }
        }
    }
}
