/*
 * A section header row. Binding sets its title and a fixed height, taken from
 * file_list_header_height_first when isFirst is set and from file_list_header_height otherwise.
 */
package com.norbenix.figma.widget

import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import com.norbenix.figma.R

class HeaderItem(private val text: String, private val isFirst: Boolean = false): Item(ItemViewType.HEADER) {
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, handler: Handler) {
        (holder as HeaderItemHolder).headerTitleView.text = text

        // The first header uses its own height.
        holder.itemView.layoutParams.apply {
            height = holder.itemView.resources.getDimensionPixelSize(
                if (isFirst) R.dimen.file_list_header_height_first else R.dimen.file_list_header_height
            )
            // Reassigning the edited params requests a layout, so the new height takes effect.
            holder.itemView.layoutParams = this
        }
    }
}
