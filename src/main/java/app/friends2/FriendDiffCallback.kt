package app.friends2

import androidx.recyclerview.widget.DiffUtil as i_2
import com.dorrimex.android.spray.data.interact.Friend

object FriendDiffCallback : i_2.ItemCallback<Friend>() {

    /**
     * Content equality uses the data class equals; identity below is decided by user id alone.
     */
    override fun areContentsTheSame(oldItem: Friend, newItem: Friend) = oldItem == newItem

    override fun areItemsTheSame(oldItem: Friend, newItem: Friend) =
        oldItem.user.userId == newItem.user.userId
}
