/*
 * Binds a row that shows a given title; the click listener is set on the whole item view, not only
 * the title, and a null listener leaves the row with no handler.
 */
package app.listitem

import android.view.View
import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.databinding.MoreFixtureItemBinding
import common.ui.BindingItem
import common.ui.BindingViewHolder

internal class MoreFixtureItem(
    private val title: String,
    private val onClickListener: View.OnClickListener?
) : BindingItem<MoreFixtureItemBinding>(R.layout.more_fixture_item, MoreFixtureItemBinding::bind) {
    override fun bindViewHolder(viewHolder: BindingViewHolder<MoreFixtureItemBinding>, position: Int) {
        val vb = viewHolder.binding
        vb.moreItemTitle.text = title
        viewHolder.itemView.setOnClickListener(onClickListener)
    }
}
