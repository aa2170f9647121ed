/*
 * Shows paged InteractDetail items in InteractViewHolder rows, diffs pages with
 * InteractDetailDiffCallback, and gives each new holder the listener.
 */
package app.spray.interact

import android.content.Context
import android.view.ViewGroup
import app.spray.holder.BaseViewHolder
import app.spray.holder.InteractViewHolder
import spray.interact.ItemCallback
import com.dorrimex.android.spray.data.interact.InteractDetail
import androidx.paging.PagedListAdapter

class InteractAdapter(context: Context) :
    PagedListAdapter<InteractDetail, BaseViewHolder<InteractDetail>>(InteractDetailDiffCallback) {

    var listener: ItemCallback<InteractDetail>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<InteractDetail> {
        val holder = InteractViewHolder(parent)
        // The listener is read once per holder, so a later change to the property does not reach
        // holders that already exist.
        holder.setListener(listener)
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder<InteractDetail>, position: Int) {
        // getItem returns null for an unloaded placeholder, so every bound position must already
        // hold an item.
        holder.bind(getItem(position)!!)
    }

    override fun onViewRecycled(holder: BaseViewHolder<InteractDetail>) {
        super.onViewRecycled(holder)
        holder.onRecycled()
    }
}
