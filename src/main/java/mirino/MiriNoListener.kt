/*
 * Touch listener for a TextView that maps each down or up touch to a character offset and looks
 * for a ClickableSpan there. On a down over a span it selects the span's text and records the
 * time. On a later up over a span it fires the first span's onClick only if fewer than 400 ms have
 * passed, so the shared lastTapTime ties the two events together. Touches outside any span clear
 * the selection, and the listener always returns false so the view still processes every event.
 */
package mirino

import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Allows links to be clicked and selected at the same time.
 */
class MiriNoListener(spannable: Spannable) : View.OnTouchListener {

    private var spannable = spannable
    private var lastTapTime: Long = 0
    private val tapTimeoutMs: Long = 400

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val action = event.action
        if (v !is TextView) {
            return false
        }

        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            var x: Int = event.x.toInt()
            var y: Int = event.y.toInt()
            // Padding is removed and scroll is added so the point is in text-layout coordinates.
            x -= v.getTotalPaddingLeft()
            y -= v.getTotalPaddingTop()
            x += v.getScrollX()
            y += v.getScrollY()
            val layout: Layout = v.getLayout()
            val line: Int = layout.getLineForVertical(y)
            val off: Int = layout.getOffsetForHorizontal(line, x.toFloat())
            val link: Array<ClickableSpan> = spannable.getSpans(
                off, off,
                ClickableSpan::class.java
            )
            if (link.isNotEmpty()) {
                when (action) {
                    MotionEvent.ACTION_DOWN -> {
                        Selection.setSelection(
                            spannable,
                            spannable.getSpanStart(link[0]),
                            spannable.getSpanEnd(link[0])
                        )
                        lastTapTime = System.currentTimeMillis()
                    }
                    MotionEvent.ACTION_UP -> if (System.currentTimeMillis() - lastTapTime < tapTimeoutMs) {
                        link[0].onClick(v)
                    }
                }
                return false
            }
            Selection.removeSelection(spannable)
        }
        return false
    }
}
