/*
 * Builds a title bar with a left and a right image button, picking their icons and the bar's
 * background from a boolean dark-theme attribute read once during construction. Both buttons send
 * clicks to the bar's own onClick, which forwards them by view id to whatever ActionListener is in
 * buttonClickListener at click time.
 */
package com.dorrimex.android.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.ext.hideView
import com.dorrimex.android.common.R

class SimpleFeedTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * This is read on each click, so it can be set or replaced after construction; while it is
     * null, clicks are dropped.
     */
    var buttonClickListener: ActionListener? = null

    interface ActionListener {
        fun onLeftClick()
        fun onRightClick()
    }

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.scw_view_simple_feed_content_appbar, this, true)

        // This stays false when no attributes are given, for example when the bar is built from
        // code, which gives the white variant.
        var isDarkTheme = false
        attrs?.let {
            val a =
                context.obtainStyledAttributes(it, R.styleable.SimpleFeedTitleBar, 0, 0)
            isDarkTheme = a.getBoolean(R.styleable.SimpleFeedTitleBar_scw_theme_dark, false)
            a.recycle()
        }
        val leftBtn: AppCompatImageView = view.findViewById(R.id.left_action_button)
        val rightBtn: AppCompatImageView = view.findViewById(R.id.right_action_button)

        leftBtn.setOnClickListener(this)
        rightBtn.setOnClickListener(this)

        // The dark variant pairs the light icons with the sporty_black background, and the other
        // variant does the reverse, so the icons contrast with the bar.
        if (isDarkTheme) {
            leftBtn.setImageResource(R.drawable.scw_ic_back_light)
            rightBtn.setImageResource(R.drawable.scw_ic_share_light)
            setBackgroundColor(ContextCompat.getColor(context, R.color.sporty_black))
        } else {
            setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            leftBtn.setImageResource(R.drawable.scw_ic_back_dark)
            rightBtn.setImageResource(R.drawable.scw_ic_share_dark)
        }
    }

    /**
     * This looks the right button up again by id and passes it to hideView; the left button and
     * both click listeners are left as they were.
     */
    fun bindRightButton() {
        val rightBtn: AppCompatImageView = findViewById(R.id.right_action_button)
        rightBtn.hideView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_action_button -> {
                buttonClickListener?.onLeftClick()
            }

            R.id.right_action_button -> {
                buttonClickListener?.onRightClick()
            }
        }
    }
}
