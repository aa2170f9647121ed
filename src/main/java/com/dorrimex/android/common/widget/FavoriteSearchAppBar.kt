/*
 * Search-bar header that shows a search field and reports any tap on it to a listener instead of
 * handling search input itself. The hint comes from an XML attribute, falls back to a keyword
 * string resource, and can be replaced later with setSearchHint. The click listener and the hint
 * are set only when the view is inflated with an attribute set.
 */
package com.dorrimex.android.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorrimex.android.common.R

import ui.common.FavoriteSearchAppbarBinding

class FavoriteSearchAppBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val binding = FavoriteSearchAppbarBinding.inflate(LayoutInflater.from(context), this)

    var buttonClickListener: ButtonClickListener? = null

    init {
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.FavoriteSearchAppBar, 0, 0)

            val hintText = resources.getText(
                typedArray.getResourceId(
                    R.styleable.FavoriteSearchAppBar_favorite_search_hint,
                    R.string.scw_keyword
                )
            )

            binding.searchView.hint = hintText
            binding.searchView.setOnClickListener(this)
            // Focus is cleared after the listener is attached, so the field does not start out
            // focused.
            binding.searchView.clearFocus()
            typedArray.recycle()

        }
    }

    /**
     * The search view is the only view registered here, so every click is reported as a search bar
     * click without checking v.
     */
    override fun onClick(v: View?) {
        buttonClickListener?.onSearchBarClick()
    }

    interface ButtonClickListener {
        fun onSearchBarClick()
    }

    fun setSearchHint(hint: String) {
        binding.searchView.hint = hint
    }
}
