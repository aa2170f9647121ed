/*
 * Binds one selectable direct-chat privacy option. The check icon's selected state follows the
 * item's data, the title is a label resource mapped from the option's value, and a tap hands the
 * whole item to its listener.
 */
package com.dorrimex.android.profile.ui.setting.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import privacy.PrivacyLabelMapper
import com.dorrimex.android.profile.R
import ui.items.ClickableDataItem

class DirectChatViewHolder(view: View) : BaseViewHolder(view) {
    fun setData(item: ClickableDataItem) {
        // Views are looked up on each bind rather than cached in the holder.
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        val ivSelect = itemView.findViewById<ImageView>(R.id.iv_select)
        ivSelect.isSelected = item.data.isSelected
        tvTitle.text = itemView.resources.getString(
            PrivacyLabelMapper.toPrivacyLabelRes(item.data.value)
        )
        // Setting the listener replaces any listener from an earlier binding, so a recycled row
        // reports only its current item.
        itemView.setOnClickListener {
            item.listener.onItemClick(item)
        }
    }
}
