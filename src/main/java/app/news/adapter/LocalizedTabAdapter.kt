/*
 * Gives a ViewPager2 one SprayFeedFragment per SprayTab constant, in declaration order, and passes
 * each fragment its localized title. Item ids are hashes of the constant names. containsItem is
 * true only for ids whose fragment this adapter has already created, and FragmentStateAdapter
 * relies on it when deciding which saved fragments to keep.
 */
package app.news.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.spray.model.SprayTab
import feed3.SprayFeedFragment

class LocalizedTabAdapter(
    private val context: Context,
    childFragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(
    childFragmentManager, lifecycle
) {

    private val tabs: Array<SprayTab> = SprayTab.values()

    private val tabIds = ArrayList<Long>()

    override fun createFragment(position: Int): Fragment {
        tabIds.add(tabs[position].name.hashCode().toLong())
        return SprayFeedFragment.newInstance(context.getString(tabs[position].fragmentResNameId))
    }

    override fun containsItem(itemId: Long): Boolean {
        return tabIds.contains(itemId)
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun getItemId(position: Int): Long {
        return tabs[position].name.hashCode().toLong()
    }

    fun getTabTitle(position: Int): String {
        return context.getString(tabs[position].fragmentResNameId)
    }
}
