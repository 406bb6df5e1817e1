/*
 * Base RecyclerView holder that makes each subclass implement recycle, which is given a Handler.
 */
package com.norbenix.figma.widget

import android.os.Handler
import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun recycle(handler: Handler)
}
