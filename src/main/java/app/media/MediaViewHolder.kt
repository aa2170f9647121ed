/*
 * Shows one media thumbnail in a RecyclerView row, with a play badge for videos, a cancel icon and
 * taps that go to actionListener. The owner sets requestManager and actionListener, then calls
 * bind for each item. bind loads the thumbnail, toggles the badge and calls setSelectable, which
 * can also be called on its own to switch a row between enabled and dimmed. Every tap reports the
 * holder's current bindingAdapterPosition, not the item, so the listener looks the item up itself.
 * onRecycled releases the image load.
 */
package app.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

import app.ui.ext.hide
import app.ui.ext.isContextAlive
import app.ui.ext.loadUriThumbnailWithFallback
import app.ui.ext.loadUrlThumbnailWithFallback
import app.ui.ext.show
import com.bumptech.glide.RequestManager
import com.dorrimex.android.common.data.MultipleMediaData
import com.dorrimex.android.common.widget.MediaPickerHelper.FileType
import com.dorrimex.android.spray.R

class MediaViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.spr_item_add_multiple_media, parent, false)
) {
    var requestManager: RequestManager? = null
    var actionListener: MediaActionListener? = null

    private val image: ImageView = itemView.findViewById(R.id.img_media)
    private val play: ImageView = itemView.findViewById(R.id.ic_play)
    private val cancelIcon: ImageView = itemView.findViewById(R.id.ic_cancel)

    fun bind(item: MultipleMediaData) {
        val uri = item.uri
        // A local uri takes priority over url; when both are null no load is started here.
        if (uri != null) {
            image.loadUriThumbnailWithFallback(uri, requestManager)
        } else {
            val url = item.url
            if (url != null) {
                image.loadUrlThumbnailWithFallback(url, requestManager)
            }
        }

        if (item.fileType == FileType.VIDEO) {
            play.show()
        } else {
            play.hide()
        }
        cancelIcon.setOnClickListener(::onCancelClick)
        setSelectable(item.isEnabled)
    }

    private fun onCancelClick(v: View) {
        // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) if the holder is no longer
        // bound, so listeners should check it before indexing.
        actionListener?.onRemoveClick(bindingAdapterPosition)
    }

    private fun onImageClick(v: View) {
        actionListener?.onMediaClick(bindingAdapterPosition)
    }

    private fun onPlayClick(v: View) {
        actionListener?.onMediaClick(bindingAdapterPosition)
    }

    /**
     * Disabled rows drop to half opacity and lose image and play taps, but the cancel listener set
     * in bind stays, so a disabled item can still be removed.
     */
    fun setSelectable(selectable: Boolean) {
        if (selectable) {
            itemView.alpha = 1F
            image.setOnClickListener(::onImageClick)
            play.setOnClickListener(::onPlayClick)
        } else {
            itemView.alpha = 0.5F
            image.setOnClickListener(null)
            play.setOnClickListener(null)
        }
    }

    fun onRecycled() {
        // The load is cleared only when isContextAlive reports true for the row's context.
        if (itemView.context.isContextAlive()) {
            requestManager?.clear(image)
        }
    }
}
