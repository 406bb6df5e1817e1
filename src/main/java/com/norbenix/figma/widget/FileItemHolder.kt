/*
 * Holds the views of a file row and fails at construction if any id is missing. It also holds the
 * edited-time Runnable that FileItem posts.
 */
package com.norbenix.figma.widget

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.norbenix.figma.R

class FileItemHolder(itemView: View): ItemViewHolder(itemView) {
    val fileNameView = itemView.findViewById<TextView>(R.id.file_name)!!
    val fileProjectNameView = itemView.findViewById<TextView>(R.id.file_project_name)!!
    val fileLastEditedView = itemView.findViewById<TextView>(R.id.file_last_edited)!!
    val imageView = itemView.findViewById<ImageView>(R.id.file_preview_img)!!
    val thumbnailOverlayView = itemView.findViewById<ImageView>(R.id.thumbnail_overlay)!!
    var runnable: Runnable? = null

    /**
     * Cancels the pending edited-time refresh so it stops updating a view that is now bound
     * elsewhere.
     */
    override fun recycle(handler: Handler) {
        runnable?.let { handler.removeCallbacks(it) }
        runnable =  null
    }
}
