/*
 * Hosts the match list screen: an action bar with a sport picker and search, a banner, and a tab
 * strip over a pager of match pages. The selected sport and the selected tab are kept in the
 * shared DefaultLabelProvider fields, so they survive from one view to the next. When Olympics
 * mode is on and the sport is supported, there are three tabs; otherwise there are two. onSelect
 * and onResume translate between page positions and one stored tab scale, on which 0 is the
 * Olympics tab, 1 is all matches and 2 is favourites.
 */
package app.matchlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.VoidCallback
import app.listitem.SportItem
import app.model.SelectSportData
import app.playback.PlaybackListener
import app.sheets.BaseFragment
import app.ui.ext.hide
import app.ui.ext.isOlympicsEnabled
import app.ui.ext.isSupportedSport
import app.ui.ext.show
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.ui.list.LiveScoreSearchActivity
import com.dorrimex.android.livescore.widget.LiveScoreActionBar
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import navigation.ChatNavigator
import app.label.DefaultLabelProvider
import ui.pager.TitledTabsAdapter

/**
 * The views are bound in onViewCreated, so lateinit fields must not be read before it runs.
 * onPause and onResume check isInitialized first for this reason.
 */
class MatchFragment : BaseFragment(R.layout.slc_fragment_match), PlaybackListener, TabLayout.OnTabSelectedListener {
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    private lateinit var pagerAdapter: TitledTabsAdapter
    private lateinit var actionBar: LiveScoreActionBar
    private lateinit var popupWindow: PopupWindow
    private lateinit var searchView: ImageView
    private lateinit var actionBarTextView: TextView
    private lateinit var bannerView: ImageView
    private lateinit var appBarLayout: AppBarLayout
    /**
     * This is nullable because onDestroyView detaches the mediator and clears it. A later view
     * creation builds a new one.
     */
    private var tabMediator: TabLayoutMediator? = null
    /**
     * This is assigned inside createSportPopup, not in onViewCreated directly.
     */
    private lateinit var sportAdapter: GroupAdapter<GroupieViewHolder>

    /**
     * Returns a string resource id, R.string.scw_matches, not an index.
     */
    override fun getPosition(): Int {
        return R.string.scw_matches
    }

    /**
     * Returns a drawable resource id, not a count.
     */
    override fun getCount(): Int {
        return R.drawable.scw_ic_matches
    }

    /**
     * The playback callbacks have empty bodies in this screen.
     */
    override fun onPlaybackStart() {
    }

    override fun onPlaybackStop() {
    }

