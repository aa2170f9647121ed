/*
 * Shows one blocked-account row: the name as text, and the avatar loaded into the icon through
 * ProfileNavigator.
 */
package com.dorrimex.android.profile.ui.setting.viewholder

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import image.ImageSize
import profile.binding.BlockedProfileItemBinding
import profile.nav.ProfileNavigator
import ui.items.BlockedAccountItem

class BlockedAccountViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * The binding is created once per holder and reused for every item bound to it.
     */
    private val binding = BlockedProfileItemBinding.bind(view)
    fun setData(item: BlockedAccountItem) {
        binding.profileName.text = item.name
        val context = itemView.context
        // The avatar is resized to LARGE first, and that resized result is what gets loaded, not
        // the raw avatar value.
        val url = ProfileNavigator.resizeAvatar(ImageSize.LARGE, item.avatar)
        ProfileNavigator.loadPlaceholderAvatar(context, url, binding.profileIcon)
    }
}
