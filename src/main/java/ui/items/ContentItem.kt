package ui.items

import adapter.AdapterItem
import data.ContentData
import viewtype.ItemViewType

/**
 * Listed rows use the GeneralContent view type, and clicks report the data rather than the item.
 */
class ContentItem(
    val data: ContentData,
    val listener: OnContentClickListener
) : AdapterItem {
    override fun getItemType(): Int {
        return ItemViewType.GeneralContent.value
    }

    interface OnContentClickListener {
        fun onContentClick(content: ContentData)
    }
}
