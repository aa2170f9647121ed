/*
 * Binds a TabItem into a recycled row. It shows the competitor name and can set the indicator
 * background. It sends row clicks to the item's listener with the current adapter position, and
 * copies the selected flag onto the row's selected state.
 */
package com.dorrimex.android.common.widget.verticaltab

import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrimex.android.common.R

class TabViewHolder(view: View) : BaseViewHolder(view) {
    private val title = itemView.findViewById<TextView>(R.id.tv_title)
    private val indicator = itemView.findViewById<View>(R.id.v_indicator)
    fun setData(baseItem: TabItem, @DrawableRes indicatorRes: Int? = R.drawable.scw_bg_selector_team_tab_indicator_green) {
        // A null indicatorRes leaves whatever background the recycled view already had.
        indicatorRes?.let { indicator.setBackgroundResource(it) }
        title.text = baseItem.data.name

        itemView.setOnClickListener {
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            baseItem.listener?.onItemClick(adapterPosition, baseItem)
        }
        itemView.isSelected = baseItem.selected
    }
}
