/*
 * Base class for favourite-picker rows that share one tap path. Subclasses store the bound item in
 * favoriteData from setData. A tap sends that item to callback.onItemClick, then asks
 * callback.isFavorite whether to flash the layout_selected overlay or hide it. If callback is
 * null, taps do nothing.
 */
package com.dorrimex.android.profile.ui.favorite.viewholder

import android.view.View
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrimex.android.common.data.FavoriteData
import com.dorrimex.android.profile.R
import app.favorites.FavoriteCallback
import app.ui.ext.ViewUtils

abstract class AbstractFavoriteViewHolder(view: View) : BaseViewHolder(view) {

    var callback: FavoriteCallback? = null
    lateinit var favoriteData: FavoriteData
    var layoutSelected: View? = null

    init {
        layoutSelected = itemView.findViewById(R.id.layout_selected)
        itemView.setOnClickListener {
            // Ignores taps that arrive while the holder has no adapter position.
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // Until a subclass's setData has run, favoriteData is unset, and reading a lateinit
            // property before then would throw.
            if (::favoriteData.isInitialized) {
                callback?.run {
                    onItemClick(favoriteData, it)
                    val selectedView = layoutSelected ?: return@run
                    // isFavorite is checked after onItemClick has returned. If it is true, the
                    // overlay starts at full opacity and fades linearly to 0 over 1000 ms.
                    // Otherwise the overlay is hidden at once.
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

    abstract fun setData(data: FavoriteData)

}
