/*
 * Holds a ListItem row in the settings list and is built on the adapter library's BaseViewHolder.
 */
package com.dorrimex.android.profile.ui.setting.viewholder

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrimex.android.profile.R
import ui.items.ListItem

class ListViewHolder(view: View) : BaseViewHolder(view) {
    fun setData(item: ListItem) {
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
    }

    private fun onItemClick(item: ListItem, view: View) {

    }
}
