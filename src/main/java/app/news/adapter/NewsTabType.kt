/*
 * Two top-level news tabs, each holding its title string resource.
 */
package app.news.adapter

import androidx.annotation.StringRes
import com.dorrimex.android.news.R

enum class NewsTabType(@param:StringRes val fragmentResNameId: Int) {
    NEWS(R.string.spr_news),
    SPRAY(R.string.spr_spray)
}
