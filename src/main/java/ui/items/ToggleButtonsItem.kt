package ui.items

import adapter.AdapterItem
import data.ToggleData
import viewtype.ItemViewType

/**
 * The toggle callback gets the whole ToggleData, not just a selected value.
 */
class ToggleButtonsItem(
    val data: ToggleData,
    val listener: OnToggleListener
) : AdapterItem {

    override fun getItemType(): Int {
        return ItemViewType.ToggleButtonsContent.value
    }

    interface OnToggleListener {
        fun onToggle(sportContent: ToggleData)
    }
}
