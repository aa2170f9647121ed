/*
 * Builds a bar with a back button and a SearchView, styling the hint, the search field background
 * and the back-arrow tint from XML attributes, with a default for each. Back clicks go through
 * onClick to buttonClickListener. Query events go through a fixed inner listener that forwards
 * them to searchQueryTextListener. Both properties are read when an event arrives, so callers may
 * assign them at any time after construction.
 */
package com.dorrimex.android.common.widget

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.dorrimex.android.common.R
import ui.common.SimpleSearchAppbarBinding

class SimpleSearchAppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    var buttonClickListener: BackClickListener? = null
    var searchQueryTextListener: SearchView.OnQueryTextListener? = null
    /**
     * This must come before the init block: property initializers and init blocks run in
     * declaration order, and init uses binding.
     */
    private val binding =
        SimpleSearchAppbarBinding.inflate(LayoutInflater.from(context), this)

    fun interface BackClickListener {
        fun onBackClick()
    }

    fun getSearchView(): SearchView = binding.searchView

    init {
        attrs?.let {
            val typedArray = context?.obtainStyledAttributes(
                attrs,
                R.styleable.SimpleSearchAppBar, 0, 0
            )

            // Each read falls back to its default resource when the attribute is absent; for
            // example, leaving out search_hint gives the scw_keyword string.
            typedArray?.let {
                val hint = it.getResourceId(
                    R.styleable.SimpleSearchAppBar_search_hint,
                    R.string.scw_keyword
                )
                val searchBarDrawable = it.getResourceId(
                    R.styleable.SimpleSearchAppBar_search_bar_background,
                    R.drawable.scw_bg_text_secondary_normal
                )
                val backArrowTint = it.getResourceId(
                    R.styleable.SimpleSearchAppBar_back_background,
                    R.color.sporty_black
                )

                val hintString = resources.getText(hint)
                val drawable =
                    ResourcesCompat.getDrawable(resources, searchBarDrawable, null)
                val tint = resources.getColor(backArrowTint)

                binding.searchView.queryHint = hintString
                // SRC_IN keeps the icon's shape but paints it entirely in the resolved color.
                binding.leftActionButton.setColorFilter(tint, PorterDuff.Mode.SRC_IN)
                binding.searchView.background = drawable

                // The array is recycled only after every value has been read, because it must not
                // be used after recycling.
                typedArray.recycle()
            }
        }


        binding.leftActionButton.setOnClickListener(this)

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false when no listener is set tells the SearchView that the event was
                // not handled.
                return searchQueryTextListener?.onQueryTextSubmit(query) ?: false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return searchQueryTextListener?.onQueryTextChange(newText) ?: false
            }
        })
    }

    fun expandSearch() {
        // Setting isIconified to false opens the SearchView into its text field instead of the
        // collapsed icon.
        binding.searchView.isIconified = false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_action_button -> {
                buttonClickListener?.onBackClick()
            }
        }
    }

    fun setSearchHint(hint: String) {
        binding.searchView.queryHint = hint
    }
}
