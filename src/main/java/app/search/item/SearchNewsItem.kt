/*
 * Data for one news result, whose view type follows its searchType.
 */
package app.search.item

import app.feed.model.SearchType

data class SearchNewsItem(
    val id: String,
    val header: String,
    val createTime: Long,
    val image: String,
    val searchType: SearchType
) : SearchItem() {
    /**
     * VIDEO maps to VIDEO, and every other SearchType maps to ARTICLE.
     */
    override fun viewType(): SearchViewType {
        return when (searchType) {
            SearchType.VIDEO -> SearchViewType.VIDEO
            else -> SearchViewType.ARTICLE
        }
    }
}
