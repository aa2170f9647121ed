/*
 * Hosts a pager of news tabs with a tab strip, an action bar with search and favourite buttons,
 * and one-off prompts (a notice dialog, a login screen and a favourite hint). Playback callbacks
 * are queued as lambdas in a shared flow and run only while a view exists, so the tab child
 * fragments are touched after the pager is built. Three LiveData observers chain the prompts: the
 * favourite count decides which prompt path runs, and the service-area and login results trigger
 * the dialog or the delayed hint. Delayed prompts go through one main-thread handler whose pending
 * posts are cleared when the view is destroyed.
 */
package app.news.feed

import app.fendabex.TokenRenewalViewModel
import app.news.adapter.TabFragmentAdapter
import analytics3.Analytics
import analytics3.AnalyticsEvent
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.sheets.BaseViewBindingFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.skydoves.balloon.Balloon
import com.dorrimex.android.news.R
import news.binding.NewsTabBinding as SnsFragmentNewsTabBinding
import com.dorrimex.android.news.ui.search.SearchFeedActivity
import com.dorrimex.android.news.widget.SimpleActionBar
import androidx.core.content.ContextCompat
import app.config.AppConfigAccessor
import com.afollestad.materialdialogs.customview.customView as attachCustomView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.MaterialDialog
import hint.FavouriteHint
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.playback.PlaybackListener
import navigation.ChatNavigator
import spray.interact.InteractDetailView
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.ArrowOrientation
import session.UserSession
import app.common.DateUtils2
import app.news.feed3.FavouriteViewModel
import app.news.feed3.ServiceAreaViewModel

