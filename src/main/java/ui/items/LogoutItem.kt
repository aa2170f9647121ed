package ui.items

import adapter.AdapterItem
import viewtype.ItemViewType

/**
 * Holds no data; the row is identified only by the Logout view type.
 */
class LogoutItem(
    val listener: OnLogoutListener
) : AdapterItem {

    override fun getItemType(): Int {
        return ItemViewType.Logout.value
    }

    interface OnLogoutListener {
        fun onLogout()
    }
}
