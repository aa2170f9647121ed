/*
 * Reports item clicks and answers whether an item is selected.
 */
package app.spray.ui

import android.view.View

interface SelectionCallback<T> {
    fun onItemClick(item: T, view: View)

    fun isSelected(item: T): Boolean
}
