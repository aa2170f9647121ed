/*
 * Once registered on an adapter, switches visibility between the list and an empty view after
 * every change, insertion or removal, going by the adapter's current item count.
 */
package app.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Shows the empty view instead of the list whenever the list's adapter holds no items. */
class EmptyViewObserver(
    private val recyclerView: RecyclerView,
    private val emptyView: View
) : RecyclerView.AdapterDataObserver() {

    private fun update() {
        // A list with no adapter counts as empty; nothing changes until the adapter sends its
        // first notification.
        val empty = (recyclerView.adapter?.itemCount ?: 0) == 0
        emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
    }

    override fun onChanged() = update()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = update()
}
