/*
 * Base list row: carries its view type and binds itself to a ViewHolder.
 */
package com.norbenix.figma.widget

import android.os.Handler
import androidx.recyclerview.widget.RecyclerView

/**
 * A basic recycler item.
 */
abstract class Item(
    val itemViewType: ItemViewType
) {
    abstract fun bindViewHolder(holder: RecyclerView.ViewHolder, handler: Handler)
}
