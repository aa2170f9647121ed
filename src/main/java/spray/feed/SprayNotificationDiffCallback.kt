/*
 * Tells DiffUtil that two notifications are the same entry when their ids match and unchanged when
 * equals returns true.
 */
package spray.feed

import androidx.recyclerview.widget.DiffUtil
import com.dorrimex.android.spray.data.SprayNotificationData

object SprayNotificationDiffCallback : DiffUtil.ItemCallback<SprayNotificationData>() {

    override fun areItemsTheSame(oldItem: SprayNotificationData, newItem: SprayNotificationData): Boolean {
        // Matching ids let a changed notification be updated in place instead of being removed and
        // inserted.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: SprayNotificationData, newItem: SprayNotificationData): Boolean {
        return oldItem == newItem
    }
}
