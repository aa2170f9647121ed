/*
 * Lets the list diff match Friend rows by user id and compare their contents by equality.
 */
package app.friends2

import androidx.recyclerview.widget.DiffUtil
import com.dorrimex.android.spray.data.interact.Friend

object FriendDiffCallback : DiffUtil.ItemCallback<Friend>() {

    override fun areContentsTheSame(oldItem: Friend, newItem: Friend) = oldItem == newItem

    /**
     * A friend whose data changed but whose userId is the same is updated in place.
     */
    override fun areItemsTheSame(oldItem: Friend, newItem: Friend) =
        oldItem.user.userId == newItem.user.userId
}
