/*
 * Footer row with a fixed layout; binding changes nothing.
 */
package app.news.feed2

import android.view.ViewGroup
import com.dorrimex.android.news.R
import app.feed.model.ViewTypeHolder

class NoMoreHolder(parent: ViewGroup) : GenericItemHolder<ViewTypeHolder>(parent, R.layout.sns_epl_item_no_more) {

    /**
     * The layout is static, so the ViewTypeHolder is not used.
     */
    override fun bind(data: ViewTypeHolder) {
    }

}
