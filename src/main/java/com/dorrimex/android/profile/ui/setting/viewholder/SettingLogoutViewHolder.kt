package com.dorrimex.android.profile.ui.setting.viewholder

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ui.items.LogoutItem
import com.chad.library.adapter.base.entity.MultiItemEntity as SettingItem

/**
 * Only LogoutItem rows get a click handler.
 */
class SettingLogoutViewHolder(view: View) : BaseViewHolder(view) {
    fun setData(item: SettingItem) {
        if (item is LogoutItem) {
            itemView.setOnClickListener {
                item.listener.onLogout()
            }
        }
    }
}
