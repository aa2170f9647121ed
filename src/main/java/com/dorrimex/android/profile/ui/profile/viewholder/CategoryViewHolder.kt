/*
 * Binds one FeedSection as a titled nested list. The holder creates a single FavoriteAdapter and
 * attaches it to pf_category_list in init. Each setData call then swaps in the section's items and
 * a fresh item-click listener.
 */
package com.dorrimex.android.profile.ui.profile.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrimex.android.profile.R
import decoration.EdgeAwareItemDecoration
import feed2.FavoriteFeedItem
import feed2.FeedSection
import profile.CategoryAdapter
import profile.FavoriteAdapter

class CategoryViewHolder(view: View) : BaseViewHolder(view) {

    private val categoryList: RecyclerView = view.findViewById(R.id.pf_category_list)
    private val categoryTitle: TextView = view.findViewById(R.id.pf_category_title)
    private val adapter = FavoriteAdapter()

    init {
        // Added once in init so rebinding never stacks decorations; only top and the outer edges of
        // the first and last items are non-zero.
        categoryList.addItemDecoration(EdgeAwareItemDecoration(
            bottom = 0f,
            left = 0f,
            top = 4f,
            right = 0f,
            paddingHorizontal = 16f,
        ))
        categoryList.adapter = adapter
    }

    fun setData(baseItem:FeedSection, listener: CategoryAdapter.OnFavoriteClickListener?) {
        categoryTitle.text = baseItem.title
        adapter.setList(baseItem.list)
        // Replaced on every bind. The tapped item is cast to FavoriteFeedItem, so the section list
        // must hold only that type. With a null listener, taps do nothing.
        adapter.setOnItemClickListener { fastAdapter, _, pos ->
            val item = fastAdapter.data[pos] as FavoriteFeedItem
            listener?.onFavoriteClick(item.info)
        }
    }
}
