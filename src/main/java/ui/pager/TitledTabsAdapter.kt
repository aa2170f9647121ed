/*
 * Supplies the match list tabs and their titles: an optional Olympics tab, then all matches, then
 * favourites. titles and fragments are built side by side, so getTitle(n) names the page at
 * position n. init decides from isOlympicsEnabled alone. attachToViewPager rebuilds both lists,
 * also requires isSupportedSport for the default sport, and then sets itself on the pager.
 */
package ui.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.context.AppContext
import app.label.DefaultLabelProvider
import app.matchlist.MyFavoriteFragment
import app.matchlist.MatchListFragment2 as OlympicsFragment
import app.ui.ext.isOlympicsEnabled
import app.ui.ext.isSupportedSport
import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.ui.list.AllMatchFragment

class TitledTabsAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragments = mutableListOf<Fragment>()
    /**
     * A var because attachToViewPager swaps in a new array; its indexes line up with fragments.
     */
    private var titles: Array<String>

    init {
        titles = if (isOlympicsEnabled()) {
            arrayOf(
                AppContext.getString(R.string.slc_tab_olympics),
                AppContext.getString(R.string.slc_tab_all_matches),
                AppContext.getString(R.string.slc_tab_my_favourite)
            )
        } else {
            arrayOf(
                AppContext.getString(R.string.slc_tab_all_matches),
                AppContext.getString(R.string.slc_tab_my_favourite)
            )
        }
        if (isOlympicsEnabled()) {
            fragments.add(OlympicsFragment())
        }
        fragments.add(AllMatchFragment())
        fragments.add(MyFavoriteFragment())
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        fragments.clear()
    }

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int {
        return fragments.size
    }

    fun getTitle(position: Int): String {
        // position must be below titles.size; with the Olympics tab present, 0 is the Olympics
        // title.
        return titles[position]
    }
    fun attachToViewPager(viewPager2: ViewPager2) {
        // Existing pages are dropped and the pager's adapter removed before the lists are rebuilt;
        // an empty list skips this step.
        if (fragments.size > 0) {
            fragments.clear()
            viewPager2.adapter = null
        }
        if (isOlympicsEnabled()) {
            // Example: Olympics enabled but the default sport unsupported gives two tabs, so
            // position 0 is all matches here, whereas init would have put Olympics first.
            if (isSupportedSport(DefaultLabelProvider.defaultSport())) {
                fragments.add(OlympicsFragment())
                fragments.add(AllMatchFragment())
                fragments.add(MyFavoriteFragment())
                titles = arrayOf(
                    AppContext.getString(R.string.slc_tab_olympics),
                    AppContext.getString(R.string.slc_tab_all_matches),
                    AppContext.getString(R.string.slc_tab_my_favourite)
                )
            } else {
                fragments.add(AllMatchFragment())
                fragments.add(MyFavoriteFragment())
                titles = arrayOf(
                    AppContext.getString(R.string.slc_tab_all_matches),
                    AppContext.getString(R.string.slc_tab_my_favourite)
                )
            }
        } else {
            fragments.add(AllMatchFragment())
            fragments.add(MyFavoriteFragment())
            titles = arrayOf(
                AppContext.getString(R.string.slc_tab_all_matches),
                AppContext.getString(R.string.slc_tab_my_favourite)
            )
        }
        // The adapter is set only after both lists are filled, so the pager sees the new count.
        viewPager2.adapter = this
        this.notifyDataSetChanged()
    }
}
