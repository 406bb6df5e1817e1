/*
 * Describes the profile row of the settings list. createViewHolder inflates the profile layout and
 * caches its name, email and image views. bindViewHolder shows the user's name and email and loads
 * the user's image URL into the image view through Glide.
 */
package com.norbenix.figma.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.norbenix.figma.R
import com.norbenix.figma.model.User
import com.norbenix.figma.network.GlideApp
import com.google.android.material.imageview.ShapeableImageView

/**
 * UserProfileItem is a special settings item that represents user's profile info, which
 * isn't generic enough to represent as a simpler line item.
 */
class UserProfileItem(val user: User) : SettingsRowItem(
    ItemType.USER_PROFILE
) {
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, fragment: Fragment) {
        (holder as ViewHolder).apply {
            name.text = user.name
            email.text = user.email
            // Passing the fragment ties the image request to its lifecycle, so Glide pauses the
            // load when the fragment stops and clears it when the fragment is destroyed.
            GlideApp.with(fragment)
                .load(user.imageUrl)
                .into(profileImage)
        }
    }

    companion object {
        fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.settings_list_user_profile_item,
                    parent,
                    false
                )
            return ViewHolder(view)
        }
    }

    /**
     * Looks up the three views once per holder, so each bind only sets their contents.
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.name)
        val email: TextView = itemView.findViewById(R.id.email)
        val profileImage: ShapeableImageView = itemView.findViewById(R.id.profile_image)
    }
}
