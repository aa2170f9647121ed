/*
 * List row for the logout action; it carries no data, only the listener called on logout.
 */
package ui.items

import com.chad.library.adapter.base.entity.MultiItemEntity
import viewtype.ItemViewType

class LogoutItem(
    val listener: OnLogoutListener
) : MultiItemEntity {

    override val itemType: Int
        get() = ItemViewType.Logout.value

    interface OnLogoutListener {
        fun onLogout()
    }
}
