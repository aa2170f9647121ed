/*
 * Callback for a tapped feed item, with its view type and adapter position.
 */
package app.news.feed2

import android.view.View

interface FeedItemClickListener<T> {
    fun onItemClick(item: T, view: View, viewType: Int, position: Int)
}
