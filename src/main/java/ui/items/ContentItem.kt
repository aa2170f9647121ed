/*
 * List row for general content, mapped to its view type through itemType; the listener receives
 * the row's ContentData when clicked.
 */
package ui.items

import com.chad.library.adapter.base.entity.MultiItemEntity
import data.ContentData
import viewtype.ItemViewType

class ContentItem(
    val data: ContentData,
    val listener: OnContentClickListener
) : MultiItemEntity {
    override val itemType: Int
        get() = ItemViewType.GeneralContent.value

    interface OnContentClickListener {
        fun onContentClick(content: ContentData)
    }
}
