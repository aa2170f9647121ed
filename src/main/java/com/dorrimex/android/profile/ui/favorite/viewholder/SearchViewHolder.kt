/*
 * Binds one search result row and handles taps on it. setData fills in the name, the optional
 * related name and the logo. It also stores the item and marks the row selected when callback
 * reports it as a favourite. The click listener set in init then sends the stored item to
 * callback.onItemClick. It also shows and fades the done_layout overlay, or hides it, based on a
 * new isFavorite check. callback must be set before setData for the selected state to be applied.
 */
package com.dorrimex.android.profile.ui.favorite.viewholder

import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrimex.android.common.data.FavoriteData
import com.dorrimex.android.profile.R
import app.favorites.FavoriteCallback
import app.common.ImageLoader
import app.ui.ext.ViewUtils

class SearchViewHolder(view: View) : BaseViewHolder(view) {
    var callback: FavoriteCallback? = null
    lateinit var favoriteData: FavoriteData
    private val doneLayout: FrameLayout
    /**
     * The views are looked up on every bind rather than kept in fields.
     */
    fun setData(data: FavoriteData) {
        val logo = itemView.findViewById<ImageView>(R.id.search_logo)
        val name = itemView.findViewById<TextView>(R.id.search_name)
        val shortName = itemView.findViewById<TextView>(R.id.search_short_name)
        // Stored first, because the click listener ignores taps until favoriteData is initialised.
        this.favoriteData = data
        if (TextUtils.isEmpty(data.shortName)) {
            name.text = data.name
        } else {
            name.text = data.shortName
        }
        // An empty or null relatedName hides the second line and leaves its old text in place.
        if (TextUtils.isEmpty(data.relatedName)) {
            shortName.visibility = View.GONE
        } else {
            shortName.visibility = View.VISIBLE
            shortName.text = data.relatedName
        }
        callback?.run {
            // highlight if already a favorite
            itemView.isSelected = isFavorite(this@SearchViewHolder.favoriteData)
        }
        val context = itemView.context
        ImageLoader.loadPlaceholderIcon(context, data.logoUri, logo)
    }

    init {
        doneLayout = itemView.findViewById(R.id.done_layout)
        itemView.setOnClickListener {
            // Taps on a holder with no adapter position are ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            if (::favoriteData.isInitialized) {
                callback?.run {
                    onItemClick(favoriteData, it)
                    // records the clicked and set the done layout button
                    val selectedView = doneLayout ?: return@run
                    // isFavorite is checked after onItemClick has returned. If it is true,
                    // done_layout starts at full opacity and fades linearly to 0 over 1000 ms.
                    // Otherwise done_layout is hidden.
                    if (isFavorite(favoriteData)) {
                        ViewUtils.show(selectedView)
                        selectedView.alpha = 1f
                        val animator = selectedView.animate()
                        animator.interpolator = LinearInterpolator()
                        animator.duration = 1_000L
                        animator.alpha(0f)
                        animator.start()
                    } else {
                        ViewUtils.hide(selectedView)
                    }
                }
            }
        }
    }
}
