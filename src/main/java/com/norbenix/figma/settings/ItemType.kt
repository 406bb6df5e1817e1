/*
 * Maps each kind of settings row to the factory that inflates its ViewHolder, so an adapter can
 * create holders from the type alone.
 */
package com.norbenix.figma.settings

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

enum class ItemType {
    SINGLE {
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            return SingleItem.createViewHolder(parent)
        }
    },
    GROUP_HEADER {
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            return GroupHeaderItem.createViewHolder(parent)
        }
    },
    /**
     * CHECKED builds an OrgItem holder, matching the type that OrgItem passes to SettingsRowItem.
     */
    CHECKED {
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            return OrgItem.createViewHolder(parent)
        }
    },
    USER_PROFILE {
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            return UserProfileItem.createViewHolder(parent)
        }
    },
    ;

    /**
     * Every constant must override this, so a new row kind needs a constant here and a matching
     * factory.
     */
    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
}
