/*
 * Shows a link spray as a URL preview card with its thumbnail, its headline and the uppercased
 * host of its external URL. Taps go to the media click listener with the spray, its resource type
 * and its adapter position. On recycle, the preview reloads its image through the request manager
 * only while the context is alive.
 */
package spray

import android.view.View
import android.view.ViewGroup
import app.spray.binding.FeedScreen
import app.ui.ext.isContextAlive
import com.dorrimex.android.common.widget.UrlPreview
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.interact.Spray
import java.net.URL
import java.util.Locale

class UrlViewHolder(parent: ViewGroup) : BaseSprayViewHolder(parent, R.layout.spr_item_spray_url) {

    private val preview: UrlPreview = itemView.findViewById(R.id.view_url_preview)

    override fun bind(sprayData: Spray, adapterType: FeedScreen) {
        super.bind(sprayData, adapterType)
        preview.glideRequestManager = requestManager
        preview.bind(
            sprayData.resource.metaThumbnailUrl.orEmpty(),
            sprayData.resource.metaHeadline.orEmpty(),
            sprayData.resource.externalUrl?.let { URL(it).host.uppercase(Locale.getDefault()) }.orEmpty()
        )
        preview.setOnClickListener { v -> onPreviewClick(sprayData, v) }
    }

    override fun onRecycled() {
        super.onRecycled()
        // The image reload is skipped when the context is no longer alive.
        if (itemView.context.isContextAlive()) preview.loadImage(requestManager)
    }

    /*
       Click events
    */

    private fun onPreviewClick(sprayData: Spray, v: View) {
        mediaClickListener?.onSprayClick(sprayData, v, sprayData.resource.type, bindingAdapterPosition)
    }
}
