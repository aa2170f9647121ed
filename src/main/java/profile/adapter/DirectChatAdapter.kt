/*
 * Lists direct chat rows with one layout and no initial data, and passes each item to the view
 * holder's setData.
 */
package profile.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrimex.android.profile.R
import com.dorrimex.android.profile.ui.setting.viewholder.DirectChatViewHolder
import ui.items.ClickableDataItem

class DirectChatAdapter : BaseQuickAdapter<ClickableDataItem?, DirectChatViewHolder>(
  R.layout.pf_item_direct_list, null
) {

  override fun convert(viewHolder: DirectChatViewHolder, item: ClickableDataItem?) {
    // A null item leaves the row as it was.
    item?.let {   dataItem->
      viewHolder.setData(dataItem)

    }
  }
}
