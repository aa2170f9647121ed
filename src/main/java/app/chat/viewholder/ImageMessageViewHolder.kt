/*
 * Shows a chat image message: the shared date header and time from the base holder, a placeholder
 * sized from the image URL, then a Glide load into the image view. bindImage computes the size,
 * resizes the placeholder and starts the request. The nested listener switches between
 * placeholder, image and not-found view when the request ends. setListeners records the raw touch
 * point on each touch so that a later long click can report where it happened.
 */
package app.chat.viewholder

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dorrimex.chat.R
import app.chat.model.ChatMessage
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import app.common.DimensionUtils
import com.bumptech.glide.load.engine.GlideException
import app.ui.ext.gone
import app.ui.ext.hide
import app.ui.ext.isContextAlive
import app.ui.ext.show
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

open class ImageMessageViewHolder(parent: ViewGroup, layoutRes: Int) : BaseMessageViewHolder(parent, layoutRes) {
    private val notFoundView: View = itemView.findViewById(R.id.cht_image_message_not_found)
    private val imageView: ImageView = itemView.findViewById(R.id.cht_image_message)
    private val sprayPlaceholder: ImageView = itemView.findViewById(R.id.img_spray_placeholder)
    protected val timeView: TextView = itemView.findViewById(R.id.cht_message_time)

    /**
     * These hold the last raw screen coordinates seen by the touch listener and are read by the
     * long-click handler.
     */
    private var touchRawX: Float = 0.0f
    private var touchRawY: Float = 0.0f

    override fun bind(content: ChatMessage, previous: ChatMessage?) {
        super.bind(content, previous)
        setListeners(content)
        // Uses the injected request manager if one is set, otherwise one from the item context.
        bindImage(content, imageRequestManager ?: Glide.with(itemView.context))
        bindTime(content, timeView)
    }

    override fun recycle() {
        // Clearing is skipped when the context is no longer alive, and it does nothing when no
        // request manager was injected.
        if (itemView.context.isContextAlive()) {
            imageRequestManager?.clear(imageView)
        }
    }

    open fun setListeners(content: ChatMessage) {
        imageView.setOnTouchListener { view, event ->
            touchRawX = event.rawX
            touchRawY = event.rawY
            // Returning false lets the click and long-click listeners still receive the gesture.
            return@setOnTouchListener false
        }
        imageView.setOnClickListener {
            listener?.onImageClick(it, content.content.getDetails().image)
        }
        imageView.setOnLongClickListener {
            listener?.onMessageLongClick(it, touchRawX, touchRawY, content)
            return@setOnLongClickListener true
        }
    }

    open fun bindImage(content: ChatMessage, requestManager: RequestManager) {
        // Visibility is reset first because a recycled holder may still show the not-found state
        // from an earlier failed load.
        notFoundView.hide()
        sprayPlaceholder.show()
        val url = content.content.getDetails().image
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        // The defaults are two thirds of the screen width and 300dp tall. The URL's w and h query
        // values replace them when present.
        var defaultWidth = (DimensionUtils.getScreenWidth() * 2 / 3).toInt()
        var targetHeight = DimensionUtils.dpToPixels(300f)
        // A bad number stops parsing at that point. If h parsed but w did not, the parsed height
        // is kept with the default width.
        try {
            val height = Uri.parse(url).getQueryParameter("h")
            height?.let {
                targetHeight = it.toInt()
            }
            val width = Uri.parse(url).getQueryParameter("w")
            width?.let {
                defaultWidth = it.toInt()
            }
        } catch (e: NumberFormatException) {
            // ignore
        }
        //max shown Height is 0.6*screen Height
        if (targetHeight > screenHeight*0.6) {
            // Scales both sides so the height becomes half the screen height, keeping the aspect
            // ratio. For example, a screen 2000 tall and h 1500 (above 1200) give a ratio of
            // 0.667, so the height becomes 1000 and the width shrinks by the same factor.
            val ratio = screenHeight/targetHeight.toFloat()/2
            targetHeight = (targetHeight * ratio).toInt()
            defaultWidth = (defaultWidth * ratio).toInt()
        }
        //max shown Width is 0.6*screen Width
        if (defaultWidth > screenWidth*0.6) {
            // The same step for width: the width becomes half the screen width and the height is
            // scaled by the same factor.
            val ratio = screenWidth/defaultWidth.toFloat()/2
            targetHeight = (targetHeight * ratio).toInt()
            defaultWidth = (defaultWidth * ratio).toInt()
        }
        val layoutParams= sprayPlaceholder.layoutParams
        layoutParams.height=targetHeight
        layoutParams.width=defaultWidth
        sprayPlaceholder.layoutParams=layoutParams
        // override asks for pixels at the computed size, matching the placeholder, and centerCrop
        // fills that box.
        requestManager.load(url)
                .listener(ImageLoadListener(content, this))
                .override(defaultWidth, targetHeight)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
    }

    private class ImageLoadListener constructor(
            private val content: ChatMessage,
            private val holder: ImageMessageViewHolder
    ) : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            holder.notFoundView.show()
            holder.sprayPlaceholder.hide()
            holder.imageView.hide()
            // Returning true tells Glide the failure is handled, so Glide does not apply its own
            // error handling to the target.
            return true
        }

        override fun onResourceReady(drawable: Drawable?, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            holder.sprayPlaceholder.gone()
            holder.imageView.show()
            // Returning false lets Glide put the drawable into the image view with the cross-fade.
            return false
        }
    }

}
