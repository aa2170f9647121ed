/*
 * Shows one tab of the news feed as a paged list, picking the tab and building a FeedViewModel
 * through FavouriteViewModelFactory from the fragmentName and favouriteId arguments set by
 * newInstance. onViewCreated wires swipe refresh, the recycler with its click listener, the social
 * panel and then the observers, in that order, because initAdapter and feedObserver both use the
 * adapter that initRecyclerView creates. The view model's paged list feeds the adapter, its
 * network state drives the loading indicator and error toasts, and its empty flag drives the empty
 * text for tabs other than For you. onDestroyView detaches the panel listener and the recycler
 * adapter and unsubscribes the adapter.
 */
package app.news.feed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.captcha.ImageBoConfigRepo
import app.network.model.UiState
import app.news.adapter.FeedAdapter
import app.news.feed2.FeedItemClickListener
import app.news.feed3.FeedViewModel
import app.sheets.BaseViewBindingFragment
import com.dorrimex.android.common.data.SimplePost
import com.dorrimex.android.news.R
import news.binding.NewsDataBinding as SnsFragmentNewsDataBinding
import com.dorrimex.android.news.ui.feed.data.Feed
import common.ui.ToastHelper
import feed.FeedItemType
import app.common.image.loadBoImage
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import navigation.ChatNavigator
import app.visibility.NewsPage
import androidx.paging.PagedList
import spray.interact.SocialPanelActions as SimpleSocialPanel
import dagger.android.support.AndroidSupportInjection
import ui.decoration.DividerDecoration

/**
 * Serves as a NewsPage (refresh, scrollToTop), hosts the social panel through its child fragment
 * manager and activity, and supplies the Dagger injector for child fragments.
 */
