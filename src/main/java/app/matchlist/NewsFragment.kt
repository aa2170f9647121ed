/*
 * Shows a paged news feed with swipe-to-refresh, an empty view and a loading indicator, all driven
 * by NewsListViewModel. The view model's paged list passes through newsObserver into
 * NewsFeedAdapter. Its UiState stream switches the loading indicator and the empty view. Views
 * must be bound before the setup steps run, and onDestroyView releases the tracker and adapter
 * links that setup created.
 */
package app.matchlist

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.livescore.viewmodel.NewsListViewModel
import app.network.model.UiState
import app.sheets.BaseFragment
import app.ui.ext.ViewUtils
import common.ui.ToastHelper
import com.dorrimex.android.common.data.SimplePost
import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.ui.list.data.NewsData
import navigation.ChatNavigator
import app.visibility.NewsPage
import news.ui.OnNewsItemClickListener
import spray.interact.SocialPanelActions
import ui.decoration.DividerDecoration
import ui.pager.NewsFeedAdapter
import androidx.paging.PagedList

class NewsFragment : BaseFragment(R.layout.slc_fragment_news),
    NewsPage,
    SocialPanelActions.SocialPanelHost {

    private lateinit var swipeToRefresh: SwipeRefreshLayout
    private lateinit var recyclerNews: RecyclerView
    private lateinit var emptyView: LinearLayout
    private lateinit var newsFeedAdapter: NewsFeedAdapter
    /**
     * Nullable so onDestroyView can drop it. It is set only between setupImpressionTracker and
     * onDestroyView.
     */
    private var impressionTracker: SocialPanelActions? = null

    // The team id takes precedence; the league id is the fallback.
    private val viewModel: NewsListViewModel by viewModels {
        // With no arguments, or with neither key present, the view model is created with an empty
        // id.
        NewsViewModelFactory(
            arguments?.getString("TEAM_ID") ?: arguments?.getString("LEAGUE_ID") ?: ""
        )
    }

    override fun refresh() {
        viewModel.refresh()
    }

    /**
     * Social panel actions get this fragment's child manager, not the activity's.
     */
    override fun getHostFragmentManager(): FragmentManager = childFragmentManager

    override fun getHostActivity(): FragmentActivity? = activity

    override fun scrollToTop() {
        // Waits 100 ms on the recycler's message queue instead of scrolling at once. It needs
        // recyclerNews bound, so it must not be called before onViewCreated.
        recyclerNews.postDelayed({
            scrollRecyclerToTop()
        }, 100)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding comes first because every later setup step reads the lateinit views. The tracker
        // setup also needs the adapter that setupRecyclerView builds.
        bindViews(view)
        setupSwipeRefresh()
        setupRecyclerView()
        setupImpressionTracker()
        observeViewModel()
    }

    private fun setupRecyclerView() {
        newsFeedAdapter = NewsFeedAdapter()

        newsFeedAdapter.setHolderCallback(object : OnNewsItemClickListener {
            override fun onItemClick(
                item: NewsData,
                view: View,
                position: Int
            ) {
                // A null source becomes an empty string, and the clicked adapter position is
                // passed along with the post.
                ChatNavigator.openSimplePost(
                    SimplePost(
                        item.id,
                        item.source ?: "",
                        item.getDisplayTitle(),
                        position
                    )
                )
            }
        })

        // Tells the RecyclerView that its own size does not depend on changes to the adapter's
        // content.
        recyclerNews.setHasFixedSize(true)
        recyclerNews.adapter = newsFeedAdapter

        // The divider is added only when the drawable resolves to a non-null value.
        ContextCompat.getDrawable(
            recyclerNews.context,
            R.drawable.divider_post_item_large
        )?.let {
            recyclerNews.addItemDecoration(DividerDecoration(it))
        }
    }

    private fun setupImpressionTracker() {
        impressionTracker = SocialPanelActions(this)
        // The adapter forwards social panel events to this tracker, which uses this fragment as
        // its host.
        newsFeedAdapter.setSocialPanelListener(impressionTracker)
    }

    private fun setupSwipeRefresh() {
        swipeToRefresh.setColorSchemeResources(
            android.R.color.holo_red_light,
            android.R.color.holo_green_light,
            android.R.color.holo_blue_bright,
            android.R.color.holo_red_dark
        )

        swipeToRefresh.setOnRefreshListener {
            onSwipeRefresh()
        }
    }

    private fun bindViews(view: View) {
        swipeToRefresh = view.findViewById(R.id.swipe_to_refresh)
        recyclerNews = view.findViewById(R.id.rv_news)
        emptyView = view.findViewById(R.id.slc_empty)
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner removes both observers when the view is destroyed, so
        // a recreated view does not get duplicate deliveries.
        viewModel.pagedList.observe(
            viewLifecycleOwner,
            newsObserver
        )
        viewModel.state.observe(
            viewLifecycleOwner,
            stateObserver
        )
    }


    /**
     * Kept as fields, so the same observer instances are reused each time a view is created.
     */
    private val newsObserver = Observer<PagedList<NewsData>> {
        onNewsChanged(it)
    }

    private val stateObserver = Observer<UiState> {
        onStateChanged(it)
    }


    private fun onSwipeRefresh() {
        // The swipe spinner is stopped at once, and loading feedback then comes from the Loading
        // state branch.
        swipeToRefresh.isRefreshing = false
        viewModel.refresh()
    }

    private fun onNewsChanged(result: PagedList<NewsData>) {
        newsFeedAdapter.submitList(result)
    }

    private fun onStateChanged(state: UiState) {
        when (state) {
            is UiState.Idle -> {
                dismissLoading()
                ViewUtils.show(emptyView)
            }

            is UiState.Error -> {
                // Error leaves the empty view as it was and only shows the message.
                ToastHelper.showMessage(state.msg)
                dismissLoading()
            }

            is UiState.Loading -> {
                ViewUtils.hide(emptyView)
                showLoading()
            }

            is UiState.Loaded -> {
                dismissLoading()
                emptyView.visibility = View.GONE
            }

            else -> dismissLoading()
        }
    }

    private fun scrollRecyclerToTop() {
        recyclerNews.scrollToPosition(0)
    }


    override fun onDestroyView() {
        // The adapter's listener is cleared as well, because the adapter field outlives the view
        // on this fragment instance.
        impressionTracker = null
        newsFeedAdapter.setSocialPanelListener(null)


        // Detaching the adapter first means the recycler no longer holds it. dismissLoading covers
        // a load that is still in progress.
        recyclerNews.adapter = null
        newsFeedAdapter.unsubscribe()
        dismissLoading()
        super.onDestroyView()
    }

    class NewsViewModelFactory(private val id: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Always builds NewsListViewModel whatever modelClass is requested, so the unchecked
            // cast holds only for that class. The second argument is fixed.
            return NewsListViewModel(id, 30010) as T
        }
    }

    companion object

}
