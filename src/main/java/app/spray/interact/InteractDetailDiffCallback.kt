/*
 * Two entries are the same item when their ids match, and unchanged only when equals holds, so an
 * edited entry with the same id is rebound in place.
 */
package app.spray.interact

import androidx.recyclerview.widget.DiffUtil
import com.dorrimex.android.spray.data.interact.InteractDetail

/**
 * Interact 资讯比较
 */
object InteractDetailDiffCallback : DiffUtil.ItemCallback<InteractDetail>() {
    override fun areContentsTheSame(oldItem: InteractDetail, newItem: InteractDetail): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: InteractDetail, newItem: InteractDetail): Boolean =
        oldItem.id == newItem.id
}
