/*
 * Shows a section header row that holds only a title: the constructor's string goes into the title
 * view on each bind, and no click handler is attached.
 */
package app.listitem

import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.databinding.NoLeagueSectionHeaderBinding
import common.ui.BindingItem
import common.ui.BindingViewHolder

internal class NoLeagueSectionHeaderItem(
    private val sectionTitle: String
) : BindingItem<NoLeagueSectionHeaderBinding>(R.layout.no_league_section_header, NoLeagueSectionHeaderBinding::bind) {
    override fun bindViewHolder(viewHolder: BindingViewHolder<NoLeagueSectionHeaderBinding>, position: Int) {
        val vb = viewHolder.binding
        vb.sectionHeaderTitle.text = sectionTitle
    }
}
