/*
 * Shows FeedSection items in a RecyclerView, each row inflated from pf_item_user_category and
 * bound by CategoryViewHolder to the listener given at construction. Callers replace the whole
 * list through setItems.
 */
package profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrimex.android.profile.R
import com.dorrimex.android.profile.data.ProfileFavoriteInfo
import com.dorrimex.android.profile.ui.profile.viewholder.CategoryViewHolder
import feed2.FeedSection

class CategoryAdapter(private val listener: OnFavoriteClickListener) :
    RecyclerView.Adapter<CategoryViewHolder>() {

    private val items = mutableListOf<FeedSection>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.pf_item_user_category,
                parent,
                false
            )
        )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.setData(items[position], listener)
    }

    /**
     * Copies newItems into the adapter's own list, so later changes to the caller's list do not
     * show; notifyDataSetChanged redraws every row without diffing.
     */
    fun setItems(newItems: List<FeedSection>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    interface OnFavoriteClickListener {
        fun onFavoriteClick(info: ProfileFavoriteInfo)
    }

}