    /**
     * Resets the shared sport to "sr:sport:1", the id the football entry uses, and the tab to 1
     * (all matches). The next view therefore starts from that state, not from the last selection.
     * The mediator is detached and the pager adapter is dropped before the view goes away.
     */
    override fun onDestroyView() {
        DefaultLabelProvider.sportId = "sr:sport:1"
        DefaultLabelProvider.tabPosition = 1
        tabMediator?.detach()
        tabMediator = null
        viewPager.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // The isInitialized check keeps this from throwing if onPause runs before onViewCreated
        // has built the popup.
        if (::popupWindow.isInitialized && popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()

        // Returns early if the views have not been bound yet.
        if (!::viewPager.isInitialized || !::appBarLayout.isInitialized) return

        // Maps the stored tab scale back to a page index. For example, with Olympics off and a
        // stored value of 2 (favourites), page 1 is selected. A stored 0 only matches when the
        // three-tab layout is active. Otherwise no branch runs and the current page is left as it
        // is.
        if (isOlympicsEnabled()) {
            if (isSupportedSport(DefaultLabelProvider.sportId)) {
                when (DefaultLabelProvider.tabPosition) {
                    0 -> viewPager.currentItem = 0
                    1 -> viewPager.currentItem = 1
                    2 -> viewPager.currentItem = 2
                }
            } else {
                when (DefaultLabelProvider.tabPosition) {
                    1 -> viewPager.currentItem = 0
                    2 -> viewPager.currentItem = 1
                }
            }
        } else {
            when (DefaultLabelProvider.tabPosition) {
                1 -> viewPager.currentItem = 0
                2 -> viewPager.currentItem = 1
            }
        }

        appBarLayout.setExpanded(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appBarLayout = view.findViewById<AppBarLayout>(R.id.layout_appbar).apply {
            setOnClickListener(::onAppBarClick)
        }

        actionBar = view.findViewById(R.id.action_bar)
        actionBarTextView = actionBar.findViewById(R.id.sport_name)
        tabLayout = view.findViewById(R.id.layout_tab)
        viewPager = view.findViewById(R.id.view_pager)

        // The adapter is tied to the view lifecycle, so its page fragments go away with the view
        // and not with the fragment.
        pagerAdapter = TitledTabsAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)

        viewPager.apply {
            // Swiping is turned off, so pages change only through the tabs or code.
            isUserInputEnabled = false
            adapter = pagerAdapter
        }

        bannerView = view.findViewById(R.id.banner_img)

        tabLayout.addOnTabSelectedListener(this)

        // The pager adapter is set above before attach. The mediator calls onTabConfigure for each
        // page position to build that tab.
        tabMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position -> onTabConfigure(tab, position) }.apply { attach() }

        // The popup is built here, so the sport list and sportAdapter exist before the selector
        // can be clicked.
        popupWindow = createSportPopup()

        val sportsSelectorView = actionBar.findViewById<View>(R.id.slc_sports_selector)
        sportsSelectorView.setOnClickListener(::onSportSelectorClick)

        searchView = actionBar.findViewById(R.id.search_icon)

        searchView.setOnClickListener(::onSearchClick)
        bannerView.setOnClickListener(::onBannerClick)
    }


    /**
     * The label set depends on the layout in use. Position 0 is the Olympics tab only when
     * Olympics mode is on and the current sport is supported. Otherwise, 0 is all matches and 1 is
     * favourites.
     */
    private fun onTabConfigure(tab: TabLayout.Tab, position: Int) {
        viewPager.currentItem = 0

        if (isOlympicsEnabled()) {
            if (isSupportedSport(DefaultLabelProvider.sportId)) {
                when (position) {
                    0 -> tab.text = getString(R.string.slc_tab_olympics)
                    1 -> tab.text = getString(R.string.slc_tab_all_matches)
                    2 -> tab.text = getString(R.string.slc_tab_my_favourite)
                }
            } else {
                when (position) {
                    0 -> tab.text = getString(R.string.slc_tab_all_matches)
                    1 -> tab.text = getString(R.string.slc_tab_my_favourite)
                }
            }
        } else {
            when (position) {
                0 -> tab.text = getString(R.string.slc_tab_all_matches)
                1 -> tab.text = getString(R.string.slc_tab_my_favourite)
            }
        }

        // The custom view takes its text from pagerAdapter.getTitle(position), not from the
        // tab.text set above.
        tab.customView = createTabView(position, tab.text)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    /**
     * Saves the selection on the shared tab scale and toggles the banner. For example, in the
     * two-tab layout with Olympics on, page 0 stores 1 and shows the banner. With Olympics off,
     * the banner is hidden on both pages. A null tab is treated as position 0.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (isOlympicsEnabled()) {
            if (isSupportedSport(DefaultLabelProvider.sportId)) {
                when (tab?.position ?: 0) {
                    0 -> {
                        DefaultLabelProvider.tabPosition = 0
                        bannerView.hide()
                    }
                    1 -> {
                        DefaultLabelProvider.tabPosition = 1
                        bannerView.show()
                    }
                    2 -> {
                        DefaultLabelProvider.tabPosition = 2
                        bannerView.hide()
                    }
                }
            } else {
                when (tab?.position ?: 0) {
                    0 -> {
                        DefaultLabelProvider.tabPosition = 1
                        bannerView.show()
                    }
                    1 -> {
                        DefaultLabelProvider.tabPosition = 2
                        bannerView.hide()
                    }
                }
            }
        } else {
            when (tab?.position ?: 0) {
                0 -> {
                    DefaultLabelProvider.tabPosition = 1
                    bannerView.hide()
                }
                1 -> {
                    DefaultLabelProvider.tabPosition = 2
                    bannerView.hide()
                }
            }
        }
    }


    /**
     * The inflater comes from context, so this must run while the fragment is attached. A null
     * context makes the cast fail.
     */
    private fun createSportPopup(): PopupWindow {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.window_select_sport, null)

        val searchImg: ImageButton = popupView.findViewById(R.id.search_icon)
        // The popup layout's search button is hidden, so the popup shows only the sport list.
        searchImg.visibility = View.GONE

        val sportRvWrapper: RecyclerView = popupView.findViewById(R.id.rv_sport_selector)
        sportRvWrapper.addItemDecoration(DividerItemDecoration(sportRvWrapper.context, DividerItemDecoration.VERTICAL))

        sportAdapter = GroupAdapter()
        sportAdapter.update(createSportItems())
        sportRvWrapper.adapter = sportAdapter

        // A tap on the popup's container dismisses the popup. Because the window is MATCH_PARENT
        // in both directions, it covers the screen.
        popupView.findViewById<ConstraintLayout>(R.id.pop_container).setOnClickListener(::onPopupCloseClick)
        val width = LinearLayout.LayoutParams.MATCH_PARENT
        val height = LinearLayout.LayoutParams.MATCH_PARENT

        return PopupWindow(popupView, width, height).apply {
            isOutsideTouchable = true
        }
    }

