/*
 * Lists blocked accounts with a single row layout and no initial data, and fills each row by
 * passing its item to the view holder's setData.
 */
package profile.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrimex.android.profile.R
import com.dorrimex.android.profile.ui.setting.viewholder.BlockedAccountViewHolder
import ui.items.BlockedAccountItem

class BlockedAccountAdapter : BaseQuickAdapter<BlockedAccountItem, BlockedAccountViewHolder>(
  R.layout.pf_item_blocked_account,
  null
) {

  override fun convert(holder: BlockedAccountViewHolder, item: BlockedAccountItem) {
    holder.setData(item)
  }
}
