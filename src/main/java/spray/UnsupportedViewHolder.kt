/*
 * Placeholder row for spray types the feed can't render. It binds like the base holder. Inside
 * respray lists, it also replaces the container's layout params with full-width, wrap-height
 * LinearLayout params carrying the base holder's margins.
 */
package spray

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.spray.binding.FeedScreen
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.interact.Spray

class UnsupportedViewHolder(parent: ViewGroup) : BaseSprayViewHolder(parent, R.layout.spr_item_spray_unsupported_type) {

    private val container: ConstraintLayout = itemView.findViewById(R.id.view_unsupported)

    override fun bind(sprayData: Spray, adapterType: FeedScreen) {
        super.bind(sprayData, adapterType)

        // Only nested respray screens get the replacement params. Other screens keep the params
        // inflated from the layout.
        if (adapterType == FeedScreen.RESPRAY || adapterType == FeedScreen.RESPRAY_DETAIL) {
            container.layoutParams =
                    LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                            .also {
                                // The top margin and the left and right margins come from the base
                                // holder's topMargin and horizontalMargin values.
                                it.topMargin = topMargin
                                it.leftMargin = horizontalMargin
                                it.rightMargin = horizontalMargin
                            }
        }
    }
}
