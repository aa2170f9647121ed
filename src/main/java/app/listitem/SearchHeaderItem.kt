/*
 * Renders a header row with a title and a view-all control; a tap on that control passes the
 * header's own title to the listener, so one listener can tell headers apart.
 */
package app.listitem

import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.databinding.SearchHeaderItemBinding
import common.ui.BindingItem
import common.ui.BindingViewHolder

internal class SearchHeaderItem(
    val headerTitle: String,
    private val viewAll: Int,
    private val listener: OnViewAllListener
) : BindingItem<SearchHeaderItemBinding>(R.layout.search_header_item, SearchHeaderItemBinding::bind) {
    override fun bindViewHolder(viewHolder: BindingViewHolder<SearchHeaderItemBinding>, position: Int) {
        val vb = viewHolder.binding
        vb.searchHeaderTitle.text = headerTitle
        // viewAll is used directly as an Android visibility value, so callers pass View.VISIBLE,
        // View.INVISIBLE or View.GONE, not a flag.
        vb.searchHeaderViewAll.visibility = viewAll
        vb.searchHeaderViewAll.setOnClickListener {
            listener.onViewAll(headerTitle)
        }
    }

    interface OnViewAllListener {
        fun onViewAll(title: String)
    }
}
