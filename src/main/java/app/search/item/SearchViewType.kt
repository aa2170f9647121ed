/*
 * Pairs each list view type with its own integer, from 0 to 4.
 */
package app.search.item

enum class SearchViewType(val viewType: Int) {
    ARTICLE(0),
    VIDEO(1),
    SPRAY(2),
    EMPTY(3),
    HEADER(4)
}
