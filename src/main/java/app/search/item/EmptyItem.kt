/*
 * List entry with no data, drawn with the EMPTY view type.
 */
package app.search.item

class EmptyItem : SearchItem() {
    override fun viewType() = SearchViewType.EMPTY
}
