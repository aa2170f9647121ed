/*
 * Keeps a private copy of the rows for a RecyclerView and leaves creating and binding each row to
 * the subclass's two abstract methods, which the standard adapter callbacks simply forward to.
 */
package adapter

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/** A list of items of one row layout; subclasses create and bind the rows. */
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder>(@LayoutRes val layoutRes: Int) :
    RecyclerView.Adapter<VH>() {

    private val items = ArrayList<T>()

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun bindItem(holder: VH, item: T)

    /** Replaces the rows with [list]. */
    fun setItems(list: List<T>) {
        // The rows are copied into this adapter's own list, so later changes to the caller's list
        // show only after another call; the whole list is then redrawn.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = createItemViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) = bindItem(holder, items[position])
}
