/*
 * Pairs each NewsTabType with its page: NEWS shows NewsFragment2, while SPRAY and any other
 * position show NewsFragment. Titles come from each type's string resource. Pages are chosen by
 * comparing the position with enum ordinals, so reordering the enum constants also reorders the
 * pages.
 */
package app.news.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.news.feed.NewsFragment
import app.news.feed.NewsFragment2

class TabFragmentAdapter(childFragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(childFragmentManager, lifecycle) {

    private val fragmentTypes = NewsTabType.values()

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            NewsTabType.NEWS.ordinal -> {
                NewsFragment2()
            }
            NewsTabType.SPRAY.ordinal -> {
                NewsFragment()
            }
            else -> {
                NewsFragment()
            }
        }
    }

    override fun getItemCount(): Int {
        return fragmentTypes.size
    }

    fun getTitleResId(position: Int): Int {
        return fragmentTypes[position].fragmentResNameId
    }
}
