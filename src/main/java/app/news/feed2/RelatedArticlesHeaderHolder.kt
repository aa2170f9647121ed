/*
 * Section header titled "related articles" in the primary text colour, on the base background.
 */
package app.news.feed2

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dorrimex.android.news.R

class RelatedArticlesHeaderHolder<T>(parent: ViewGroup) : SectionHeaderHolder<T>(parent) {

    private val context: Context
        get() = itemView.context

    init {
        // Set once at construction, because bind only touches the header text.
        itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_zindex0))
    }

    override fun getHeaderText(): String {
        return context.getString(R.string.sns_related_articles)
    }

    override fun getHeaderTextColor(): Int {
        return ContextCompat.getColor(context, R.color.text_primary)
    }
}