class NewsTabFragment : BaseViewBindingFragment<SnsFragmentNewsTabBinding>(SnsFragmentNewsTabBinding::inflate),
    PlaybackListener {

    private lateinit var newsTabFragmentAdapter: TabFragmentAdapter
    private var tabLayoutMediator: TabLayoutMediator? = null

    private val feedViewModel by viewModels<ServiceAreaViewModel>()
    private val searchViewModel: FavouriteViewModel by activityViewModels()
    private val tabViewModel: TokenRenewalViewModel by activityViewModels()
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    // Tab actions are buffered and replayed to the collector started in onViewCreated
    private val channel = MutableSharedFlow<() -> Unit>(Int.MAX_VALUE, Int.MAX_VALUE, BufferOverflow.SUSPEND)

    override fun getPosition(): Int = R.string.scw_news

    override fun getCount(): Int = R.drawable.scw_ic_news

    /**
     * Returns null when the fragment is detached or the page's fragment has not been created yet;
     * a fragment of another type under that tag would make the cast throw.
     */
    private fun getTabFragment(position: Int): InteractDetailView? {
        return if (isAdded) {
            newsTabFragmentAdapter.let {
                // FragmentStateAdapter tags its fragments as "f" + item id
                childFragmentManager.findFragmentByTag("f" + it.getItemId(position)) as InteractDetailView?
            }
        } else null
    }

    private fun initAdapter() {
        // Built against the view lifecycle, so a new adapter is needed each time the view is
        // recreated.
        newsTabFragmentAdapter = TabFragmentAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.viewPager.adapter = newsTabFragmentAdapter
    }

    private fun observeViewModels() {
        // Registered before setupActionBar runs, but LiveData delivers only once the view
        // lifecycle is started, so actionBar is assigned before tablePositionObserver reads it.
        searchViewModel.favouriteCountData.observe(viewLifecycleOwner, tablePositionObserver)
        feedViewModel.serviceAvailable.observe(viewLifecycleOwner, selectedObserver)
        tabViewModel.loggedIn.observe(viewLifecycleOwner, userInputObserver)
    }

    private fun initTabLayout() {
        // Swiping is off, so pages change only through tab taps or the select() calls in the
        // playback callbacks.
        binding.viewPager.isUserInputEnabled = false
        // The two true flags make the mediator rebuild the tabs when the adapter's data changes
        // and scroll smoothly on tab taps; each rebuilt tab gets a fresh view from createTabView.
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            true,
            true
        ) { tab, position ->
            tab.customView = createTabView(position)
        }.also { it.attach() }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabTextStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabTextStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                updateTabTextStyle(tab, true)
            }
        })
    }

    /**
     * The text resource must end with the url string, because the link and white background cover
     * exactly its last url.length characters; it must also be at least 31 characters long, or the
     * bold span throws.
     */
    private fun setupNoticeText(view: View) {
        val url = getString(R.string.sporty_bet_mobile_link)
        val text = getString(R.string.redirect_to_sportybet_descr)
        val spannableString = SpannableString(text)
        val bold: StyleSpan = StyleSpan(Typeface.BOLD)
        spannableString.setSpan(bold, 0, 31, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                Analytics.dispatch(AnalyticsEvent.SPORTYBET_NOTICE_LINK)

                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://$url"))
                startActivity(intent)
            }
        }
        spannableString.setSpan(
            clickableSpan,
            spannableString.length - url.length,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            BackgroundColorSpan(Color.WHITE), spannableString.length - url.length,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )

        view.findViewById<TextView>(R.id.label_description).apply {
            this.text = spannableString
            this.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun createTabView(position: Int): View {
        // Inflated with no parent, so the root's layout params from the XML are not applied.
        val tabView = layoutInflater.inflate(R.layout.sns_news_tab_item, null)
        val tabText: TextView = tabView.findViewById(R.id.tv_tab_name)
        tabText.text = getString(newsTabFragmentAdapter.getTitleResId(position))
        // setTextAppearance(int) exists only from API 23; older devices need the Context overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Position 0 starts bold because the first tab is the one selected when the pager
            // opens.
            if (position == 0) {
                tabText.setTextAppearance(R.style.LargeTitleBold)
            } else {
                tabText.setTextAppearance(R.style.Title1Medium)
            }
        } else {
            if (position == 0) {
                tabText.setTextAppearance(requireContext(), R.style.LargeTitleBold)
            } else {
                tabText.setTextAppearance(requireContext(), R.style.Title1Medium)
            }
        }
        return tabView
    }

    /**
     * The count drives two things: whether the favourite button shows as selected and whether the
     * balloon hint appears, and then which prompt path runs.
     */
    private val tablePositionObserver = Observer<Int> { count ->
        updateBalloonVisibility(count > 0)
        showNoticeIfNeeded()
    }

    /**
     * Whatever the service-area result, the prompt flag is set, so isNoticeNeeded returns false on
     * every later count update and checkServiceArea is not called again.
     */
    private val selectedObserver = Observer<Boolean> { selected ->
        if (selected) {
            showSportybetNotice()
        }
        AppConfigAccessor.setHasBetNoticePrompted(true)
    }

    /**
     * Receives the result of renewToken, requested in showNoticeIfNeeded when the first favourite
     * is pending, and shows the hint whatever value arrives.
     */
    private val userInputObserver = Observer<Boolean> {
        showFavouriteHintDelayed()
    }

    /**
     * Created on first use, which must be after the fragment is attached; tied to this fragment's
     * lifecycle so the library can dismiss it.
     */
    private val balloon: Balloon by lazy {
        Balloon.Builder(requireContext())
            .setArrowSize(14)
            .setWidth(185)
            .setHeight(80)
            .setArrowPosition(0.89f)
            .setCornerRadius(4.0f)
            .setTextGravity(8388627)
            .setArrowOrientation(ArrowOrientation.TOP)
            .setText(getString(R.string.sns_customise_your_sports_news_here))
            .setTextColorResource(R.color.sporty_black)
            .setIconDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.scw_ic_notifi))
            .setBackgroundColorResource(R.color.white)
            .setTextTypeface(1)
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setLifecycleOwner(this@NewsTabFragment)
            .setPadding(10)
            .setIconSize(12)
            .setIconSpace(12)
            .setDismissWhenTouchOutside(false)
            .setDismissWhenClicked(true)
            .setArrowDrawableResource(R.drawable.scw_ic_tips_arrow_top)
            .build()
    }

    /**
     * Branch order matters: the notice check wins over everything, then logged-in users get the
     * token renewal or hint, and only logged-out users reach the once-a-day login prompt.
     */
    private fun showNoticeIfNeeded() {
        if (isNoticeNeeded()) {
            feedViewModel.checkServiceArea()
        } else if (UserSession.isLoggedIn()) {
            if (FavouriteHint.isFirstFavourite()) {
                tabViewModel.renewToken()
            } else {
                showFavouriteHintDelayed()
            }
        } else {
            checkAndShowNotice()
        }
    }

    private fun isNoticeNeeded(): Boolean {
        return !AppConfigAccessor.isHasBetNoticePrompted
    }

    /**
     * The timestamp is stored at once, not when the screen opens, so a second call on the same day
     * returns false even if the delayed post never ran.
     */
    private fun checkAndShowNotice(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val showNotice = isTimeToShow(currentTimeMillis)
        if (showNotice) {
            AppConfigAccessor.setLoginPromptTimeStamp(currentTimeMillis)
            // The isAdded check guards the two-second window in which the fragment may have been
            // removed.
            mainHandler.postDelayed({
                if (isAdded) {
                    ChatNavigator.openLoginScreenFrom(activity)
                }
            }, DELAY_DURATION)
        }
        return showNotice
    }

    /**
     * For example, a prompt stored this morning and a call this evening fall on the same day and
     * give false; a call on the next day gives true, as long as nobody is logged in.
     */
    private fun isTimeToShow(timeStamp: Long): Boolean {
        val loginPromptTimeStamp = AppConfigAccessor.loginPromptTimeStamp
        return !UserSession.isLoggedIn()
                && !DateUtils2.isSameDay(timeStamp, loginPromptTimeStamp)
    }

    private fun showFavouriteHintDelayed() {
        // Shows the hint only when FavouriteHint.isFavouriteHintPrompted() returns true; otherwise
        // nothing is posted.
        if (FavouriteHint.isFavouriteHintPrompted()) {
            mainHandler.postDelayed({
                if (isAdded) {
                    FavouriteHint.show(requireContext())
                }
            }, DELAY_DURATION)
        }
    }

    private fun showSportybetNotice() {
        // The dialog can't be cancelled or dismissed automatically, so the only way out is the
        // next button, which records an analytics event before dismissing.
        val dialog = MaterialDialog(requireContext())
        val view = dialog.attachCustomView(R.layout.sns_dialog_sportybet_notice).getCustomView()
        view.findViewById<View>(R.id.btn_next).setOnClickListener {
            Analytics.dispatch(AnalyticsEvent.SPORTYBET_NOTICE_OK)
            dialog.dismiss()
        }
        setupNoticeText(view)
        dialog.noAutoDismiss()
        dialog.cancelable(false)
        dialog.show()
    }

    private fun updateTabTextStyle(tab: TabLayout.Tab?, isSelect: Boolean) {
        tab?.customView?.let { customView ->
            val tabText: TextView = customView.findViewById(R.id.tv_tab_name)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isSelect) {
                    tabText.setTextAppearance(R.style.LargeTitleBold)
                } else {
                    tabText.setTextAppearance(R.style.Title1Medium)
                }
            } else {
                if (isSelect) {
                    tabText.setTextAppearance(requireContext(), R.style.LargeTitleBold)
                } else {
                    tabText.setTextAppearance(requireContext(), R.style.Title1Medium)
                }
            }
        }
    }

    private fun updateBalloonVisibility(isSelect: Boolean): Unit {
        // Dismissing first keeps a shown balloon from staying up once favourites exist, and avoids
        // showing a second one over the first.
        balloon.dismiss()
        setActionBarFavourite(isSelect)
        if (!isSelect) {
            // Shown only when the count is zero, pointing at the favourite button under which it
            // is aligned.
            balloon.showAlignBottom(actionBar.secondaryRightActionButton)
        }
    }

    private fun setActionBarFavourite(isSelect: Boolean) {
        actionBar.setSecondaryRightActionButtonSelected(isSelect)
    }

    private fun setupActionBar(rootView: View) {
        actionBar = rootView.findViewById<SimpleActionBar>(R.id.action_bar).apply {
            this.setPrimaryRightAction(
                R.drawable.scw_ic_search_large,
                {
                    SearchFeedActivity.Launcher.start(requireContext())
                }
            )
            // The button's selected state, set by setActionBarFavourite from the favourite count,
            // picks the target: my favourites when there are any, otherwise the selection screen.
            this.setSecondaryRightAction(
                R.drawable.scw_ic_fav_selector,
                {
                    if (it.isSelected) {
                        ChatNavigator.openMyFavorite()
                    } else {
                        ChatNavigator.openSelectFavorite()
                    }
                }
            )
        }
    }

    /**
     * Assigned in setupActionBar during onViewCreated; reading it before that throws.
     */
    private lateinit var actionBar: SimpleActionBar

    override fun onPlaybackStart() {
        // With unlimited buffers tryEmit always succeeds, and the lambda waits until the collector
        // from onViewCreated is running.
        channel.tryEmit {
            if (::newsTabFragmentAdapter.isInitialized) {
                (0..newsTabFragmentAdapter.itemCount).forEach { index ->
                    getTabFragment(index)?.showLoading2()
                }
            }
        }
    }

    override fun onPlaybackStop() {
        channel.tryEmit {
            if (::newsTabFragmentAdapter.isInitialized) {
                // Only the visible page is told to hide its loading state.
                getTabFragment(binding.viewPager.currentItem)?.hideLoading()
            }
        }
    }

    /**
     * Resets the tab fragments to their empty state and returns to the first tab.
     */
    override fun onPause2() {
        channel.tryEmit {
            if (::newsTabFragmentAdapter.isInitialized) {
                (0..newsTabFragmentAdapter.itemCount).forEach { index ->
                    getTabFragment(index)?.showEmpty()
                }
            }
            binding.tabLayout.getTabAt(0)?.select()
        }
    }

    override fun onShow(flag: Boolean, userId: String, resolve: Boolean) {
        channel.tryEmit {
            if (::newsTabFragmentAdapter.isInitialized) {
                (0..newsTabFragmentAdapter.itemCount).forEach { index ->
                    getTabFragment(index)?.showError(flag, userId, resolve)
                }
            }
        }
    }

    /**
     * Switches to the second tab; hideEmpty is posted so it runs after the selection has been
     * handled, and it is skipped if that page's fragment does not exist yet.
     */
    override fun onHide() {
        channel.tryEmit {
            binding.tabLayout.getTabAt(1)?.select()
            binding.tabLayout.post {
                getTabFragment(1)?.hideEmpty()
            }
        }
    }

    override fun onDestroyView() {
        // Drops pending login and hint posts so they can't fire after the view is gone.
        mainHandler.removeCallbacksAndMessages(null)
        // Clearing the adapter and detaching the mediator releases their references to the pager
        // and tab strip before the binding is torn down.
        binding.viewPager.adapter = null
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        super.onDestroyView()
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)

        // The adapter must be set first, because attaching the tab mediator in initTabLayout needs
        // the pager to have one.
        initAdapter()
        initTabLayout()
        observeViewModels()
        setupActionBar(rootView)

        // The collector is cancelled when the view is destroyed; actions emitted while there is no
        // view stay in the replay cache until the next view starts collecting.
        viewLifecycleOwner.lifecycleScope.launch {
            channel.collect {
                it.invoke()
                // Clearing the cache after each run keeps actions that already ran from being
                // replayed to the collector of a recreated view.
                channel.resetReplayCache()
            }
        }
    }

    companion object {
        /**
         * Milliseconds waited before both the login screen and the favourite hint are shown.
         */
        private const val DELAY_DURATION = 2000L
    }
}
