/*
 * Data for one spray result, always drawn with the SPRAY view type.
 */
package app.search.item

data class SearchSprayItem(
    val id: String,
    val header: String,
    val createTime: Long,
    val avatar: String?,
    val nickname: String?,
    val privacy:Int,
    val userId:String
) : SearchItem() {
    override fun viewType(): SearchViewType {
        return SearchViewType.SPRAY
    }
}
