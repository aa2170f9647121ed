/*
 * Shows a news spray as a URL preview card, but only when its resource has a sporty reference.
 * Article and video resource types each fill the preview with the thumbnail, the headline and the
 * uppercased host of a fixed feed URL, using different bind overloads. Preview taps go to the
 * media click listener. On recycle, the preview reloads its image through the request manager only
 * while the context is alive.
 */
package spray

import android.view.View
import android.view.ViewGroup
import app.spray.binding.FeedScreen
import app.spray2.SprayType
import app.ui.ext.isContextAlive
import com.dorrimex.android.common.widget.UrlPreview
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.interact.Spray
import java.net.URL
import java.util.Locale

class NewsViewHolder(parent: ViewGroup) : BaseSprayViewHolder(parent, R.layout.spr_item_spray_news) {

    private val preview: UrlPreview = itemView.findViewById(R.id.view_news_preview)

    override fun bind(sprayData: Spray, adapterType: FeedScreen) {
        super.bind(sprayData, adapterType)

        if (sprayData.resource.sportyRefId != null) {
            preview.glideRequestManager = requestManager
            // Resource types other than article and video skip the bind call, though the request
            // manager has already been assigned.
            when (sprayData.resource.type) {
                SprayType.SPORTY_ARTICLE.sprayType -> preview.bind(
                    sprayData.resource.metaThumbnailUrl.orEmpty(),
                    sprayData.resource.metaHeadline.orEmpty(),
                    URL("https://feedhost.example/api/").host.uppercase(Locale.getDefault())
                )
                // Unlike the article case, the video overload takes an extra trailing argument,
                // which is passed as 0.
                SprayType.SPORTY_VIDEO.sprayType -> preview.bind(
                    sprayData.resource.metaThumbnailUrl.orEmpty(),
                    sprayData.resource.metaHeadline.orEmpty(),
                    URL("https://feedhost.example/api/").host.uppercase(Locale.getDefault()),
                    0
                )
            }
        }
        // The click listener is set on every bind, even when the sporty reference is null, so it
        // always reports the spray of the latest bind.
        preview.setOnClickListener { v -> onPreviewClick(sprayData, v) }
    }

    override fun onRecycled() {
        super.onRecycled()
        if (itemView.context.isContextAlive()) preview.loadImage(requestManager)
    }

    /*
       Click events
    */

    private fun onPreviewClick(sprayData: Spray, v: View) {
        mediaClickListener?.onSprayClick(sprayData, v, sprayData.resource.type, bindingAdapterPosition)
    }
}
