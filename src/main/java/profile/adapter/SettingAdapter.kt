/*
 * Builds the settings screen from five row kinds, each registered with its own layout. convert
 * picks a typed view holder from the item's type and creates it once per row view. It stores that
 * holder on the view's tag, so later binds of the same recycled view reuse it before passing the
 * item to setData.
 */
package profile.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrimex.android.profile.R
import viewtype.ItemViewType as SettingItemType
import com.dorrimex.android.profile.ui.setting.viewholder.SettingGeneralContentViewHolder
import com.dorrimex.android.profile.ui.setting.viewholder.SettingLogoutViewHolder
import com.dorrimex.android.profile.ui.setting.viewholder.SettingTitleViewHolder
import com.dorrimex.android.profile.ui.setting.viewholder.SettingToggleButtonsContentViewHolder
import com.dorrimex.android.profile.ui.setting.viewholder.SettingVersionViewHolder

class SettingAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {
  /**
   * Each type maps to its own layout, so views are recycled only among rows of the same type,
   * which keeps the tag casts below matching.
   */
  init {
    addItemType(SettingItemType.Title.value, R.layout.pf_item_setting_title)
    addItemType(
      SettingItemType.ToggleButtonsContent.value,
      R.layout.pf_item_setting_toggle_button_content
    )
    addItemType(SettingItemType.GeneralContent.value, R.layout.pf_item_setting_general_content)
    addItemType(SettingItemType.Logout.value, R.layout.pf_item_setting_logout)
    addItemType(SettingItemType.Version.value, R.layout.pf_item_setting_version)
  }

  override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
    // Only these five type values are handled; an item of any other type is bound by no branch.
    when (item.itemType) {
      SettingItemType.Title.value -> {
        // The tag is empty only on a newly inflated view: the first Title bind creates the holder,
        // and a later rebind of that same view reads it back.
        val viewHolder =
          if (holder.itemView.tag == null) {
            val viewHolder = SettingTitleViewHolder(holder.itemView)
            holder.itemView.tag = viewHolder
            viewHolder
          } else {
            holder.itemView.tag as SettingTitleViewHolder
          }
        viewHolder.setData(item)
      }
      // Same create-once pattern as Title, used for rows with toggle buttons.
      SettingItemType.ToggleButtonsContent.value -> {
        val viewHolder =
          if (holder.itemView.tag == null) {
            val viewHolder = SettingToggleButtonsContentViewHolder(holder.itemView)
            holder.itemView.tag = viewHolder
            viewHolder
          } else {
            holder.itemView.tag as SettingToggleButtonsContentViewHolder
          }
        viewHolder.setData(item)
      }
      SettingItemType.GeneralContent.value -> {
        val viewHolder =
          if (holder.itemView.tag == null) {
            val viewHolder = SettingGeneralContentViewHolder(holder.itemView)
            holder.itemView.tag = viewHolder
            viewHolder
          } else {
            holder.itemView.tag as SettingGeneralContentViewHolder
          }
        viewHolder.setData(item)
      }
      SettingItemType.Logout.value -> {
        val viewHolder =
          if (holder.itemView.tag == null) {
            val viewHolder = SettingLogoutViewHolder(holder.itemView)
            holder.itemView.tag = viewHolder
            viewHolder
          } else {
            holder.itemView.tag as SettingLogoutViewHolder
          }
        viewHolder.setData(item)
      }
      // Same pattern again for the version row, the last registered type.
      SettingItemType.Version.value -> {
        val viewHolder =
          if (holder.itemView.tag == null) {
            val viewHolder = SettingVersionViewHolder(holder.itemView)
            holder.itemView.tag = viewHolder
            viewHolder
          } else {
            holder.itemView.tag as SettingVersionViewHolder
          }
        viewHolder.setData(item)
      }
    }
  }
}
