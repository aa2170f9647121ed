/*
 * Holds one competitor tab's data, its selection flag and an optional click callback.
 */
package com.dorrimex.android.common.widget.verticaltab

import competitor.CompetitorInfo

class TabItem(val data: CompetitorInfo, var selected: Boolean, val listener: TabItemListener?) {
    fun interface TabItemListener {
        fun onItemClick(position: Int, item: TabItem)
    }
}
