/*
 * Shows one favorite in a compact list row. bind stores the item and shows shortName, or name when
 * shortName is empty. It then hides the selection overlay and loads the logo with Glide, switching
 * between logo and placeholder on success or failure. A click passes the item to the listener and,
 * if the listener reports it as a favorite, flashes the overlay and fades it out over one second.
 * setListener must come before bind for itemView's selected state to be set, and bind must come
 * before a click, since favoriteData is lateinit.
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

class CompactFavoriteHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fav_item_favorite_compact, parent, false)) {
    /**
     * While null, clicks do nothing and bind leaves itemView's selected state as it was.
     */
    private var listener: FavoriteItemListener? = null
    lateinit var favoriteData: FavoriteData
    private val name: TextView = itemView.findViewById(R.id.txt_name)
    private val logo: ImageView = itemView.findViewById(R.id.img_logo)
    private val placeholder: View = itemView.findViewById(R.id.img_place_holder)
    private val requestOptions = ImagePreloader.createRequestOptions()
    private val selectedLayout: View = itemView.findViewById(R.id.layout_selected)

    init {
        itemView.setOnClickListener { onItemClick(it) }
    }

    private fun onItemClick(view: View) {
        // Ignores clicks once the holder has no adapter position, so an item that is no longer in
        // place is not reported.
        if (adapterPosition == RecyclerView.NO_POSITION) return

        listener?.let {
            it.onItemClick(favoriteData, view)
            // Checked after onItemClick, so it sees any change the listener made during that call.
            if (it.isFavorite(favoriteData)) {
                // Flash the selection overlay and fade it out
                with(selectedLayout) {
                    ViewUtils.show(this)
                    // Resets alpha so a repeated click restarts the fade from fully visible, not
                    // from a partly faded value.
                    alpha = 1f
                    animate().apply {
                        interpolator = LinearInterpolator()
                        duration = 1000
                        alpha(0f)
                    }.start()
                }
            } else {
                ViewUtils.hide(selectedLayout)
            }
        }
    }

    fun bind(data: FavoriteData) {
        favoriteData = data
        // TextUtils.isEmpty covers both null and "", so either one falls back to name.
        name.text = if (TextUtils.isEmpty(data.shortName)) data.name else data.shortName
        // Runs on every bind because the holder can be reused for a different item.
        ViewUtils.hide(selectedLayout)

        listener?.let {
            itemView.isSelected = it.isFavorite(favoriteData)
        }


        Glide.with(logo)
            .load(data.logoUri)
            .apply(requestOptions)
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
                    // Returning false lets Glide go on to put the drawable into logo.
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    ViewUtils.show(placeholder)
                    ViewUtils.hide(logo)
                    // Returning true marks the failure as handled, so Glide does not pass it to
                    // the target.
                    return true
                }
            })
            .into(logo)
    }

    /**
     * Shows the placeholder without starting a load.
     */
    fun showPlaceholder() {
        ViewUtils.show(placeholder)
        ViewUtils.hide(logo)
    }

    fun setListener(listener: FavoriteItemListener?) {
        this.listener = listener
    }
}
