/*
 * List entry that holds a SearchType and is drawn with the HEADER view type.
 */
package app.search.item

import app.feed.model.SearchType

class HeaderItem(val type: SearchType) : SearchItem() {
    override fun viewType() = SearchViewType.HEADER
}
