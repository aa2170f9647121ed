/*
 * Shows a paged feed of EplData items in a RecyclerView inside a fragment whose dependencies come
 * from dagger-android injection in onAttach. onViewCreated wires the swipe refresh, the adapter
 * and click handling, then subscribes three observers to NewsViewModel with the view lifecycle, so
 * updates only reach a live view. The paged list goes to the adapter, the load state drives the
 * loading indicator and error toasts, and the loaded-empty flag drives the empty views. The
 * "fragmentName" argument decides which of two empty-state paths applies, so it must be set
 * through newInstance. NewsPage and SocialPanelHost callbacks let the host refresh the feed,
 * scroll it to the top, and reach the child fragment manager and activity.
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
import app.common.DateFormatter
import app.common.image.loadBoImage
import app.news.adapter.EplAdapter
import androidx.paging.PagedList
import app.news.feed2.FeedItemClickListener
import app.news.feed3.NewsViewModel
import app.visibility.NewsPage
import app.network.model.UiState
import app.sheets.BaseViewBindingFragment
import com.dorrimex.android.news.R
import news.binding.NewsDataBinding as SnsFragmentNewsDataBinding
import com.dorrimex.android.news.ui.feed.data.EplData
import common.ui.ToastHelper
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import feed.FeedItemType
import javax.inject.Inject
import navigation.ChatNavigator
import spray.interact.SocialPanelActions
import ui.decoration.DividerDecoration

class NewsFeedFragment : BaseViewBindingFragment<SnsFragmentNewsDataBinding>(
    SnsFragmentNewsDataBinding::inflate), NewsPage,
    SocialPanelActions.SocialPanelHost, View.OnClickListener, HasAndroidInjector {


    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var imageBOConfigRepo: ImageBoConfigRepo

    private lateinit var eplNewsFeedAdapter:EplAdapter
    /**
     * Observers are kept as fields so the same instances are registered each time a view is
     * created; the viewLifecycleOwner removes them when the view is destroyed.
     */
    private val newsObserver = Observer<PagedList<EplData>> { showNewsList(it) }
    private val emptyStateObserver = Observer<Boolean> { updateFavouriteEmptyState(it) }
    private val loadStateObserver = Observer<UiState> { state -> handleUiState(state) }
    /**
     * The factory below ignores the requested class, so this delegate only works for
     * NewsViewModel.
     */
    private val viewModel: NewsViewModel by viewModels { NewsViewModelFactory() }
    private val fragmentName: String
        get() = arguments?.getString("fragmentName") ?: ""
    companion object {

        /**
         * Only fragmentName is stored in the arguments; favouriteId is not put into the Bundle.
         */
        fun newInstance(fragmentName: String, favouriteId: String): NewsFeedFragment{
            val fragment = NewsFeedFragment()
            val args = Bundle()
            args.putString("fragmentName", fragmentName)
            fragment.arguments = args
            return fragment
        }
    }
    override fun refresh() {
        viewModel.refresh()
    }

    override fun getHostFragmentManager(): FragmentManager {
        return childFragmentManager
    }

    override fun scrollToTop() {
        // The scroll is posted with a 100 ms delay rather than run at once.
        binding.newsRecycler.postDelayed({ scrollRecyclerToTop() }, 100)
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return childFragmentInjector
    }

    override fun getHostActivity(): FragmentActivity? {
        return activity
    }


    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are set before any later
        // lifecycle code reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

    }

    override fun onClick(v: View?) {
        // Only the btn_get_started id is handled; clicks from any other view, or a null view, do
        // nothing.
        when (v?.id) {
            R.id.btn_get_started -> {
                ChatNavigator.openSelectFavorite()
            }
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter stops the destroyed RecyclerView from keeping a reference to it;
        // setupRecycler makes a new adapter for the next view.
        binding.newsRecycler.adapter = null
        dismissLoading()
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()
        // Raises searchEmptyText above its siblings, so it is drawn on top each time the fragment
        // resumes.
        binding.searchEmptyText.bringToFront()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the observers start, because a cached paged list may be
        // delivered at once and showNewsList submits it to eplNewsFeedAdapter.
        setupSwipeRefresh()
        setupRecycler()
        observeViewModel()
        setupClickListeners()
    }

    private  fun setupClickListeners(){
        binding.getStartedButton.setOnClickListener(this)
    }
    private fun observeViewModel() {
        with(viewModel) {
            getPagedList().observe(viewLifecycleOwner, newsObserver)
            getNetworkState().observe(viewLifecycleOwner, loadStateObserver)
            getIsLoadedEmpty().observe(viewLifecycleOwner, emptyStateObserver)
        }
    }

    class NewsViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Every call returns a new NewsViewModel without arguments, whatever modelClass is
            // requested.
            return NewsViewModel() as T
        }
    }

    private fun handleUiState(state: UiState) {
        // Loading shows the indicator; Error shows its message and then hides it; any other state
        // only hides it.
        when (state) {
            is UiState.Loading -> showLoading()
            is UiState.Error -> {
                ToastHelper.showMessage(state.msg)
                dismissLoading()
            }
            else -> {
                dismissLoading()
            }
        }
    }
    private fun setupRecycler(){
        eplNewsFeedAdapter = EplAdapter()
        eplNewsFeedAdapter.setListener(object : FeedItemClickListener<EplData> {
            override fun onItemClick(item: EplData, view: View, itemType: Int, position: Int) {
                // Builds the detail title from the item title, a separator and the formatted start
                // date, for example "Match - " followed by DateFormatter's month-day text.
                val title = "${item.title} - ${DateFormatter.formatMonthDay(item.startTime)}"
                // Item types with no branch here do nothing when tapped.
                when (itemType) {
                    FeedItemType.EplNoSocialPanelWithBottomSpace.value -> {
                        ToastHelper.showToast(getString(R.string.sns_coming_soon))
                    }
                    FeedItemType.EplLiveStreaming.value -> {
                        // A live item with a null or empty entryUrl is ignored.
                        if (!item.entryUrl.isNullOrEmpty()) {
                            ChatNavigator.openEplVideoDetail(item.entryUrl,title,item.startTime,item.endTime)
                        }
                    }
                    FeedItemType.EplVod.value,
                    FeedItemType.EplVodNew.value -> {
                        // Prefer the playback url and fall back to the entry url
                        val playbackUrl = item.playbackUrl
                        // With an empty playbackUrl and an entryUrl of "u", videoUrl becomes "u";
                        // when both are empty it is null and no screen opens.
                        val videoUrl = if (!playbackUrl.isNullOrEmpty()) {
                            playbackUrl
                        } else if (!item.entryUrl.isNullOrEmpty()) {
                            item.entryUrl
                        } else {
                            null
                        }
                        if (!videoUrl.isNullOrEmpty()) {
                            ChatNavigator.openEplVideoDetail(videoUrl, title, item.startTime,item.endTime)
                        }
                    }
                }
            }
        })
        binding.newsRecycler.apply {
            // Tells the RecyclerView that adapter content changes will not change its own size.
            setHasFixedSize(true)
            adapter = eplNewsFeedAdapter
            val dividerDrawable = ContextCompat.getDrawable(
                this.context,
                R.drawable.divider_post_item_large
            )
            // If the drawable cannot be loaded, the list is shown without dividers.
            dividerDrawable?.let {
                addItemDecoration(DividerDecoration(it))
            }
        }
    }
    private fun setupSwipeRefresh() {
        binding.swipeToRefresh.apply {
            setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_red_dark
            )
            setOnRefreshListener { refreshFeed() }
        }
    }
    private fun refreshFeed() {
        // The swipe spinner is cleared at once; loading progress is then shown through the
        // UiState.Loading branch of handleUiState.
        binding.swipeToRefresh.isRefreshing = false
        viewModel.refresh()
    }
    private fun scrollRecyclerToTop(){
        // Back to the first item of the list
        binding.newsRecycler.scrollToPosition(0)
    }
    private fun updateFavouriteEmptyState(isEmpty: Boolean) {
        // Runs only outside the "For you" tab, which uses updateEmptyState instead. The flag
        // passed in comes from isLoadedEmpty, so the text shows when a load ended with an empty list.
        if (fragmentName != requireContext().getString(NewsFragment2.NewsTab.FOR_YOU.fragmentResNameId)) {
            if (isEmpty) {
                binding.searchEmptyText.visibility = View.VISIBLE
                // The empty icon is loaded from the image config repo under the
                // SNS__FAVORITE_EMPTY key, the same key used in updateEmptyState.
                binding.emptyPartnershipIcon.loadBoImage(imageBOConfigRepo, 0, ImageBoConfigRepo.ImageKey.SNS__FAVORITE_EMPTY)
            } else {
                binding.searchEmptyText.visibility = View.GONE
            }
        }
    }
    private fun showNewsList(pagedList: PagedList<EplData>){
        eplNewsFeedAdapter.submitList(pagedList)
        // Only the "For you" tab derives its empty view from the submitted list size; other tabs
        // react to isLoadedEmpty in updateFavouriteEmptyState.
        if (fragmentName == requireContext().getString(NewsFragment2.NewsTab.FOR_YOU.fragmentResNameId)) {
            // PagedList.size counts placeholders as well as loaded items.
            updateEmptyState(pagedList.size)
        }
    }

    private fun updateEmptyState(itemCount: Int){
        // A count of 0 shows emptyView and loads its icon, while any positive count hides it; this
        // tab never touches searchEmptyText.
        if (itemCount > 0) {
            binding.emptyView.visibility = View.GONE
        }else{
            binding.emptyView.visibility = View.VISIBLE
            binding.emptyPartnershipIcon.loadBoImage(imageBOConfigRepo, 0, ImageBoConfigRepo.ImageKey.SNS__FAVORITE_EMPTY)
        }
    }
}
