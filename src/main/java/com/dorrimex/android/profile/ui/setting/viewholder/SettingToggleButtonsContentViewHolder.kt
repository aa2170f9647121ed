/*
 * Binds a settings switch row with a title, an optional description and a switch. The switch's
 * state is written back into the item's data and reported to its listener.
 */
package com.dorrimex.android.profile.ui.setting.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrimex.android.profile.R
import com.chad.library.adapter.base.entity.MultiItemEntity
import ui.items.ToggleButtonsItem

class SettingToggleButtonsContentViewHolder(view: View) : BaseViewHolder(view) {
    fun setData(item: MultiItemEntity) {
        if (item is ToggleButtonsItem) {
            val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
            val tvDescription = itemView.findViewById<TextView>(R.id.tv_description)
            val switch = itemView.findViewById<Switch>(R.id.switch_item)
            tvTitle.text = item.data.title
            tvDescription.text = item.data.message
            // A null or empty message hides the description with GONE, so the row keeps no space
            // for it.
            if (TextUtils.isEmpty(item.data.message)) {
                tvDescription.visibility = View.GONE
            } else {
                tvDescription.visibility = View.VISIBLE
            }


            // The old listener is removed before isChecked is set. Otherwise restoring the state
            // on a recycled view would fire the previous item's listener and report a toggle the
            // user never made.
            switch.setOnCheckedChangeListener(null)
            switch.isChecked = item.data.enabled
            switch.setOnCheckedChangeListener { _, isChecked ->
                item.data.enabled = isChecked
                item.listener.onToggle(item.data)
            }
        }

    }
}
