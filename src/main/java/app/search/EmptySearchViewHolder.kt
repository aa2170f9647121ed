/*
 * Search row that shows the empty-result layout and adds no binding of its own.
 */
package app.search

import android.view.ViewGroup
import com.dorrimex.android.news.R

class EmptySearchViewHolder(parent: ViewGroup) :
    BaseSearchViewHolder(parent, R.layout.sns_search_item_empty) {
}
