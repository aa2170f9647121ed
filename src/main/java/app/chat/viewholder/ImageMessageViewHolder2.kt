/*
 * Shows an image message in a chat row. Before loading, it reads the stored image's pixel bounds
 * from disk, scales them to fit the screen and sizes the placeholder to match, then starts a Glide
 * load into imageView. If that load fails, ImageLoadListener changes the holder's private views
 * directly, so the placeholder, image and not-found views' visibility is shared between the holder
 * and its listener.
 */
package app.chat.viewholder

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.chat.model.ChatMessage
import app.ui.ext.gone
import app.ui.ext.invisible
import app.ui.ext.isContextAlive
import app.ui.ext.visible
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dorrimex.chat.R
import java.io.File

open class ImageMessageViewHolder2(parent: ViewGroup) :
    BaseMessageViewHolder(parent, R.layout.cht_list_item_content_image_loader) {

    private val notFoundView: View = itemView.findViewById(R.id.cht_image_message_not_found)
    private val imageView: ImageView = itemView.findViewById(R.id.cht_image_message)
    private val timeView: TextView = itemView.findViewById(R.id.cht_message_time)
    private val placeholderView: ImageView = itemView.findViewById(R.id.img_spray_placeholder)

    override fun bind(content: ChatMessage, previous: ChatMessage?) {
        super.bind(content, previous)
        // Falls back to a manager bound to this row's context when the base class supplies none.
        val requestManager: RequestManager = imageRequestManager ?: Glide.with(itemView.context)
        loadImage(content, requestManager)
        bindTime(content, timeView)
    }

    // Reads only the image bounds, without decoding the bitmap
    fun getImageHeight(uri: Uri?) : Int {
        // Throws if uri is null. Only the path part is used, so the image string must name a local
        // file. BitmapFactory leaves outHeight at -1 when the file can't be decoded.
        val imagePath = File(uri!!.path)
        val opt = BitmapFactory.Options()
        opt.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath.absolutePath,opt)
        return opt.outHeight
    }

    fun getImageWidth(uri: Uri): Int {
        // Same bounds-only read as getImageHeight, but returns the width; throws if the Uri has no
        // path.
        val imagePath = File(uri.path!!)
        val opt = BitmapFactory.Options()
        opt.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath.absolutePath,opt)
        return opt.outWidth
    }


    open fun loadImage(content: ChatMessage, requestManager: RequestManager) {
        // Resets visibility that a failed load may have changed on this recycled row.
        placeholderView.visible()
        notFoundView.gone()
        imageView.visible()

        val getHeightPix = Resources.getSystem().displayMetrics.heightPixels
        val getWidthPix = Resources.getSystem().displayMetrics.widthPixels
        val getUriFile1 = Uri.parse(content.content.getDetails().image)
        var height = getImageHeight(getUriFile1)
        val getUriFile2 = Uri.parse(content.content.getDetails().image)
        var width = getImageWidth(getUriFile2)

        // Images larger than 60% of the screen are scaled down to half of it
        if (height > getHeightPix * 0.6){
            // Example: screen 2000 high, image 1200 wide and 1500 high. 1500 > 1200 gives ratio
            // (2000/1500)/2 ≈ 0.667, so the image becomes 800 by 1000 with its aspect ratio kept.
            val newRatio = (getHeightPix / height.toFloat()) / 2

            height = (height * newRatio).toInt()
            width = (width * newRatio).toInt()
        }

        // Runs after the height pass, so both can apply. Continuing on a 1080-wide screen: 800 >
        // 648 gives ratio 0.675, leaving 540 wide and 675 high.
        if (width > getWidthPix * 0.6){
            val newRatio = (getWidthPix / width.toFloat()) / 2

            height = (height * newRatio).toInt()
            width = (width * newRatio).toInt()
        }
        val imageParams = placeholderView.layoutParams
        // A -1 bound from an unreadable file would otherwise be taken as MATCH_PARENT; clamped,
        // the placeholder collapses to 0.
        imageParams.height = height.coerceAtLeast(0)
        imageParams.width = width.coerceAtLeast(0)
        placeholderView.layoutParams = imageParams

        // Both caches are skipped, so every bind reads the image again at its original pixel size.
        // fitCenter then scales it within imageView.
        requestManager.load(content.content.getDetails().image)
               .listener(ImageLoadListener(content, this@ImageMessageViewHolder2))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .override(Target.SIZE_ORIGINAL)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .fitCenter()
                .into(imageView)
    }

    /**
     * Cancels any pending load for imageView, but only when isContextAlive reports true.
     */
    override fun recycle() {
        if (itemView.context.isContextAlive()) {
            imageRequestManager?.clear(imageView)
        }
    }

    class ImageLoadListener(
        private val item: ChatMessage,
        private val holder: ImageMessageViewHolder2
    ) : RequestListener<Drawable> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {

            "Failed to load image message: ${item.content.getDetails().image}"

            holder.placeholderView.invisible()
            holder.notFoundView.visible()
            holder.imageView.gone()

            // True stops Glide from also passing the failure to the target, so the swap above is
            // the whole failure display.
            return true
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // False lets Glide set the drawable on imageView with the cross-fade.
            return false
        }
    }
}
