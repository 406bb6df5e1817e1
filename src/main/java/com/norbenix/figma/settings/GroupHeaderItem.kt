/*
 * Builds the header rows of the settings list. The companion inflates the header layout into a
 * ViewHolder without attaching it to the parent. bindViewHolder later fills that holder from the
 * item's text.
 */
package com.norbenix.figma.settings

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.norbenix.figma.R

/**
 * A group header, if its text is given a value.
 *
 */
class GroupHeaderItem(val text: String? = null) : SettingsRowItem(ItemType.GROUP_HEADER) {

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, fragment: Fragment) {
        // Throws ClassCastException if it is given a holder created for another item type.
        holder as ViewHolder
        // Null and empty text both hide the TextView, so a header without text takes no space.
        // Recycled holders may still be GONE from an earlier item, so the else branch must set
        // VISIBLE again.
        if (TextUtils.isEmpty(text)) {
            holder.text.visibility = View.GONE
        } else {
            holder.text.visibility = View.VISIBLE
            holder.text.text = text
        }
    }

    class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById(R.id.text)
    }

    companion object {
        fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val itemView = layoutInflater.inflate(
                R.layout.settings_list_group_header_item,
                parent,
                false
            )
            return ViewHolder(itemView)
        }
    }
}
