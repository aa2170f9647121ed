/*
 * Binds vertical tab rows and passes each holder the selected tab so it can style itself.
 * setSelectedTab only stores the value, so rows already drawn change only when they are rebound.
 */
package app.media3

import com.dorrimex.android.common.R
import com.dorrimex.android.common.widget.verticaltab.TabItem
import com.dorrimex.android.common.widget.verticaltab.TabViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter

class VerticalTabAdapter : BaseQuickAdapter<TabItem, TabViewHolder>(R.layout.scw_item_vertical_tab, null) {
    private var selectedTab: Int? = null
    override fun convert(holder: TabViewHolder, item: TabItem) {
        item?.let { holder.setData(it, selectedTab) }
    }

    fun setSelectedTab(type: Int?) {
        this.selectedTab = type
    }
}
