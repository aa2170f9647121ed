/*
 * Title row showing ContentData with no listener; itemType picks the title view.
 */
package ui.items

import com.chad.library.adapter.base.entity.MultiItemEntity
import data.ContentData
import viewtype.ItemViewType

class TitleItem(
    val data: ContentData
) : MultiItemEntity {
    override val itemType: Int
        get() = ItemViewType.Title.value
}
