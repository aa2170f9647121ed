/*
 * Pairs item data with the listener to notify when it's clicked.
 */
package ui.items

import data.ItemData

class ClickableDataItem(
    val data: ItemData,
    val listener: OnItemClickListener
) {
    interface OnItemClickListener {
        fun onItemClick(item: ClickableDataItem)
    }
}
