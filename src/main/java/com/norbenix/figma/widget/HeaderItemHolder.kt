/*
 * Holds a header row's title view; there is no posted work, so recycle does nothing.
 */
package com.norbenix.figma.widget

import android.os.Handler
import android.view.View
import android.widget.TextView
import com.norbenix.figma.R

class HeaderItemHolder(itemView: View) : ItemViewHolder(itemView) {
    val headerTitleView: TextView = itemView.findViewById(R.id.header)

    override fun recycle(handler: Handler) {
        // No-op.
    }
}
