/*
 * Builds a popup menu in code on each call to show: a white vertical list of text rows placed at
 * the given point, with each tap going through the callback's two steps. Each MenuPopup keeps only
 * one popup, so showing again first dismisses the previous one.
 */
package app.common

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/** A popup list of text items shown at a touch point; a tapped item closes it and goes to the callback. */
class MenuPopup(private val context: Context) {

    interface Callback {
        /** Whether the tap on the item at that position goes on to onItemClick. */
        fun onPreItemClick(adapterView: View, contentView: View, positionInAdapter: Int): Boolean

        fun onItemClick(view: View, position: Int, item: String)
    }

    private var window: PopupWindow? = null

    fun show(anchorView: View?, viewContainer: ViewGroup, gravity: Int, x: Float, y: Float, items: List<String>, callback: Callback) {
        window?.dismiss()
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        list.setBackgroundColor(Color.WHITE)
        val popup = PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        items.forEachIndexed { position, item ->
            val row = TextView(context)
            row.text = item
            row.setTextColor(Color.BLACK)
            // These padding values are in pixels, not dp.
            row.setPadding(48, 24, 48, 24)
            row.setOnClickListener {
                // The container and the tapped row are passed; a false answer keeps the popup open
                // and skips onItemClick.
                if (callback.onPreItemClick(list, it, position)) {
                    popup.dismiss()
                    callback.onItemClick(it, position, item)
                }
            }
            list.addView(row)
        }
        // Without an anchor view the container is used, and the coordinates are cut down to whole
        // pixels.
        popup.showAtLocation(anchorView ?: viewContainer, gravity, x.toInt(), y.toInt())
        window = popup
    }
}
