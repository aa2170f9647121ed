/*
 * A Groupie item whose layout's root view is the text itself.
 */
package history

import android.widget.TextView
import com.dorrimex.android.spray.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A past search, shown as a chip; a tap searches for it again. */
class SearchHistoryItem(val text: String) : Item<GroupieViewHolder>() {
    override fun layoutResId(): Int = R.layout.sns_search_history_item

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        (viewHolder.itemView as TextView).text = text
    }
}
