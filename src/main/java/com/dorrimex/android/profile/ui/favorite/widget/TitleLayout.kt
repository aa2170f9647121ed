/*
 * Wraps the favorite section's title row in a ConstraintLayout; callers set the title and the
 * action button's text from string resource ids and attach the button's click handler.
 */
package com.dorrimex.android.profile.ui.favorite.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import profile.binding.ItemFavoriteTitleBinding

class TitleLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: ItemFavoriteTitleBinding = ItemFavoriteTitleBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitle(title: Int) {
        binding.title.setText(title)
    }

    /**
     * Each call replaces any click listener set on the button before.
     */
    fun setActionButton(title: Int, listener: OnClickListener) {
        binding.btnAddMore.setText(title)
        binding.btnAddMore.setOnClickListener(listener)
    }
}
