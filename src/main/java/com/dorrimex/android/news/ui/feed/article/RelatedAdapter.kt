/*
 * Recycler adapter for related articles that shows a header row at position 0, then one
 * recommendation row per item, and hands the shared click listener to every holder it creates.
 */
package com.dorrimex.android.news.ui.feed.article

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrimex.android.news.ui.feed.data.Related
import app.news.feed2.ArticleClickListener
import app.news.feed2.ArticleRecommendHolder
import app.news.feed2.GenericItemHolder
import app.news.feed2.RelatedArticlesHeaderHolder

internal class RelatedAdapter(context: Context) : RecyclerView.Adapter<GenericItemHolder<Related>>() {

    private val headerType = 0
    private val itemType = 1

    var clickListener: ArticleClickListener<Related>? = null

    private var items: List<Related> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericItemHolder<Related> {
        val holder: GenericItemHolder<Related> = when (viewType) {
            headerType -> RelatedArticlesHeaderHolder(parent)
            else -> ArticleRecommendHolder(parent)
        }
        // The listener is copied when the holder is created, so it must be set before rows appear;
        // later changes do not reach existing holders.
        holder.clickListener = clickListener
        return holder
    }

    override fun onBindViewHolder(holder: GenericItemHolder<Related>, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) headerType else itemType
    }

    /**
     * Empty input is ignored and the previous list is kept; otherwise a placeholder Related fills
     * position 0 for the header, so three articles give four rows.
     */
    fun setItems(data: List<Related>) {
        data.takeIf { it.isNotEmpty() }?.let {
            items = ArrayList<Related>().apply {
                add(0, Related(images = null))
                addAll(it)
            }
        }
    }
}
