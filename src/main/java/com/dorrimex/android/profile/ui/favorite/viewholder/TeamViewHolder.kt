/*
 * Binds a team entry into a favourite-picker row; tap handling comes from
 * AbstractFavoriteViewHolder. setData first stores the item the click listener reads. It then
 * clears the overlay, sets the favourite highlight from callback, and fills in the name and logo.
 */
package com.dorrimex.android.profile.ui.favorite.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorrimex.android.common.data.FavoriteData
import com.dorrimex.android.profile.R
import app.common.ImageLoader

class TeamViewHolder(view: View) : AbstractFavoriteViewHolder(view) {
    private val logo: ImageView
    private val name: TextView
    override fun setData(data: FavoriteData) {
        this.favoriteData = data
        // Resets the overlay to invisible, so a fade started by an earlier tap does not carry over
        // to a new item.
        layoutSelected?.visibility = View.INVISIBLE
        callback?.run {
            // highlight if already a favorite
            itemView.isSelected = isFavorite(this@TeamViewHolder.favoriteData)
        }
        // A null or empty shortName falls back to name.
        if (TextUtils.isEmpty(data.shortName)) {
            name.text = data.name
        } else {
            name.text = data.shortName
        }
        val context = itemView.context
        ImageLoader.loadPlaceholderIcon(context, data.logoUri, logo)
    }

    init {
        logo = itemView.findViewById(R.id.team_logo)
        name = itemView.findViewById(R.id.team_name)
    }
}
