/*
 * Header row whose text and colour come from subclass hooks, not from bound data.
 */
package app.news.feed2

import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import com.dorrimex.android.news.R

abstract class SectionHeaderHolder<T>(parent: ViewGroup) : GenericItemHolder<T>(parent, R.layout.sns_item_header_recommend) {

    private val headerText: TextView = itemView.findViewById(R.id.tv_header)

    /**
     * The data argument is ignored. Both hooks are queried again on every bind.
     */
    override fun bind(data: T) {
        headerText.text = getHeaderText()
        headerText.setTextColor(getHeaderTextColor())
    }

    abstract fun getHeaderText(): String

    @ColorInt
    abstract fun getHeaderTextColor(): Int
}
