/*
 * Shows one organization in the settings list: its name, a check mark and highlighted style when
 * it is checked, a guest tag, and an image loaded through Glide. The companion inflates the row's
 * holder. bindViewHolder fills that holder and sets the click callback on every bind, because
 * holders are reused across items.
 */
package com.norbenix.figma.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.norbenix.figma.R
import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.model.Organization
import com.norbenix.figma.network.GlideApp
import com.norbenix.figma.util.GlidePlaceholderVisibilityToggle
import com.norbenix.figma.widget.PlaceholderCharacterView

class OrgItem(
    val org: Organization,
    val checked: Boolean,
    val onClickListener: () -> Unit
) : SettingsRowItem(ItemType.CHECKED) {
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, fragment: Fragment) {
        holder as ViewHolder
        holder.text.text = org.name
        // Both branches set a style, so a recycled holder never keeps the highlight from an
        // earlier checked org.
        holder.text.setTextAppearance(if (checked) R.style.AppTheme_Setting_Highlighted else R.style.AppTheme_Setting_Primary)
        holder.checkMark.visibility = if (checked) View.VISIBLE else View.GONE
        holder.guestTag.visibility = if (org.isGuest) View.VISIBLE else View.GONE
        // Receives half of the org image dimension; for example, a 40 px dimension gives 20.
        holder.placeholder.setCharacterForText(org.name,
            holder.itemView.resources.getDimension(R.dimen.settings_list_org_img_size) / 2)
        // The image starts hidden so the placeholder shows first. GlidePlaceholderVisibilityToggle
        // is given both views as the request listener.
        holder.image.visibility = View.INVISIBLE

        val requests = GlideApp.with(holder.image)
        when {
            // Personal or external-team orgs get the bundled icon instead of imageUrl only while
            // showExternalTeamsOverPersonal is set. The when returns the request builder either
            // way, so the listener and target apply to both branches.
            org.isPersonalOrExternalTeams && UserDataStore.showExternalTeamsOverPersonal -> {
                requests.load(R.drawable.ic_external_teams)
            }

            else -> requests.load(org.imageUrl)
        }
            .listener(GlidePlaceholderVisibilityToggle(holder.image, holder.placeholder))
            .into(holder.image)

        // Replacing the listener on each bind makes a click run this item's callback, not one from
        // an earlier binding of the holder.
        holder.itemView.setOnClickListener { onClickListener() }
    }

    class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById(R.id.text)
        val guestTag: TextView = itemView.findViewById(R.id.guest_tag)
        val checkMark: ImageView = itemView.findViewById(R.id.check_mark)
        val image: ImageView = itemView.findViewById(R.id.org_image)
        /**
         * The character appearance does not depend on the org, so it is set once when the holder
         * is created.
         */
        val placeholder: PlaceholderCharacterView = itemView.findViewById<PlaceholderCharacterView>(R.id.org_image_placeholder).apply {
            setCharacterAppearance(R.style.AppTheme_Setting_List_PlaceholderCharacter)
        }
    }

    companion object {
        fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val itemView = layoutInflater.inflate(
                R.layout.settings_list_org_item,
                parent,
                false
            )
            return ViewHolder(itemView)
        }
    }
}
