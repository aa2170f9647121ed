/*
 * Binds a blank row whose height comes from a dimension resource, filling the parent's width.
 */
package app.listitem

import android.widget.LinearLayout
import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.databinding.SlcSpaceItemBinding
import common.ui.BindingItem
import common.ui.BindingViewHolder

class SpaceItem(
    private val spaceDimen: Int,
) :
    BindingItem<SlcSpaceItemBinding>(R.layout.slc_space_item, SlcSpaceItemBinding::bind) {

    override fun bind(viewHolder: BindingViewHolder<SlcSpaceItemBinding>, position: Int) {
        viewHolder.binding.run {
            // getDimension gives pixels as a float and toInt truncates, so 12.6 px becomes a 12 px
            // height.
            space.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                viewHolder.itemView.resources.getDimension(spaceDimen).toInt()
            )
        }
    }
}
