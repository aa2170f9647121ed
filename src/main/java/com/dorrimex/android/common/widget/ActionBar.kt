/*
 * Custom toolbar view that inflates a title, a left icon button and a right text button into
 * itself, styles them from XML attributes and forwards button clicks to an optional listener.
 * Attributes are read, and both buttons get their click listener, only when the view is inflated
 * with an attribute set. A view built from code alone therefore shows the layout's defaults and
 * does not forward clicks. The setters change the title and the right button at any time after
 * construction.
 */
package com.dorrimex.android.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.dorrimex.android.common.R

import ui.common.ActionBarBinding

class ActionBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Property initializers run before the init block, so the layout is already attached to this
     * view when the attributes below are applied.
     */
    private val binding = ActionBarBinding.inflate(LayoutInflater.from(context), this)

    var buttonClickListener: ButtonClickListener? = null

    init {
        if (attrs != null) {
            val themedAttrs = context.obtainStyledAttributes(attrs, R.styleable.ActionBar, 0, 0)

            // The right button text and the title both fall back to the same string resource when
            // their attribute is absent.
            val rightText = resources.getText(
                themedAttrs.getResourceId(
                    R.styleable.ActionBar_actionbar_right_button_text,
                    R.string.scw_done
                )
            )
            // The right button is hidden unless the attribute sets it visible.
            val isRightVisible = themedAttrs.getBoolean(
                R.styleable.ActionBar_actionbar_right_button_visible,
                false
            )
            val centerText = resources.getText(
                themedAttrs.getResourceId(
                    R.styleable.ActionBar_actionbar_title_text,
                    R.string.scw_done
                )
            )
            // Both colors default to white when their attribute is missing.
            val centerTextColor = resources.getColor(
                themedAttrs.getResourceId(
                    R.styleable.ActionBar_actionbar_title_text_color, R.color.white
                )
            )
            val leftButtonColor = resources.getColor(
                themedAttrs.getResourceId(
                    R.styleable.ActionBar_actionbar_left_button_color, R.color.white
                )
            )

            with(binding) {
                titleText.setTextColor(centerTextColor)
                leftActionButton.setColorFilter(leftButtonColor)
                titleText.text = centerText
                rightActionButton.text = rightText
                rightActionButton.visibility = if (isRightVisible) View.VISIBLE else View.GONE
            }

            // Recycling must come after the last read from themedAttrs, because the array may not
            // be used once it is recycled.
            themedAttrs.recycle()

            binding.leftActionButton.setOnClickListener(this)
            binding.rightActionButton.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        // Clicks are routed by view id. Ids other than the two buttons are ignored, and nothing
        // happens while no listener is set.
        when (v?.id) {
            R.id.left_action_button -> buttonClickListener?.onLeftButtonClick()
            R.id.right_action_button -> buttonClickListener?.onRightButtonClick()
        }
    }

    interface ButtonClickListener {
        fun onLeftButtonClick()
        fun onRightButtonClick()
    }

    fun setRightButtonText(@StringRes textId: Int) {
        binding.rightActionButton.text = resources.getString(textId)
    }


    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    fun setRightButtonVisibility(visibilityValue: Int) {
        binding.rightActionButton.visibility = visibilityValue
    }

    /**
     * Resolves the string resource and delegates to the CharSequence overload.
     */
    fun setTitle(@StringRes title: Int) {
        setTitle(resources.getString(title))
    }

    fun setTitle(charSequence: CharSequence) {
        binding.titleText.text = charSequence
    }

}
