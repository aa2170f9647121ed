/*
 * Renders a collapsible section header in a Groupie list, with a title, an expand/collapse icon
 * and, when a sort order is set, a sort icon that opens a popup. Tapping the header flips
 * expanded, reports the new state to toggleCallback and swaps the icon, while tapping the row only
 * invokes onClick. The sort popup highlights the current sortOption, passes the chosen order to
 * popularityListener and dims the host activity's window until it is dismissed.
 */
package app.listitem

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.callbacks.ResultCallback
import app.common.DimensionUtils.dpToPixels as dpToPx
import app.matchlist.MatchListFragment.SortOrder
import app.ui.ext.hide
import app.ui.ext.show
import com.dorrimex.android.livescore.R
import app.ui.binding.SectionHeaderBinding2 as SectionHeaderBinding
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import common.ui.BindingItem
import common.ui.BindingViewHolder

class SectionHeaderItem(
    val title: String,
    val toggleCallback: ResultCallback,
    var expanded: Boolean,
    var sortOption: SortOrder? = null,
    var popularityListener: OnPopularityClickListener? = null
) : BindingItem<SectionHeaderBinding>(R.layout.section_header, SectionHeaderBinding::bind), ExpandableItem {
    /**
     * Invoked with this item for taps on the row view; when null, row taps do nothing.
     */
    var onClick: ((SectionHeaderItem) -> Unit)? = null

    override fun bindViewHolder(viewHolder: BindingViewHolder<SectionHeaderBinding>, position: Int) {
        viewHolder.itemView.setOnClickListener { onClick?.invoke(this) }

        viewHolder.binding.sectionHeaderTitle.text = title

        // The less icon marks an expanded section and the more icon a collapsed one.
        viewHolder.binding.sectionHeaderTint.setImageDrawable(ContextCompat.getDrawable(viewHolder.itemView.context, if (expanded) R.drawable.slc_ic_less_s else R.drawable.slc_ic_more_s))

        viewHolder.binding.sectionHeader.setOnClickListener {
            // The state flips before the callback so the callback receives the new value. For
            // example, expanded true becomes false, the callback gets false and the icon switches
            // to more.
            expanded = !expanded
            toggleCallback.onExpandClick(title, expanded, null)
            viewHolder.binding.sectionHeaderTint.setImageDrawable(ContextCompat.getDrawable(viewHolder.itemView.context, if (expanded) R.drawable.slc_ic_less_s else R.drawable.slc_ic_more_s))
        }

        // A null sortOption hides the sort icon, so only sections given a sort order can open the
        // popup.
        if (sortOption != null) {
            viewHolder.binding.imgSortBy.show()
            viewHolder.binding.imgSortBy.setOnClickListener {
                val context = viewHolder.itemView.context
                val inflater = LayoutInflater.from(context)
                val popupView = inflater.inflate(R.layout.popup_window_sort, null)

                val popularityItem = popupView.findViewById<TextView>(R.id.txt_popularity)
                val nameItem = popupView.findViewById<TextView>(R.id.txt_az)


                val popupWindow = PopupWindow(popupView, WRAP_CONTENT, WRAP_CONTENT, true)

                // Marks the active order in green and the other in the primary text color; any
                // other value keeps the layout's colors.
                when (sortOption) {
                    SortOrder.POPULARITY -> {
                        popularityItem.setTextColor(ContextCompat.getColor(context, R.color.sporty_green))
                        nameItem.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
                    }
                    SortOrder.NAME -> {
                        nameItem.setTextColor(ContextCompat.getColor(context, R.color.sporty_green))
                        popularityItem.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
                    }
                    else -> {
                    }
                }

                // Only the listener is told; this item's sortOption is not changed here, so the
                // highlight shows whatever value it holds when the popup next opens.
                popularityItem.setOnClickListener {
                    popularityListener?.onSortSelected(SortOrder.POPULARITY)
                    popupWindow.dismiss()
                }

                nameItem.setOnClickListener {
                    popularityListener?.onSortSelected(SortOrder.NAME)
                    popupWindow.dismiss()
                }

                // Runs on every dismissal, whether after a choice or not, so full alpha is
                // restored in both cases.
                popupWindow.setOnDismissListener {
                    setWindowAlpha(context as Activity, 1f) // restore
                }

                // Shows the popup below the sort icon, 8 dp lower and not shifted sideways.
                popupWindow.showAsDropDown(viewHolder.binding.imgSortBy, 0, dpToPx(8.0f))
                setWindowAlpha(context as Activity, 0.5f) // darken
            }
        } else viewHolder.binding.imgSortBy.hide()
    }

    /**
     * Writes alpha into the activity window's attributes and assigns them back, since the window
     * applies the change only when the attributes are set.
     */
    private fun setWindowAlpha(activity: Activity, alpha: Float) {
        val layoutParams = activity.window.attributes
        layoutParams.alpha = alpha
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity.window.attributes = layoutParams
    }

    /**
     * Ignores the group Groupie passes in; expansion is tracked in expanded and reported through
     * toggleCallback instead.
     */
    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        //no-op
    }

    interface OnPopularityClickListener {
        fun onSortSelected(option: SortOrder)
    }

}
