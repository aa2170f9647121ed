package app.search.item

/**
 * Each subclass maps itself to one SearchViewType, which picks the row layout in the search list.
 */
abstract class SearchItem {
    abstract fun viewType(): SearchViewType
}
