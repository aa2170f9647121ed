package ui.items

import adapter.AdapterItem
import data.ContentData
import viewtype.ItemViewType

/**
 * Shares ContentData with ContentItem but has no listener, so titles cannot be clicked.
 */
class TitleItem(
    val data: ContentData
) : AdapterItem {
    override fun getItemType(): Int {
        return ItemViewType.Title.value
    }
}
