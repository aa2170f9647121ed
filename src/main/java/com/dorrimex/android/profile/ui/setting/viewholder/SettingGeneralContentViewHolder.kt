/*
 * Fills a settings content row with a title and an optional value line. A tap forwards the row's
 * data to the item's listener.
 */
package com.dorrimex.android.profile.ui.setting.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrimex.android.profile.R
import ui.items.ContentItem
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Binds only ContentItem rows; other MultiItemEntity types leave the view untouched.
 */
class SettingGeneralContentViewHolder(view: View) : BaseViewHolder(view) {
    fun setData(item: MultiItemEntity) {
        if (item is ContentItem) {
            val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
            val tvValue = itemView.findViewById<TextView>(R.id.tv_value)
            tvTitle.text = item.data.title
            // A null or empty subtitle hides the value with INVISIBLE rather than GONE, so the
            // value view keeps its space in the layout.
            if (!TextUtils.isEmpty(item.data.subTitle)) {
                tvValue.text = item.data.subTitle
                tvValue.visibility = View.VISIBLE
            } else {
                tvValue.visibility = View.INVISIBLE
            }

            // The listener receives item.data, not the item itself, so the handler works on the
            // row's content object.
            itemView.setOnClickListener {
                item.listener.onContentClick(item.data)
            }
        }
    }
}
