/*
 * Shows a tabbed news screen: a ViewPager2 backed by TabAdapter, joined to a TabLayout through
 * TabLayoutMediator, with tabs rebuilt from the favourites list of an activity-scoped
 * FavouriteViewModel. onViewCreated sets up the adapter before anything else, because the observer
 * callbacks, tab views and tab listener all read it. The selected tab position is kept in
 * viewModel.favouriteCount, so after each rebuild the same position can be selected again. Tab
 * selections are posted to a main-thread handler, and onDestroyView clears pending posts before
 * releasing the adapter and mediator.
 */
package app.news.feed

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import analytics3.Analytics
import analytics3.AnalyticsEvent
import app.news.adapter.TabAdapter
import app.news.feed3.FavouriteViewModel
import app.sheets.BaseViewBindingFragment
import app.ui.ext.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorrimex.android.news.R
import news.binding.NewsFragmentBinding as SnsFragmentNewsBinding
import app.visibility.NewsPage
import spray.interact.InteractDetailView
import status.ImageStatus
import status.render

class NewsFragment2: BaseViewBindingFragment<SnsFragmentNewsBinding>(SnsFragmentNewsBinding::inflate), InteractDetailView {

    companion object {}

    /**
     * Each entry pairs a title string with an optional icon; onTabSelected compares tab titles
     * against these titles to choose its analytics value.
     */
    enum class NewsTab(@StringRes val fragmentResNameId: Int, @DrawableRes val fragmentResDrawable: Int?) {
        EPL(R.string.spr_epl_news, R.drawable.epl_premier_league),
        LATEST(R.string.spr_latest, null),
        FOR_YOU(R.string.spr_for_you, null),
        POPULAR(R.string.spr_popular, null),
        VIDEOS(R.string.sns_videos, null),
        FAVOURITE(R.string.sns_favourite, null)
    }

