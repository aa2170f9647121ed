/*
 * Tracks the touched ClickableLinkSpan across one gesture, with selectedSpan as the state shared
 * between steps. Down finds the span under the finger, marks it pressed and selects its text. A
 * move onto other text or another span drops it. Any other action clears the press and, if a span
 * is still held, passes the event to LinkMovementMethod.
 */
package autolink

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

class MiriNoHandler : LinkMovementMethod() {

    private var selectedSpan: ClickableLinkSpan? = null

    /**
     * Shifts touch coordinates into layout space by subtracting padding and adding scroll, then
     * returns the first ClickableLinkSpan at that character offset, or null.
     */
    private fun findLinkAt(textView: TextView, spannable: Spannable, event: MotionEvent): ClickableLinkSpan? {
        var x = event.x.toInt()
        var y = event.y.toInt()

        x -= textView.totalPaddingLeft
        y -= textView.totalPaddingTop

        x += textView.scrollX
        y += textView.scrollY

        val layout = textView.layout
        val line = layout.getLineForVertical(y)
        val off = layout.getOffsetForHorizontal(line, x.toFloat())

        val link = spannable.getSpans(off, off, ClickableLinkSpan::class.java)
        return link.getOrNull(0)
    }

    override fun onTouchEvent(textView: TextView, spannable: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                selectedSpan = findLinkAt(textView, spannable, event)
                selectedSpan?.let {
                    it.pressed = true
                    Selection.setSelection(spannable, spannable.getSpanStart(it), spannable.getSpanEnd(it))
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val newSelectedSpan = findLinkAt(textView, spannable, event)
                if (selectedSpan != null && newSelectedSpan != selectedSpan) {
                    selectedSpan?.pressed = false
                    selectedSpan = null
                    Selection.removeSelection(spannable)
                }
            }
            else -> {
                selectedSpan?.apply {
                    this.pressed = false
                    super.onTouchEvent(textView, spannable, event)
                }
                selectedSpan = null
                Selection.removeSelection(spannable)
            }
        }
        // Always consumes the event, even when no link was touched.
        return true
    }
}
