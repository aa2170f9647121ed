package ui.items

import com.chad.library.adapter.base.entity.MultiItemEntity as AdapterItem
import viewtype.ItemViewType

/**
 * Holds no data; the row is identified only by the Logout view type.
 */
class LogoutItem(
    val listener: OnLogoutListener
) : AdapterItem {

    override val itemType: Int
        get() = ItemViewType.Logout.value

    interface OnLogoutListener {
        fun onLogout()
    }
}
