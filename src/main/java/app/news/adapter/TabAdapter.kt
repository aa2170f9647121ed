/*
 * Manages a ViewPager2 list of tab triples: name, a second string and an optional icon resource.
 * addDefaultTabs adds the built-in NewsTab entries, addTabs appends extra tabs after them, and
 * clearTabs cuts those extras off again. The tab whose name equals the EPL news string gets
 * NewsFeedFragment, and every other tab gets NewsFeedFragment2. Item ids are hashes of the tab
 * name, so two tabs with the same name share an id. Each selection helper only asks the
 * FavouriteViewModel to load favourites for a position.
 */
package app.news.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.news.feed.NewsFeedFragment
import app.news.feed.NewsFeedFragment2
import app.news.feed.NewsFragment2
import app.news.feed3.FavouriteViewModel
import app.ui.ext.isEnabled
import com.dorrimex.android.news.R
import app.visibility.NewsPage

class TabAdapter constructor(
    private val context: Context,
    childFragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val tabChangeViewModel: FavouriteViewModel
) : FragmentStateAdapter(childFragmentManager, lifecycle) {

    private val tabs = ArrayList<Triple<String, String, Int?>>()
    private val itemIds = ArrayList<Long>()

    override fun createFragment(position: Int): Fragment {
        itemIds.add(tabs[position].first.hashCode().toLong())
        return if (tabs[position].first == context.getString(R.string.spr_epl_news))
            NewsFeedFragment.newInstance(tabs[position].first, tabs[position].second)
        else NewsFeedFragment2.newInstance(tabs[position].first, tabs[position].second)
    }

    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId)
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun getItemId(position: Int): Long {
        return tabs[position].first.hashCode().toLong()
    }

    fun getTabId(position: Int): Int? {
        return tabs[position].third
    }

    fun getTabName(position: Int): String {
        return tabs[position].first
    }

    fun addTabs(list: List<Pair<String, String>>) {
        tabs.addAll(list.map { Triple(it.first, it.second, null) })
        notifyDataSetChanged()
    }

    /**
     * Adds every NewsTab except FAVOURITE, and leaves out EPL unless isEnabled is true.
     */
    fun addDefaultTabs() = this.tabs.addAll(
        NewsFragment2.NewsTab.values()
            .filter { it != NewsFragment2.NewsTab.FAVOURITE && (isEnabled || it != NewsFragment2.NewsTab.EPL) }
            .map {
                Triple(
                    context.getString(it.fragmentResNameId),
                    "",
                    it.fragmentResDrawable
                )
            }
    )

    fun clearTabs(page: NewsPage?) {
        // Counts the built-in tabs: every NewsTab value except FAVOURITE, and except EPL too when
        // isEnabled is false. Everything from that index on is removed; with five NewsTab values
        // and isEnabled false, size is 3. subList throws if fewer tabs than that are present.
        val size =
            NewsFragment2.NewsTab.values().size - if (isEnabled) 1 else 2
        // Ids of the removed tabs are dropped first so containsItem stops matching them.
        itemIds.removeAll(tabs.subList(size, tabs.size).map { it.first.hashCode().toLong() }.toSet())
        tabs.subList(size, tabs.size).clear()
        page?.reset()
        notifyDataSetChanged()
    }

    fun selectInitialTab() {
        selectTab()
    }

    fun selectDefaultTab() {
        selectTab()
    }

    fun selectFirstTab() {
        selectTab(0)
    }

    private fun selectTab(position: Int = 0) {
        tabChangeViewModel.loadFavourites(position)
    }
}
