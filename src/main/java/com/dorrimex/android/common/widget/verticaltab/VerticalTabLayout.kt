/*
 * Hosts a RecyclerView of vertical competitor tabs backed by VerticalTabAdapter. setTabs wraps
 * each competitor in a TabItem whose listener is this layout, so row clicks come back to
 * onItemClick. That method moves the selection to the clicked tab and then notifies
 * tabClickListener.
 */
package com.dorrimex.android.common.widget.verticaltab

import app.media3.VerticalTabAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.dorrimex.android.common.R
import competitor.CompetitorInfo

class VerticalTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), TabItem.TabItemListener {

    private val adapter: VerticalTabAdapter
    var tabClickListener: TabClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.scw_vertical_tab_layout, this, true)

        adapter = VerticalTabAdapter()
        findViewById<RecyclerView>(R.id.tab_list).adapter = adapter
    }

    fun interface TabClickListener {
        fun onTabClick(position: Int, item: TabItem)
    }

    /**
     * Resets every item before marking the clicked one, so only the clicked tab stays selected.
     * For example, clicking position 2 while 0 was selected leaves only 2 selected. All rows are
     * then redrawn before the outside listener is told.
     */
    override fun onItemClick(position: Int, item: TabItem) {
        for (i in 0.until(adapter.data.size)) {
            val item = adapter.data[i] as TabItem?
            item?.apply { selected = false }
        }

        item.selected = true
        adapter.notifyDataSetChanged()

        tabClickListener?.onTabClick(position, item)
    }

    fun refresh() {
        adapter.notifyDataSetChanged()
    }

    fun setTabs(indicatorRes: Int, groupList: List<CompetitorInfo>) {
        val newList = ArrayList<TabItem>()
        // indicatorRes is compared with each index, so the item at that position starts selected.
        // A value outside the list's range selects none.
        groupList.forEachIndexed { index, item ->
            newList += TabItem(item, index == indicatorRes, this)
        }

        adapter.setList(newList)
    }

    fun setupTabIndicatorRes(@DrawableRes indicatorRes: Int) {
        adapter.setSelectedTab(indicatorRes)
    }


}
