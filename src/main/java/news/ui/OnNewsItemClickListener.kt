/*
 * Callback that BaseNewsViewHolder calls with the clicked item's data, view and adapter position.
 */
package news.ui

import android.view.View
import com.dorrimex.android.livescore.ui.list.data.NewsData

interface OnNewsItemClickListener {
    fun onItemClick(news: NewsData, view: View, position: Int)
}
