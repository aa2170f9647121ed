/*
 * Gives a ViewPager2 one SearchDataFragment per SearchType constant and passes it that type's
 * value string. Stable ids are hashes of each constant's name, recorded as fragments are created
 * so that containsItem recognises them. Each tab title is the type's value with its first letter
 * upper-cased.
 */
package app.news.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.feed.model.SearchType
import com.dorrimex.android.news.ui.feed.fragment.SearchDataFragment

class SearchPagerAdapter(childFragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(childFragmentManager, lifecycle) {

    private val tabs = SearchType.values()
    private val tabIds = ArrayList<Long>()

    override fun createFragment(position: Int): Fragment {
        tabIds.add(tabs[position].name.hashCode().toLong())
        return SearchDataFragment.newInstance(tabs[position].value)
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun containsItem(itemId: Long): Boolean {
        return tabIds.contains(itemId)
    }

    override fun getItemId(position: Int): Long {
        return tabs[position].name.hashCode().toLong()
    }

    fun getTabTitle(position: Int): String {
        return tabs[position].value.capitalize()
    }
}
