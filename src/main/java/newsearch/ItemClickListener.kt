/*
 * Callback that receives a clicked search item, its view and two integer coordinates.
 */
package newsearch

import android.view.View
import app.search.item.SearchItem

interface ItemClickListener {
    fun onItemClick(item: SearchItem, view: View, x: Int, y: Int)
}
