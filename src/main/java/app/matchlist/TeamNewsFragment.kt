/*
 * Shows a paged list of news items for one team, with pull-to-refresh, an empty view, a loading
 * indicator and per-item social panel actions. A nested factory builds the NewsListViewModel from
 * the TEAM_ID argument and a fixed list ID. onViewCreated wires up the swipe refresh, the adapter
 * and the social panel listener, then starts observing. Pages from the view model's pagedList go
 * to the adapter, and its state LiveData drives the empty view and the loading indicator.
 * onDestroyView drops the listener and detaches the adapter before calling super.
 */
package app.matchlist

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.livescore.viewmodel.NewsListViewModel
import app.network.model.UiState
import app.sheets.BaseViewBindingFragment
import app.ui.binding.VideoDataFragmentBinding
import app.ui.ext.ViewUtils
import com.dorrimex.android.common.data.SimplePost
import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.ui.list.data.NewsData
import common.ui.ToastHelper
import androidx.paging.PagedList
import navigation.ChatNavigator
import app.visibility.NewsPage
import news.ui.OnNewsItemClickListener
import spray.interact.SocialPanelActions
import ui.decoration.DividerDecoration
import ui.pager.NewsFeedAdapter

@Suppress("DEPRECATION")
class TeamNewsFragment
    : BaseViewBindingFragment<VideoDataFragmentBinding>(VideoDataFragmentBinding::inflate),
    NewsPage, SocialPanelActions.SocialPanelHost {

    companion object {

        /**
         * Fixed list ID passed, together with the team ID, to every NewsListViewModel this
         * fragment creates.
         */
        private const val SPECIAL_NEWS_LIST_ID = 30011
    }

    // ------------------------------------------------------------------
    // -------- 视图与数据绑定相关实例
    // ------------------------------------------------------------------

    // -------- 视图实例
    private lateinit var newsFeedAdapter: NewsFeedAdapter
    private lateinit var emptyView: LinearLayout
    // Set in setupLoadMore and cleared in onDestroyView, so it only lives as long as the view.
    private var loadMoreListener: SocialPanelActions? = null

    // -------- 数据绑定和状态分离，MVVM实现，将视图与数据分离开
    private val viewModel: NewsListViewModel by viewModels {
        // viewModels calls this factory lazily on first access, which happens in observeViewModel,
        // so the arguments are read at that point.
        TeamViewModelFactory(arguments?.getString("TEAM_ID") ?: "")
    }

    // Kept as fields so the same instances are registered each time a view is created; observing
    // with viewLifecycleOwner removes them when that view is destroyed.
    private val newsObserver = Observer<PagedList<NewsData>> { pageResult ->

        submitNews(pageResult)
    }

    private val stateObserver = Observer<UiState> { uiState ->

        applyState(uiState)
    }

    class TeamViewModelFactory(
        val teamId: String
    ) : ViewModelProvider.Factory {

        /**
         * Builds the view model from the stored team ID and the fixed list ID; the cast is
         * unchecked because the return type is generic.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return NewsListViewModel(teamId, SPECIAL_NEWS_LIST_ID) as T
        }
    }

    // ------------------------------------------------------------------
    // -------- 实现视图和数据的桥接的核心方法
    // ------------------------------------------------------------------

    // 下拉刷新回调
    private fun refreshNews() {
        // Clears the swipe spinner at once; any later loading feedback comes only from the state
        // observer's showLoading and dismissLoading calls.
        binding.swipeToRefresh.isRefreshing = false
        // 重新加载数据
        viewModel.refresh()
    }

    // 列表滚动回顶部
    private fun scrollListToTop() {
        binding.rvVideos.scrollToPosition(0)
    }

    // 提交新的数据给适配器
    private fun submitNews(pageResult: PagedList<NewsData>) {

        // Each emission replaces the list the adapter is showing.
        newsFeedAdapter.submitList(pageResult)
    }

    // 新闻列表视图的对外状态展示
    private fun applyState(uiState: UiState) {
        // Loading and Loaded hide the empty view and Idle shows it, while Error and any other
        // state only dismiss loading.
        when (uiState) {
            is UiState.Loading -> {
                ViewUtils.hide(emptyView)
                showLoading()
            }

            // 空数据展示
            is UiState.Idle -> {
                dismissLoading()
                ViewUtils.show(emptyView)
            }

            // 新数据载入
            is UiState.Loaded -> {
                dismissLoading()
                emptyView.visibility = View.GONE
            }

            is UiState.Error -> {
                // Error leaves the empty view as it was, so whatever Loading or Idle last set
                // stays on screen.
                ToastHelper.showMessage(uiState.msg)

                dismissLoading()
            }

            else -> {
                dismissLoading()
            }
        }
    }

    // ------------------------------------------------------------------
    // -------- 实现视图和数据的桥接的接口回调
    // ------------------------------------------------------------------

    // ——————— NewsPage ———————

    override fun refresh() {
        // Unlike refreshNews, this path does not touch the swipe spinner.
        viewModel.refresh()
    }

    // ——————— SocialPanelHost ———————

    override fun getHostFragmentManager() = childFragmentManager
    // Returns null when the fragment is not attached.
    override fun getHostActivity() = activity

    // ------------------------------------------------------------------
    // -------- 页面销毁时的清理
    // ------------------------------------------------------------------

    // 随着视图销毁解除对应的 接口 和 适配器
    override fun onDestroyView() {
        // Drops both references to the SocialPanelActions built with this fragment, so the adapter
        // cannot call back into it after the view is gone.
        loadMoreListener = null
        newsFeedAdapter.setSocialPanelListener(null)

        // binding is still usable here because super.onDestroyView is called last.
        binding.rvVideos.adapter = null
        newsFeedAdapter.unsubscribe()

        dismissLoading()

        super.onDestroyView()
    }

    // ------------------------------------------------------------------
    // -------- 实现视图的初始化配置
    // ------------------------------------------------------------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ---------------- 绑定控制器对象
        emptyView = view.findViewById(R.id.slc_empty)

        // Order matters: setupLoadMore needs the adapter that setupRecyclerView creates, and
        // observers come last so that submitNews never runs before the adapter exists.
        setupSwipeRefresh()
        setupRecyclerView()
        setupLoadMore()

        observeViewModel()
    }

    // ---------------- 绑定观察者对象

    private fun observeViewModel() {

        viewModel.pagedList.observe(viewLifecycleOwner, newsObserver)
        viewModel.state.observe(viewLifecycleOwner, stateObserver)
    }

    // 设置 RecyclerView 和适配器
    private fun setupRecyclerView() {
        newsFeedAdapter = NewsFeedAdapter().apply {
            // ---------------- 点击监听：跳转到帖子页
            setHolderCallback(object : OnNewsItemClickListener {
                override fun onItemClick(data: NewsData, view: View, position: Int) {

                    // A null source or title becomes an empty string, so SimplePost always
                    // receives non-null values, along with the clicked position.
                    ChatNavigator.openSimplePost(SimplePost(data.id, data.source ?: "", data.title ?: "", position))
                }
            })
        }

        // ---------------- 设置Adapter
        binding.rvVideos.apply {
            setHasFixedSize(true)
            adapter = newsFeedAdapter

            // The divider is added only if the drawable resolves; otherwise the list has no
            // decoration.
            androidx.core.content.ContextCompat.getDrawable(context, R.drawable.divider_post_item_large)
                ?.let { addItemDecoration(DividerDecoration(it)) }
        }
    }

    // 绑定社交面板操作
    private fun setupLoadMore() {
        loadMoreListener = SocialPanelActions(this)
        newsFeedAdapter.setSocialPanelListener(loadMoreListener)
    }

    private fun setupSwipeRefresh() {
        binding.swipeToRefresh.setColorSchemeResources(
            android.R.color.holo_red_light, android.R.color.holo_green_light,
            android.R.color.holo_blue_bright, android.R.color.holo_red_dark
        )
        binding.swipeToRefresh.setOnRefreshListener {

            refreshNews()
        }
    }

    override fun scrollToTop() {
        // The scroll runs 100 ms later on the RecyclerView's message queue instead of immediately.
        binding.rvVideos.postDelayed({ scrollListToTop() }, 100)
    }
}
