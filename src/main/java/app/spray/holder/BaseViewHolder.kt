/*
 * Inflates the row with attachToRoot false, so the RecyclerView adds the view itself. Subclasses
 * must implement bind and may override onRecycled.
 */
package app.spray.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list row inflated from layoutRes that shows one item of type T. */
abstract class BaseViewHolder<T>(parent: ViewGroup, layoutRes: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    abstract fun bind(data: T)

    /** Called when the row is recycled; the default does nothing. */
    open fun onRecycled() {}
}
