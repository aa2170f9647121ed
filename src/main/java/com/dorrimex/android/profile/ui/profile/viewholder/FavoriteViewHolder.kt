package com.dorrimex.android.profile.ui.profile.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrimex.android.profile.R
import com.chad.library.adapter.base.entity.MultiItemEntity
import feed2.FavoriteFeedItem
import profile.nav.ProfileNavigator

/**
 * Fills a favorite tile; items that are not a FavoriteFeedItem leave the views untouched.
 */
class FavoriteViewHolder(view: View) : BaseViewHolder(view) {
    fun setData(item: MultiItemEntity) {
        if (item is FavoriteFeedItem) {
            val img = itemView.findViewById<ImageView>(R.id.favorite_icon)
            val name = itemView.findViewById<TextView>(R.id.favorite_name)

            val sporty = item.info
            // Falls back to the full name when the short name is null or empty, so the label is
            // never left unset for this item.
            if (!TextUtils.isEmpty(sporty.shortName)) {
                name.text = sporty.shortName
            } else {
                name.text = sporty.name
            }

            // The icon loads through the navigator on every bind, whichever text branch ran.
            ProfileNavigator.loadPlaceholderIcon(itemView.context, sporty.logoUri, img)
        }
    }
}
