/*
 * Version row holding no data; itemType selects the version view, and clicks report an Int.
 */
package ui.items

import com.chad.library.adapter.base.entity.MultiItemEntity
import viewtype.ItemViewType

class VersionItem(
    val listener: OnVersionClickListener
) : MultiItemEntity {

    override val itemType: Int
        get() = ItemViewType.Version.value

    interface OnVersionClickListener {
        fun onVersionClick(version: Int)
    }
}
