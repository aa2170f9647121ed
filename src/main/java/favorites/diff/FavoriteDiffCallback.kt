/*
 * Tells the paged adapter that two favorites are the same item when their ids match, and that they
 * are unchanged when they are equal.
 */
package favorites.diff

import androidx.recyclerview.widget.DiffUtil
import com.dorrimex.android.common.data.FavoriteData

object FavoriteDiffCallback : DiffUtil.ItemCallback<FavoriteData>() {
    override fun areItemsTheSame(oldItem: FavoriteData, newItem: FavoriteData): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: FavoriteData, newItem: FavoriteData): Boolean {
        return oldItem == newItem
    }
}
