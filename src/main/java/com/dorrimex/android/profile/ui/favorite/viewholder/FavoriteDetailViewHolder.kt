/*
 * Binds one UserFavorite into a detail row with a title, an optional subtitle, a move handle and a
 * logo that falls back to a placeholder. setData sets the title, the visibility of each optional
 * view and the logo on every call, so a recycled row does not keep the previous item's layout.
 */
package com.dorrimex.android.profile.ui.favorite.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.dorrimex.android.common.data.UserFavorite
import com.dorrimex.android.profile.R
import app.common.ImageLoader

class FavoriteDetailViewHolder(view: View) : BaseViewHolder(view) {
    private val title: TextView = itemView.findViewById(R.id.tv_title)
    private val subTitle: TextView = itemView.findViewById(R.id.tv_subtitle)
    private val move: ShapeableImageView = itemView.findViewById(R.id.move)
    private val icon: ShapeableImageView = itemView.findViewById(R.id.icon)
    fun setData(data: UserFavorite) {
        // TextUtils.isEmpty treats null like an empty string, so a missing shortName also falls
        // back to name.
        if (TextUtils.isEmpty(data.shortName)) {
            title.text = data.name
        } else {
            title.text = data.shortName
        }
        if (!TextUtils.isEmpty(data.relatedName)) {
            subTitle.text = data.relatedName
            subTitle.visibility = View.VISIBLE
        } else {
            subTitle.visibility = View.GONE
        }
        // This branch must stay after the subtitle branch. Type -1 hides both the move handle and
        // the subtitle, even when relatedName is set.
        if (data.type == -1) {
            move.visibility = View.GONE
            subTitle.visibility = View.GONE
        } else {
            move.visibility = View.VISIBLE
        }
        val context = itemView.context
        ImageLoader.loadPlaceholderIcon(context, data.logoUri, icon)
    }
}
