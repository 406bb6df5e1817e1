/*
 * Maps each list row kind to a factory that inflates that row's layout and wraps it in the
 * matching holder; neither HEADER nor FILE uses the handler argument.
 */
package com.norbenix.figma.widget

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.norbenix.figma.R

enum class ItemViewType {
    HEADER {
        override fun createViewHolder(parent: ViewGroup, handler: Handler) =
                LayoutInflater.from(parent.context).inflate(R.layout.file_list_header_item, parent, false).let {HeaderItemHolder(it)}
    },
    FILE {
        override fun createViewHolder(parent: ViewGroup, handler: Handler) =
                LayoutInflater.from(parent.context).inflate(R.layout.file_list_item, parent, false).let {FileItemHolder(it)}
    };

    abstract fun createViewHolder (parent: ViewGroup, handler: Handler) : ItemViewHolder
}
