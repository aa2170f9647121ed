package com.dorrimex.android.sportyfm.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The panel of the match screen that holds the match's radio commentary controls. */
class RadioPlaybackPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
