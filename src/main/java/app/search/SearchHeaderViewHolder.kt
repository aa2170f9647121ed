/*
 * Binds a search section header, showing the item's type value as the title.
 */
package app.search

import android.view.ViewGroup
import android.widget.TextView
import app.search.item.HeaderItem
import app.search.item.SearchItem
import com.dorrimex.android.news.R
import com.google.common.base.Strings

class SearchHeaderViewHolder(parent: ViewGroup) :
    BaseSearchViewHolder(parent, R.layout.sns_search_item_header) {
    private val titleView: TextView = itemView.findViewById(R.id.txtTitle)
    private val viewAllView: TextView = itemView.findViewById(R.id.txtViewAll)

    override fun bind(baseSearchItem: SearchItem) {
        super.bind(baseSearchItem)
        val item = baseSearchItem as HeaderItem
        // Guava's nullToEmpty turns a null type value into an empty title.
        titleView.text = Strings.nullToEmpty(item.type.value)
    }
}
