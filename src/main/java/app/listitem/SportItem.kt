/*
 * Binds a sport row with an optional icon and name; taps on the row go to the listener.
 */
package app.listitem

import android.view.View
import app.model.SelectSportData
import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.databinding.WindowSelectSportItemBinding
import common.ui.BindingItem
import common.ui.BindingViewHolder

class SportItem(
    private val sportData: SelectSportData,
    private val clickListener: View.OnClickListener?
) :
    BindingItem<WindowSelectSportItemBinding>(R.layout.window_select_sport_item, WindowSelectSportItemBinding::bind) {

    /**
     * Returns the same layout the constructor passes to the base class.
     */
    override fun layoutResId(): Int {
        return R.layout.window_select_sport_item
    }

    override fun bind(viewHolder: BindingViewHolder<WindowSelectSportItemBinding>, position: Int) {
        viewHolder.binding.run {
            // With no icon resource the drawable is cleared, so a recycled row does not keep
            // another sport's icon.
            sportData.iconRes?.let {
                sportIcon.setImageResource(it)
            } ?: run {
                sportIcon.setImageDrawable(null)
            }
            sportName.text = sportData.sportName
            viewHolder.itemView.setOnClickListener(clickListener)
        }

    }

}
