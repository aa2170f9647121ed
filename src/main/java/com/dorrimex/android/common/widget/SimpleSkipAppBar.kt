/*
 * Shows a bar with a right text button and an optional left button. The right button's label comes
 * from an attribute and falls back to scw_skip; the left button appears only when
 * left_button_visible is true. The attributes are read once in init. onClick matches both button
 * ids but takes no action in either branch.
 */
package com.dorrimex.android.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorrimex.android.common.R
import ui.common.SimpleSkipAppbarBinding

class SimpleSkipAppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val binding =
        SimpleSkipAppbarBinding.inflate(LayoutInflater.from(context), this)

    interface SkipListener

    init {
        // Everything below, including attaching the click handlers, runs only when an attribute
        // set is supplied. A bar built from code with null attrs keeps the layout's defaults and
        // has no click handlers.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it,
                R.styleable.SimpleSkipAppBar, 0, 0
            )
            val rightText = typedArray.getResourceId(
                R.styleable.SimpleSkipAppBar_right_button_text,
                R.string.scw_skip
            )
            val rightTextString = resources.getText(rightText)
            val leftVisibility =
                typedArray.getBoolean(R.styleable.SimpleSkipAppBar_left_button_visible, false)

            binding.rightActionButton.text = rightTextString
            // GONE, rather than INVISIBLE, means a hidden left button takes up no space in the
            // layout.
            binding.leftActionButton.visibility = if (leftVisibility) View.VISIBLE else View.GONE
            typedArray.recycle()

            binding.leftActionButton.setOnClickListener(this)
            binding.rightActionButton.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_action_button -> {
            }

            R.id.right_action_button -> {
            }
        }
    }

    // Clicks are not forwarded, so the listener is never stored.
    var buttonClickListener: SkipListener?
        get() = null
        set(value) {}
}
