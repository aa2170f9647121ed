/*
 * Shows one favorite as a detailed list row, with a title, an optional subtitle and a logo. bind
 * stores the item and sets the title from shortName, falling back to name. It collapses the
 * subtitle or fills it from relatedName, hides the selection overlay and loads the logo with a
 * cross-fade. Load callbacks switch between logo and placeholder. A click reports the item to the
 * listener and, if the item is a favorite, flashes the overlay over one second. setListener should
 * come before bind, and bind before any click.
 */
package favorite.ui

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.imageload.ImagePreloader
import app.ui.ext.ViewUtils
import com.bumptech.glide.Glide
import com.dorrimex.android.R
import com.dorrimex.android.common.data.FavoriteData
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class DetailFavoriteHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.fav_item_favorite_detail, parent, false)) {
    /**
     * While null, clicks are ignored and bind does not touch itemView's selected state.
     */
    private var listener: FavoriteItemListener? = null
    lateinit var favoriteData: FavoriteData
    private val title: TextView = itemView.findViewById(R.id.tv_title)
    private val subtitle: TextView = itemView.findViewById(R.id.tv_subtitle)
    private val logo: ImageView = itemView.findViewById(R.id.img_logo)
    private val placeholder: View = itemView.findViewById(R.id.img_place_holder)
    private val selectedLayout: View = itemView.findViewById(R.id.layout_selected)

    init {
        itemView.setOnClickListener { onItemClick(it) }
    }

    /**
     * Declared after the init block, but only bind reads it, and bind runs only after construction
     * is complete.
     */
    private val requestOptions = ImagePreloader.createRequestOptions()

    private fun onItemClick(view: View) {
        // Skips clicks from a holder that has lost its adapter position.
        if (adapterPosition == RecyclerView.NO_POSITION) return

        listener?.let {
            it.onItemClick(favoriteData, view)
            // Evaluated after onItemClick, so a change the listener makes to favorite status
            // decides whether the overlay flashes.
            if (it.isFavorite(favoriteData)) {
                // Flash the selection overlay and fade it out
                selectedLayout.apply {
                    ViewUtils.show(this)
                    // Alpha goes back to 1 before animating, so every click fades from fully
                    // visible down to 0.
                    alpha = 1f
                    animate().setInterpolator(LinearInterpolator()).setDuration(1000).alpha(0f).start()
                }

            } else {
                ViewUtils.hide(selectedLayout)
            }
        }
    }


    fun bind(data: FavoriteData) {
        favoriteData = data
        title.text = if (TextUtils.isEmpty(data.shortName)) data.name else data.shortName
        // Both branches set the subtitle's visibility, so a reused row shows only the current
        // item's relatedName state.
        if (TextUtils.isEmpty(data.relatedName)) {
            ViewUtils.collapse(subtitle)
        } else {
            ViewUtils.show(subtitle)
            subtitle.text = data.relatedName
        }

        // Clears any overlay left from the item this holder showed before.
        ViewUtils.hide(selectedLayout)
        listener?.let {
            itemView.isSelected = it.isFavorite(favoriteData)
        }

        Glide.with(logo)
            .load(data.logoUri)
            .apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade())
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    ViewUtils.hide(placeholder)
                    ViewUtils.show(logo)
                    // False lets Glide still place the image into logo with the cross-fade.
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    ViewUtils.show(placeholder)
                    ViewUtils.hide(logo)
                    // True tells Glide the failure is handled here, so the target's failure
                    // handling is skipped.
                    return true
                }

            })
            .into(logo)
    }

    fun setListener(listener: FavoriteItemListener?) {
        this.listener = listener
    }
}
