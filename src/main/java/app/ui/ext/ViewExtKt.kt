/*
 * Several names map to three states: VISIBLE, GONE and INVISIBLE. Here hide means GONE, whereas
 * ViewUtils.hide means INVISIBLE.
 */
package app.ui.ext

import android.view.View

/** Visibility shorthands for views. */
fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.visible() = show()

fun View.gone() = hide()

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.showView() = show()

fun View.hideView() = hide()

/** Shows a placeholder view again, before a new image loads over it. */
fun View.showPlaceholder() = show()
