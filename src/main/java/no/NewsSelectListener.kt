/*
 * Callback from a news list such as NewsPagingAdapter, called with the item that was tapped.
 */
package no

import com.dorrimex.android.spray.data.searchnews.News

/** Told which news item was picked from a list of news. */
interface NewsSelectListener {
    fun onNewsSelected(news: News)
}
