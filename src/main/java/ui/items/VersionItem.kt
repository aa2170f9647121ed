package ui.items

import adapter.AdapterItem
import viewtype.ItemViewType

/**
 * Holds no version value itself; the listener receives it as an Int when clicked.
 */
class VersionItem(
    val listener: OnVersionClickListener
) : AdapterItem {

    override fun getItemType(): Int {
        return ItemViewType.Version.value
    }

    interface OnVersionClickListener {
        fun onVersionClick(version: Int)
    }
}
