/*
 * Row of toggle buttons backed by ToggleData; itemType selects its view type, and the listener
 * receives the toggled data.
 */
package ui.items

import com.chad.library.adapter.base.entity.MultiItemEntity
import data.ToggleData
import viewtype.ItemViewType

class ToggleButtonsItem(
    val data: ToggleData,
    val listener: OnToggleListener
) : MultiItemEntity {

    override val itemType: Int
        get() = ItemViewType.ToggleButtonsContent.value

    interface OnToggleListener {
        fun onToggle(sportContent: ToggleData)
    }
}
