/*
 * Makes a logout row clickable. Only a LogoutItem gets a listener, and a tap calls its onLogout.
 */
package com.dorrimex.android.profile.ui.setting.viewholder

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ui.items.LogoutItem
import com.chad.library.adapter.base.entity.MultiItemEntity

class SettingLogoutViewHolder(view: View) : BaseViewHolder(view) {
    fun setData(item: MultiItemEntity) {
        if (item is LogoutItem) {
            itemView.setOnClickListener {
                item.listener.onLogout()
            }
        }
    }
}
