/*
 * Wraps the favorite-list "add" item in a ConstraintLayout built from ItemFavoriteAddBinding;
 * callers can hide the add button, set the no-data title from a string resource and show or hide
 * the no-data block.
 */
package com.dorrimex.android.profile.ui.favorite.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import profile.binding.ItemFavoriteAddBinding

class AddFavoriteLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true adds the item's views as children of this layout, so the
     * binding can be used as soon as construction ends.
     */
    val binding: ItemFavoriteAddBinding = ItemFavoriteAddBinding.inflate(LayoutInflater.from(context), this, true)
    fun hideProgress() {
        binding.btnAdd.visibility = GONE
    }

    fun setNoDataInfoMsg(title: Int) {
        binding.tvNoDataTitle.setText(title)
    }

    fun setShowNoDataInfo(isShow: Boolean) {
        if (isShow) {
            binding.noDataItem.visibility = VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden block takes no space in the layout.
            binding.noDataItem.visibility = GONE
        }
    }

}
