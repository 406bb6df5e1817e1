/*
 * Describes one text row of the settings list. createViewHolder inflates its layout into a
 * ViewHolder, and bindViewHolder fills that holder with the label. It also picks red or primary
 * text colour by whether the action is destructive and wires the row tap to the supplied callback.
 */
package com.norbenix.figma.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.norbenix.figma.R

/**
 * SingleItem represents a single line item which may have clickable behavior - some of which is
 * destructive to the flow of the app, such as Sign out.
 */
class SingleItem(
    val text: String,
    val destructiveAction: Boolean = false,
    val onClickListener: () -> Unit
) : SettingsRowItem(ItemType.SINGLE) {
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, fragment: Fragment) {
        (holder as ViewHolder).apply {
            text.text = this@SingleItem.text
            text.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    if (destructiveAction) R.color.brandRed else R.color.textPrimary
                )
            )
        }
        // Set on every bind because a recycled holder still carries the listener of the row it
        // showed before.
        holder.itemView.setOnClickListener { onClickListener() }
    }

    companion object {
        /**
         * Inflates with attachToRoot false, leaving the RecyclerView to attach the view itself.
         */
        fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.settings_list_single_item,
                    parent,
                    false
                )
            return ViewHolder(view)
        }
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById(R.id.text)
    }
}
