/*
 * A base RecyclerView adapter that turns a raw file list into display items through a subclass's
 * transform, then creates and binds header or file rows. Assigning rawData rebuilds items and
 * refreshes the whole list. View types are ItemViewType ordinals, and one main-looper Handler is
 * passed to every holder creation, bind and recycle.
 */
package com.norbenix.figma.tabs.recents

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbenix.figma.model.File
import com.norbenix.figma.widget.Item
import com.norbenix.figma.widget.ItemViewHolder
import com.norbenix.figma.widget.ItemViewType

abstract class FileListAdapter : RecyclerView.Adapter<ItemViewHolder>() {
    var items: List<Item> = emptyList()
    /**
     * Setting rawData is the only path that runs transform and notifies; assigning items directly
     * leaves the list unrefreshed.
     */
    var rawData: List<File> = emptyList()
        set(value) {
            field = value
            items = transform(value)
            notifyDataSetChanged()
        }
    /**
     * Bound to the main looper, so work the holders post to it runs on the UI thread.
     */
    var handler = Handler(Looper.getMainLooper())

    abstract fun transform(files: List<File>): List<Item>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Only the HEADER and FILE ordinals are handled; any other value from getItemViewType
        // throws here.
        return when (viewType) {
            ItemViewType.HEADER.ordinal -> ItemViewType.HEADER.createViewHolder(parent, handler)
            ItemViewType.FILE.ordinal -> ItemViewType.FILE.createViewHolder(parent, handler)
            else -> throw IllegalStateException("Unknown view group type in file list")
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        items[position].bindViewHolder(holder, handler)
    }
    override fun onViewRecycled(holder: ItemViewHolder) {
        holder.recycle(handler)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].itemViewType.ordinal
    }
}
