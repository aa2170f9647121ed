/*
 * Hosts a tab strip and a pager that the user cannot swipe, whose pages come from HomeTabsAdapter,
 * and labels tab positions 0, 1 and 2 as matches, teams and leagues. The tab mediator and the
 * adapter are created in onViewCreated and released in onDestroyView, so they do not outlive the
 * view. A refresh request is passed on to the visible child page when that page also implements
 * VoidCallback.
 */
package app.matchlist

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.VoidCallback
import app.sheets.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorrimex.android.livescore.R
import ui.pager.HomeTabsAdapter

class MyFavoriteFragment :  BaseFragment(R.layout.fragment_my_favorite), VoidCallback{

	private lateinit var favorTypeTabs : TabLayout
	private lateinit var viewPager: ViewPager2
	private lateinit var pagerAdapter : HomeTabsAdapter
	private var tabMediator: TabLayoutMediator? = null

	private fun onConfigureTab(tab: TabLayout.Tab, fragment: Int) {
		// Each time the mediator configures a tab, the pager is moved back to the first page.
		viewPager.setCurrentItem(0)
		when (fragment) {
			0 -> {
				tab.text = getString(R.string.slc_matches)
			}
			1 -> {
				tab.text = getString(R.string.slc_teams)
			}
			2 -> {
				tab.text = getString(R.string.slc_leagues)
			}
		}
	}

	override fun refresh() {
		// The page is found only if its fragment is tagged "f" followed by the current position;
		// if no fragment matches, refresh does nothing.
		val fragment = childFragmentManager.findFragmentByTag("f" + viewPager.currentItem)
		if (fragment is VoidCallback) {
			fragment.refresh()
		}
	}

	private fun setupTabs(view: View) {
		favorTypeTabs = view.findViewById(R.id.layout_tab)
		viewPager = view.findViewById(R.id.view_pager)
		pagerAdapter = HomeTabsAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
		viewPager.isUserInputEnabled = false
		viewPager.adapter = pagerAdapter
		tabMediator = TabLayoutMediator(favorTypeTabs, viewPager) { tab, fragment ->
			onConfigureTab(tab, fragment)
		}.apply { attach() }
	}

	override fun onDestroyView() {
		// The mediator is detached before the adapter is cleared, so the tabs stop following a
		// pager that is being torn down.
		tabMediator?.detach()
		tabMediator = null
		viewPager.adapter = null
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupTabs(view)
	}

}
