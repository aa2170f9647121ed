/*
 * Orders items by ascending startTime; the forward path of EplFeedFilter sorts with it.
 */
package feed

import com.dorrimex.android.news.ui.feed.data.EplData

internal class EplDataComparator : Comparator<EplData> {
    override fun compare(left: EplData, right: EplData): Int {
        return compareValues(left.startTime, right.startTime)
    }
}