class NewsFeedFragment2 : BaseViewBindingFragment<SnsFragmentNewsDataBinding>(SnsFragmentNewsDataBinding::inflate),
    NewsPage, SimpleSocialPanel.SocialPanelHost, View.OnClickListener,
    HasAndroidInjector {

    /**
     * Assigned in initRecyclerView; reading it before onViewCreated runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var newsFeedAdapter: FeedAdapter
    /**
     * Set in initAdapter and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var headerAdapter: SimpleSocialPanel? = null
    @Inject
    lateinit var imageBOConfigRepo: ImageBoConfigRepo

    /**
     * The factory runs on first access and reads the arguments then; a missing favouriteId becomes
     * an empty string, and getNewsFragmentType needs an attached context because it resolves
     * string resources.
     */
    val viewModel: FeedViewModel by viewModels {
        FavouriteViewModelFactory(arguments?.getString("favouriteId") ?: "", getNewsFragmentType())
    }

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    /**
     * Filled by AndroidSupportInjection in onAttach, before any child fragment asks for it.
     */
    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return childFragmentInjector
    }

    /**
     * A missing name yields an empty string, which getNewsFragmentType maps to FAVOURITE.
     */
    private fun getFragmentName(): String {
        return arguments?.getString("fragmentName") ?: ""
    }

    override fun getHostFragmentManager(): FragmentManager = childFragmentManager

    override fun getHostActivity(): FragmentActivity? = activity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSwipeRefresh()
        initRecyclerView()
        initAdapter()
        observeViewModel()
        listeners()
    }

    private fun listeners() {
        binding.getStartedButton.setOnClickListener(this)
    }

    private val feedObserver = Observer<PagedList<Feed>> { feed ->
        newsFeedAdapter.submitList(feed)
        // Any new result hides the empty text first; a later isLoadedEmpty emission may show it again.
        binding.searchEmptyText.visibility = View.GONE
        // Only the "For you" tab drives the empty view from the list size; other tabs show their
        // empty state from isLoadedEmpty instead. The comparison is against the localized resource
        // string, so the name passed to newInstance must match it exactly.
        if (getFragmentName() == requireContext().getString(NewsFragment2.NewsTab.FOR_YOU.fragmentResNameId)) {
            updateEmptyState(feed.size)
        }
    }

    private fun observeViewModel() {
        viewModel.getPagedList().observe(viewLifecycleOwner, feedObserver)

        // Loading hides the empty view and shows the spinner, Error shows the message and hides
        // the spinner, and any other state only hides the spinner.
        viewModel.getNetworkState().observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState.Loading -> {
                    binding.emptyView.visibility = View.GONE
                    showLoading()
                }
                is UiState.Error -> {
                    ToastHelper.showMessage(state.msg)
                    dismissLoading()
                }
                else -> {
                    dismissLoading()
                }
            }
        }

        viewModel.getIsLoadedEmpty().observe(viewLifecycleOwner) {
            // Non-"For you" tabs show the empty text and icon whenever isLoadedEmpty emits true; a
            // false value leaves the current visibility untouched.
            if (getFragmentName() != requireContext().getString(NewsFragment2.NewsTab.FOR_YOU.fragmentResNameId)) {
                if (it) {
                    binding.searchEmptyText.visibility = View.VISIBLE
                    binding.emptyPartnershipIcon.loadBoImage(imageBOConfigRepo, 0, ImageBoConfigRepo.ImageKey.SNS__FAVORITE_EMPTY)
                }
            }
        }
    }

    private fun initRecyclerView() {
        // Article and video covers open the post, passing an empty source when it is null; the
        // AddMoreHeader row opens favourite selection; any other view type is ignored.
        newsFeedAdapter = FeedAdapter().apply {
            setListener(object : FeedItemClickListener<Feed> {
                override fun onItemClick(item: Feed, view: View, viewType: Int, position: Int) {
                    if (viewType == FeedItemType.ArticleCover.value || viewType == FeedItemType.VideoCover.value) {
                        ChatNavigator.openSimplePost(
                            SimplePost(
                                item.id,
                                item.source ?: "",
                                item.displayTitle,
                                position
                            )
                        )
                    } else if (viewType == FeedItemType.AddMoreHeader.value) {
                        ChatNavigator.openSelectFavorite()
                    }
                }
            })
        }

        binding.newsRecycler.run {
            setHasFixedSize(true)
            adapter = newsFeedAdapter
            // The divider is added only if the drawable resolves; otherwise the list has no
            // decoration.
            val decoration =
                ContextCompat.getDrawable(context, R.drawable.divider_post_item_large)
            if (decoration != null) {
                addItemDecoration(
                    DividerDecoration(decoration)
                )
            }
        }
    }

    private fun initAdapter() {
        // The panel receives this fragment as its host, and the adapter forwards social panel
        // events to it.
        headerAdapter = SimpleSocialPanel(this)
        newsFeedAdapter.setSocialPanelListener(headerAdapter)
    }

    /**
     * Compares the name against localized resource strings, so the first match wins; for example a
     * name equal to the spr_latest string gives LATEST, while an empty or unknown name falls to
     * FAVOURITE.
     */
    private fun getNewsFragmentType(): NewsFragment2.NewsTab {
        return when (getFragmentName()) {
            getString(R.string.spr_epl_news) -> NewsFragment2.NewsTab.EPL
            getString(R.string.spr_for_you) -> NewsFragment2.NewsTab.FOR_YOU
            getString(R.string.spr_latest) -> NewsFragment2.NewsTab.LATEST
            getString(R.string.spr_popular) -> NewsFragment2.NewsTab.POPULAR
            getString(R.string.sns_videos) -> NewsFragment2.NewsTab.VIDEOS
            else -> NewsFragment2.NewsTab.FAVOURITE
        }
    }

    override fun refresh() {
        viewModel.refresh()
    }

    private fun initSwipeRefresh() {
        binding.swipeToRefresh.setColorSchemeResources(
            android.R.color.holo_red_light, android.R.color.holo_green_light,
            android.R.color.holo_blue_bright, android.R.color.holo_red_dark
        )

        binding.swipeToRefresh.setOnRefreshListener {
            // The swipe spinner is cleared at once; loading feedback then comes from the network
            // state observer via showLoading.
            binding.swipeToRefresh.isRefreshing = false
            viewModel.refresh()
        }
    }

    override fun onClick(view: View?) {
        // Only the get-started button is handled; clicks from any other id do nothing.
        when (view?.id) {
            R.id.btn_get_started -> ChatNavigator.openSelectFavorite()
        }
    }

    override fun scrollToTop() {
        // Posted to the recycler with a 100 ms delay rather than run directly, so the scroll runs
        // after work already queued on the view.
        binding.newsRecycler.postDelayed({
            binding.newsRecycler.scrollToPosition(0)
        }, 100)
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so the @Inject fields are set before later
        // lifecycle callbacks read them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // Re-raises the empty text above its siblings every time the fragment resumes.
        binding.searchEmptyText.bringToFront()
    }

    companion object Factory {
        fun newInstance(fragmentName: String, favouriteId: String): NewsFeedFragment2 {
            val fragment = NewsFeedFragment2().apply {
                // These keys must match the ones read by getFragmentName and the viewModel
                // factory.
                arguments = Bundle().apply {
                    putString("fragmentName", fragmentName)
                    putString("favouriteId", favouriteId)
                }
            }
            return fragment
        }
    }

    class FavouriteViewModelFactory(
        private val favouriteId: String,
        private val newsFragmentType: NewsFragment2.NewsTab
    ) :
        ViewModelProvider.Factory {
        /**
         * modelClass is ignored and a FeedViewModel is always returned cast to T, so this factory
         * only works when FeedViewModel is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            FeedViewModel(
                favouriteId,
                newsFragmentType
            ) as T
    }

    /**
     * Called only for the For you tab; a size of 0 shows the empty view with its image, and any
     * positive size hides it.
     */
    private fun updateEmptyState(size: Int) {
        if (size > 0) {
            binding.emptyView.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.VISIBLE
            binding.emptyPartnershipIcon.loadBoImage(imageBOConfigRepo, 0, ImageBoConfigRepo.ImageKey.SNS__FAVORITE_EMPTY)
        }

    }

    override fun onDestroyView() {
        // The panel reference and listener are dropped and the recycler's adapter is cleared
        // before unsubscribe and dismissLoading, all ahead of super.onDestroyView so the binding
        // is still usable.
        headerAdapter = null
        newsFeedAdapter.setSocialPanelListener(null)
        binding.newsRecycler.adapter = null
        newsFeedAdapter.unsubscribe()
        dismissLoading()
        super.onDestroyView()
    }
}