    /**
     * Held so onDestroyView can detach it; a new one is built for each view.
     */
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Pending posts are removed in onDestroyView so a queued selection never reaches the binding
     * after the view is gone.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Set in setupViewPager; the isInitialized checks in the state callbacks guard against a state
     * arriving before that.
     */
    private lateinit var newsFragmentAdapter: TabAdapter
    /**
     * Activity-scoped, so the same instance is shared with TabAdapter and outlives this fragment's
     * view.
     */
    private val viewModel: FavouriteViewModel by activityViewModels()

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        setupViewPager()
         observeData()
        setupTabLayout()
        // The result arrives through favouritesLive, which observeData has already registered.
        viewModel.loadFavourites(0)
    }

    override fun onDestroyView() {
        // Teardown runs in this order so that no posted selection or mediator callback touches a
        // ViewPager that has already lost its adapter.
        handler.removeCallbacksAndMessages(null)
        binding.viewPager.adapter = null
        tabMediator?.detach()
        tabMediator = null
        super.onDestroyView()
    }

    private fun setupViewPager() {
        // Built with childFragmentManager and the view lifecycle, so the pages live only as long
        // as this view.
        newsFragmentAdapter = TabAdapter(requireContext(), childFragmentManager, viewLifecycleOwner.lifecycle, viewModel)
        binding.viewPager.adapter = newsFragmentAdapter
        newsFragmentAdapter.addDefaultTabs()
    }

    private fun observeData() {
            viewModel.favouritesLive.observe(viewLifecycleOwner, dataObserver)
    }

    /**
     * Observed with viewLifecycleOwner, so it is removed automatically when the view is destroyed.
     */
    private val dataObserver = Observer<ImageStatus<List<Pair<String, String>>>> { renderState(it) }
    private fun renderState(state: ImageStatus<List<Pair<String, String>>>) {
        // On success, tabs are rebuilt with the position saved in favouriteCount, so the user's
        // tab is selected again where it still exists.
        render(state,
            {showLoading()},
                {hideLoading()},
                {data->  updateTabs(data, viewModel.favouriteCount)},
                onError = {error -> handleError(error)},
        )
    }

    override fun showLoading2() {
        if (::newsFragmentAdapter.isInitialized) {
            // Resets the saved position so the next rebuild starts at tab 0.
            viewModel.favouriteCount = 0
            newsFragmentAdapter.selectDefaultTab()
        }
    }

    override fun hideLoading() {
        if (::newsFragmentAdapter.isInitialized) {
            // Looks up the visible page by its fragment tag; this is null if that page has not
            // been created yet.
            val currentNavFragment = getCurrentFragment(binding.viewPager.currentItem)
            currentNavFragment?.onHideLoading()
        }
    }

    override fun hideEmpty() {}
    override fun showEmpty() {
        if (::newsFragmentAdapter.isInitialized) {
            viewModel.favouriteCount = 0
            newsFragmentAdapter.selectInitialTab()
        }
    }

    override fun showError(isError: Boolean, userId: String?, clearPreviousState: Boolean) {
        if (::newsFragmentAdapter.isInitialized) {
            // Tabs are reset only when the previous state is to be cleared; otherwise the current
            // tab stays selected.
            if (clearPreviousState)
                newsFragmentAdapter.selectFirstTab()
        }
    }

    private fun setupTabLayout(index: Int = 0) {
        // The two true flags turn on autoRefresh and smoothScroll; with autoRefresh, tabs are
        // recreated whenever the adapter's data changes, so configureTab runs again for each tab.
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, true, true) { tab: TabLayout.Tab, position: Int ->
            configureTab(tab, position)
        }
        tabMediator?.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    // Saved so that updateTabs can restore this position after the favourites
                    // reload.
                    viewModel.favouriteCount = tab.position
                }
                handleTabSelectionStyle(tab, isSelected = true)
                tab?.let {
                    val tabTitle = newsFragmentAdapter.getTabName(it.position)
                    tabTitle?.let {
                        // A title that matches a built-in tab is sent as the news string, a dash
                        // and the title; any other title, such as a favourites tab, is sent as one
                        // fixed value.
                        val validText = NewsTab.values().map { getString(it.fragmentResNameId) }
                        if (validText.contains(it)) {
                            val analyticsValue = getString(R.string.spr_news) + "-" + it
                            Analytics.dispatch(AnalyticsEvent.TAB_SELECTED, analyticsValue)
                        } else {
                            val analyticsValue = getString(R.string.sns_news_favorite_team)
                            Analytics.dispatch(AnalyticsEvent.TAB_SELECTED, analyticsValue)
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) { handleTabSelectionStyle(tab, false) }
            override fun onTabReselected(tab: TabLayout.Tab?) { handleTabSelectionStyle(tab, true) }
        })

        // Selects the initial tab once the listener is in place, so it gets the selected style and
        // sends its analytics event.
        binding.tabLayout.getTabAt(index)?.select()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val customView = createTabView(position)
        tab.customView = customView
    }

    @SuppressLint("InflateParams")
    private fun createTabView(position: Int): View {
        // Inflated with no parent because TabLayout attaches the custom view itself.
        val tabBinding  = layoutInflater.inflate(R.layout.sns_view_news_tab_item, null)
        val tabNameView = tabBinding.findViewById<TextView>(R.id.tv_tab_name)
        val tabIconView = tabBinding.findViewById<ImageView>(R.id.tv_tab_icon)

        tabNameView.text = newsFragmentAdapter.getTabName(position)
        // The icon is shown only when the adapter returns a drawable for this position; otherwise
        // it is hidden.
        newsFragmentAdapter.getTabId(position)?.let {
            tabIconView.setImageDrawable(ContextCompat.getDrawable(requireContext(), it))
            ViewUtils.show(tabIconView)
        } ?: ViewUtils.hide(tabIconView)
        return tabBinding
    }

    private fun updateTabs(favouriteId: List<Pair<String, String>>, position: Int) {
        newsFragmentAdapter.clearTabs(getCurrentFragment(1))
        newsFragmentAdapter.addTabs(favouriteId)
        // If the saved position still exists after the rebuild, it is selected again; for example,
        // a saved 5 with 4 tabs falls back to tab 0. Posting runs the selection on a later
        // main-loop pass, after this adapter update.
        if(position < newsFragmentAdapter.itemCount) handler.post { selectTabAt(position) }
        else handler.post { selectFirstTabOnEmpty() }
    }

    private fun selectFirstTabOnEmpty(){ binding.tabLayout.getTabAt(0)?.select() }

    private fun selectTabAt(index: Int){ binding.tabLayout.getTabAt(index)?.select() }

    @SuppressLint("ObsoleteSdkInt")
    private fun handleTabSelectionStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        if (tab == null)
            return
        tab.customView?.let { customView ->
            val tabNameView = customView.findViewById<TextView>(R.id.tv_tab_name)
            when {
                // API 23 and above take only a style id; older versions need the Context overload.
                // Selected and reselected tabs get bold text, and unselected tabs get medium.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    if(isSelected) tabNameView.setTextAppearance(R.style.BodyBold)
                    else tabNameView.setTextAppearance(R.style.BodyMedium)
                }
                else -> {
                    if(isSelected) tabNameView.setTextAppearance(requireContext(), R.style.BodyBold)
                    else tabNameView.setTextAppearance(requireContext(), R.style.BodyMedium)
                }
            }
        }
    }

    private fun handleError(e: Throwable) {
        // Falls back to the first tab; a null error message is passed on as an empty string.
        handler.post { selectFirstTabOnShow() }
        showMessage(e.message ?: "")
    }

    private fun selectFirstTabOnShow() { binding.tabLayout.getTabAt(0)?.select() }

    // ViewPager2's fragment adapter tags its pages with "f" followed by the item id
    private fun getCurrentFragment(position: Int): NewsPage? =
            childFragmentManager.findFragmentByTag("f" + newsFragmentAdapter.getItemId(position)) as NewsPage?

}
