/*
 * Supplies the load-more footer for the com.chad.library adapter. getRootView inflates the
 * library's brvah_quick_view_load_more layout, and each state getter returns a child of that
 * layout from the holder, so every id used must exist in that layout.
 */
package app.loadmore

import android.view.View
import android.view.ViewGroup
import app.view.inflateItemView
import com.chad.library.R
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DefaultLoadMoreView : BaseLoadMoreView() {

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getRootView(parent: ViewGroup): View {
        return parent.inflateItemView(R.layout.brvah_quick_view_load_more)
    }
}
