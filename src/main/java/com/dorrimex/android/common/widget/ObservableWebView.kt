/*
 * Extends AdvancedWebView so that every scroll position change, after the base handling, is also
 * passed to an optional listener with the new and previous left and top offsets.
 */
package com.dorrimex.android.common.widget

import android.content.Context
import android.util.AttributeSet

import im.delight.android.webview.AdvancedWebView

class ObservableWebView : AdvancedWebView {

    var onScrollChangedCallback: OnScrollChangedCallback? = null

    interface OnScrollChangedCallback {
        fun onScrollChanged2(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // With no callback set, scrolling is handled by the base view alone.
        if (onScrollChangedCallback != null)
        {
            onScrollChangedCallback!!.onScrollChanged2(l, t, oldl, oldt)
        }
    }

}
