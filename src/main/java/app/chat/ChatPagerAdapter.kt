package app.chat

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ChatPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Both pages are described once here by position; getItemCount must stay in step
     * with this list.
     */
    private val fragments = mutableListOf<Fragment>()
    
    init {
        val fragment0 = EmptyStateFragment().apply {
            arguments = Bundle().apply {
                putInt(EmptyStateFragment.PAGE_NUMBER, 0)
            }
        }
        fragments.add(fragment0)
        
        val fragment1 = EmptyStateFragment().apply {
            arguments = Bundle().apply {
                putInt(EmptyStateFragment.PAGE_NUMBER, 1)
            }
        }
        fragments.add(fragment1)
    }

    override fun getItemCount(): Int = 2

    /**
     * Returns a new instance for the position each time a position is created.
     */
    override fun createFragment(position: Int): Fragment = EmptyStateFragment().apply {
        arguments = Bundle().apply {
            putInt(EmptyStateFragment.PAGE_NUMBER, position)
        }
    }
}