    private fun onPopupCloseClick(view: View) {
        popupWindow.dismiss()
    }

    /**
     * Opens match detail only when both the event id and the sport id extras are non-empty. A
     * missing widget URL is sent as an empty string. The full widget URL is sent as it is, and may
     * be null.
     */
    fun openMatchFromIntent(intent: Intent?) {
        intent?.run {
            val eventId = getStringExtra("MATCH_EVENT_ID")
            val sportId = getStringExtra("MATCH_SPORT_ID")
            val liveScoreWidgetUrl = getStringExtra("LIVESCORE_WIDGET_URL")
            val liveScoreWidgetFullUrl = getStringExtra("LIVESCORE_SPORTY_WIDGET_URL")

            if (!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(sportId)) {
                ChatNavigator.openMatchDetail(eventId ?: "", sportId ?: "", liveScoreWidgetUrl ?: "", liveScoreWidgetFullUrl)
            }
        }
    }

    /**
     * The title argument and tabIcon are not used. The label comes from the pager adapter.
     */
    private fun createTabView(index: Int, title: CharSequence?): View {
        val view = layoutInflater.inflate(R.layout.sns_view_match_tab_item, null)
        val tabName = view.findViewById<TextView>(R.id.tv_tab_name)
        val tabIcon = view.findViewById<ImageView>(R.id.tv_tab_icon)
        tabName.text = pagerAdapter.getTitle(index)

        return view
    }

