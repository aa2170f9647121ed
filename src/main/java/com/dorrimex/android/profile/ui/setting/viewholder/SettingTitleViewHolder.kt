/*
 * Sets a section header's text from a TitleItem's data title. Any other entity type leaves the
 * view as it was, including text left over from an earlier binding.
 */
package com.dorrimex.android.profile.ui.setting.viewholder

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrimex.android.profile.R
import com.chad.library.adapter.base.entity.MultiItemEntity
import ui.items.TitleItem

class SettingTitleViewHolder(view: View) : BaseViewHolder(view) {
    fun setData(item: MultiItemEntity) {
        if (item is TitleItem) {
            val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
            tvTitle.text = item.data.title
        }
    }
}
