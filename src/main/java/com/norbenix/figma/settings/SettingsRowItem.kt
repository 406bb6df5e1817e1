package com.norbenix.figma.settings

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * itemType selects which view holder bindViewHolder receives.
 */
abstract class SettingsRowItem(val itemType: ItemType) {
  /** Binds the [RecyclerView.ViewHolder] to a given fragment. */
  abstract fun bindViewHolder(holder: RecyclerView.ViewHolder, fragment: Fragment)
}
