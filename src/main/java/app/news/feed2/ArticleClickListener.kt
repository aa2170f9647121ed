/*
 * Callback that receives a clicked item together with the view that was tapped.
 */
package app.news.feed2

import android.view.View

interface ArticleClickListener<T> {
    fun onItemClick(item: T, view: View)
}