    /**
     * With Olympics mode on, the seven Olympics-related sports come first. The four fixed sports
     * always follow. Each entry is wrapped in a SportItem whose click calls onSportItemClick with
     * that entry and the clicked view.
     */
    private fun createSportItems(): List<Item<*>> {
        val groups = mutableListOf<Item<*>>()
        val sportItems = mutableListOf<SelectSportData>()

        if (isOlympicsEnabled()) {
            sportItems.add(SelectSportData("olympic", R.drawable.ic_olympics, getString(R.string.slc_olympics)))
            sportItems.add(SelectSportData("sr:sport:6", R.drawable.ic_handball, getString(R.string.slc_handball)))
            sportItems.add(SelectSportData("sr:sport:23", R.drawable.ic_volleyball, getString(R.string.slc_volleyball)))
            sportItems.add(SelectSportData("sr:sport:34", R.drawable.ic_beach_volley, getString(R.string.slc_beach_volleyball)))
            sportItems.add(SelectSportData("sr:sport:20", R.drawable.ic_table_tennis, getString(R.string.slc_table_tennis)))
            sportItems.add(SelectSportData("sr:sport:31", R.drawable.ic_badminton, getString(R.string.slc_badminton)))
            sportItems.add(SelectSportData("sr:sport:3", R.drawable.ic_baseball, getString(R.string.slc_baseball)))
        }

        sportItems.add(SelectSportData("sr:sport:1", R.drawable.ic_football, getString(R.string.slc_football)))
        sportItems.add(SelectSportData("sr:sport:2", R.drawable.ic_basketball, getString(R.string.slc_basketball)))
        sportItems.add(SelectSportData("sr:sport:5", R.drawable.ic_tennis, getString(R.string.slc_tennis)))
        sportItems.add(SelectSportData("sr:sport:16", R.drawable.ic_america_football, getString(R.string.slc_american_football)))

        for (item in sportItems) {
            groups.add(SportItem(item) { onSportItemClick(item, it) })
        }

        return groups
    }

    /**
     * Toggles the popup. When it opens, the popup's own sport_name view copies the action bar's
     * current sport title.
     */
    private fun onSportSelectorClick(view: View) {
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        } else {
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0)
            val selectSportTitle: TextView = popupWindow.contentView.findViewById(R.id.sport_name)
            selectSportTitle.text = actionBar.findViewById<TextView>(R.id.sport_name).text
        }
    }

    /**
     * Search opens scoped to the currently selected sport id.
     */
    private fun onSearchClick(view: View) {
        val intent = Intent(context, LiveScoreSearchActivity::class.java).apply {
            putExtra("MATCH_SPORT_ID", DefaultLabelProvider.sportId)
        }

        startActivity(intent)
    }

    private fun onAppBarClick(view: View) {

    }

    /**
     * Search is hidden only for the "sr:sport:5" entry and shown for every other sport.
     */
    private fun onSportItemClick(sportData: SelectSportData, view: View) {
        if (sportData.sportId == "sr:sport:5") {
            searchView.visibility = View.GONE
        } else {
            searchView.visibility = View.VISIBLE
        }

        actionBarTextView.text = sportData.sportName
        // The shared sport id is written before the current page is refreshed below.
        DefaultLabelProvider.sportId = sportData.sportId

        // ViewPager2 tags its page fragments as "f" + item id
        val fragment = childFragmentManager.findFragmentByTag("f${viewPager.currentItem}")
        // The refresh and the adapter re-attach happen only if the visible page implements
        // VoidCallback. The popup is dismissed either way.
        if (fragment is VoidCallback) {
            fragment.refresh()
            pagerAdapter.attachToViewPager(viewPager)
        }

        popupWindow.dismiss()
    }

    /**
     * Switches to the "olympic" sport, moves to page 0 with animation, re-attaches the adapter and
     * sets the Olympics title. This happens only when the visible page fragment is a VoidCallback.
     * Otherwise the click does nothing.
     */
    private fun onBannerClick(view: View) {
        val fragment = childFragmentManager.findFragmentByTag("f${viewPager.currentItem}")
        if (fragment != null && fragment is VoidCallback) {
            DefaultLabelProvider.sportId = "olympic"
            viewPager.setCurrentItem(0, true)
            pagerAdapter.attachToViewPager(viewPager)
            actionBarTextView.text = getString(R.string.slc_olympics)
        }
    }

    /**
     * These overrides have empty bodies in this screen.
     */
    override fun onHide() {

    }

    override fun onPause2() {
    }

    override fun onShow(isPlayed: Boolean, userId: String, playerClosed: Boolean) {
    }
}
