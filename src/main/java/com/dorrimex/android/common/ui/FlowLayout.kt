package com.dorrimex.android.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right and wraps to a new line when the next one no longer fits,
 * as tags are shown. The children come from a FlowAdapter; a tap on one is reported with its
 * position.
 */
class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    private var adapter: FlowAdapter<*>? = null
    private var onItemClick: ((View, Int, FlowLayout?) -> Unit)? = null

    fun setAdapter(adapter: FlowAdapter<*>?) {
        this.adapter = adapter
        adapter?.layout = this
        reload()
    }

    fun setOnItemClickListener(listener: (View, Int, FlowLayout?) -> Unit) {
        onItemClick = listener
    }

    internal fun reload() {
        removeAllViews()
        val adapter = adapter ?: return
        for (position in 0 until adapter.getCount()) {
            val child = adapter.createView(this, position)
            child.setOnClickListener { onItemClick?.invoke(it, position, this) }
            addView(child)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        var lineWidth = 0
        var lineHeight = 0
        var height = 0
        var width = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            if (!unbounded && lineWidth > 0 && lineWidth + child.measuredWidth > maxWidth) {
                height += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += child.measuredWidth
            lineHeight = maxOf(lineHeight, child.measuredHeight)
            width = maxOf(width, lineWidth)
        }
        height += lineHeight
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            if (x > paddingLeft && x + child.measuredWidth > maxRight) {
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }
}

/** The items of a FlowLayout and the view that shows each. */
abstract class FlowAdapter<T>(data: List<T>) {
    private val items = data.toMutableList()
    internal var layout: FlowLayout? = null

    abstract fun getView(parent: FlowLayout, position: Int, item: T): View

    fun getCount(): Int = items.size

    fun getItem(position: Int): T = items[position]

    internal fun createView(parent: FlowLayout, position: Int): View = getView(parent, position, items[position])

    fun update(data: List<T>) {
        items.clear()
        items.addAll(data)
    }

    fun notifyDataSetChanged() {
        layout?.reload()
    }
}
