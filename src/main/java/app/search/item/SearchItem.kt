package app.search.item

/**
 * Each subclass maps itself to one SearchViewType, which picks the row layout in the search list.
 */
abstract class SearchItem {
    abstract fun viewType(): SearchViewType

    /** The same, read as a property by the result list's adapter and differ. */
    val viewType: SearchViewType get() = viewType()
}
