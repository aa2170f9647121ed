/*
 * Runs the news search screen: a search box, a chip list of past queries, and a paged result list.
 * Picking a result or a link preview stores it in a view model shared across nav_spray_graph and
 * pops back to newSprayFragment. bindViewModel wires everything in a fixed order: adapters, then
 * LiveData observers, then listeners, then the initial load. Queries shorter than three trimmed
 * characters never search; they hide results and show the history chips if there are any.
 */
package com.dorrimex.android.spray.ui.searchnews.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.navGraphViewModels
import androidx.paging.PagedList
import androidx.transition.TransitionInflater
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.searchnews.News
import app.ui.ext.ViewUtils
import app.base.BaseViewModelFragment
import spray.binding.SearchNewsBinding
import no.NewsSelectListener as FeedUiState
import no.NewsPagingAdapter
import fragments.navigateUp
import fragments.popBackStack
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.OnItemClickListener
import history.SearchHistoryItem
import news.preview.UrlPreviewItem
import app.state.ImageStatus
import app.fendabex.SearchNewsViewModel
import app.fendabex.SprayPostViewModel

class SearchNewsFragment : BaseViewModelFragment<SearchNewsViewModel, SearchNewsBinding>(
    inflate = SearchNewsBinding::inflate
), OnItemClickListener, FeedUiState, View.OnClickListener, SearchView.OnQueryTextListener {
    /**
     * Scoped to nav_spray_graph rather than to this fragment, so the News set here is still held
     * after this fragment is popped.
     */
    private val sharedViewModel by navGraphViewModels<SprayPostViewModel>(R.id.nav_spray_graph) {
        provideExtras()
    }

    /**
     * Assigned in setupNewsAdapter, which bindViewModel runs before observeViewModel, so
     * newsPagingObserver never sees it uninitialized.
     */
    private lateinit var newsPagingAdapter: NewsPagingAdapter
    private lateinit var searchHistoryGroupAdapter: GroupAdapter<GroupieViewHolder>

    private val viewModel: SearchNewsViewModel by viewModels {
        provideExtras()
    }

    /**
     * Each new paged list switches the screen from history to results.
     */
    private val newsPagingObserver = Observer<PagedList<News>> { pagingData ->
        ViewUtils.show(binding.rvNews)
        ViewUtils.hide(binding.groupSearch)
        newsPagingAdapter.submitList(pagingData)
    }

    /**
     * On empty results, both the result list and the history group are hidden so only the
     * no-result group shows.
     */
    private val stateObserver = Observer<ImageStatus> { state ->
        // The fourth handler is left at its default
        handleResult(
            state,
            onInitial = { showLoading(); ViewUtils.hide(binding.groupNoResult) },
            onSuccess = {
                dismissLoading()
                ViewUtils.hide(binding.groupNoResult)
            },
            onEmpty = { ViewUtils.hide(binding.rvNews); ViewUtils.hide(binding.groupSearch); ViewUtils.show(binding.groupNoResult) },
            onLoading = { dismissLoading() },
            onFailure = {
                ViewUtils.hide(binding.groupNoResult)
                showError(it.message ?: "")
            }
        )
    }

    private val historyObserver = Observer<List<SearchHistoryItem>> { history ->
        renderHistoryItems(history)
    }

    /**
     * The view model's visibility value is applied to the history group as is.
     */
    private val noResultVisibilityObserver = Observer<Int> { visibility ->
        binding.groupSearch.visibility = visibility
    }

    private fun setupListeners() {
        binding.toolbarBack.setOnClickListener(this)
        binding.txtSearch.setOnQueryTextListener(this)
        binding.txtClear.setOnClickListener(this)
    }

    /**
     * Returning false on every path leaves SearchView to do its default submit handling.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {

        // Trimmed length decides, so "  ab " (2 characters) takes this branch and "abc" reaches
        // the search.
        if ((query ?: "").trim().length < 3) {
            ViewUtils.hide(binding.groupNoResult)
            ViewUtils.hide(binding.rvNews)

            // Without chips the history group would show empty, so it stays hidden.
            if (searchHistoryGroupAdapter.itemCount > 0) {
                ViewUtils.show(binding.groupSearch)
            } else {
                ViewUtils.hide(binding.groupSearch)
            }
            return false
        }
        // The untrimmed query is passed; trimming is used only for the length check.
        viewModel.searchNews2(query ?: "")
        return false
    }

    private fun setupNewsAdapter() {
        newsPagingAdapter = NewsPagingAdapter(this)
        binding.rvNews.adapter = newsPagingAdapter
    }

    private fun observeViewModel() {
        viewModel.historyItemsLiveData.observe(viewLifecycleOwner, historyObserver)
        viewModel.historyVisibilityLiveData.observe(viewLifecycleOwner, noResultVisibilityObserver)
        viewModel.newsPagedList.observe(viewLifecycleOwner, newsPagingObserver)
        viewModel.networkState.observe(viewLifecycleOwner, stateObserver)
    }

    /**
     * Lays out history chips centered and scrollable.
     */
    private fun setupHistory() {
        val layoutManager = ChipsLayoutManager.newBuilder(requireContext())
            .setChildGravity(
                Gravity.CENTER
            ).setScrollingEnabled(true)
            .setOrientation(
                1
            )
            .build()


        searchHistoryGroupAdapter = GroupAdapter<GroupieViewHolder>()
        binding.rvSearchHistory.adapter = searchHistoryGroupAdapter
        binding.rvSearchHistory.layoutManager = layoutManager
        // Chip taps come back through onItemClick.
        searchHistoryGroupAdapter.setOnItemClickListener(this)
    }

    /**
     * Selecting a paged result follows the same path as tapping a UrlPreviewItem.
     */
    override fun onNewsSelected(news: News) {
        sharedViewModel.setNews(news)
        popBackStack(R.id.newSprayFragment)
    }

    override fun onItemClick(item: Item<*>, view: View) {
        when (item) {
            is UrlPreviewItem -> {
                sharedViewModel.setNews(item.toNews())
                popBackStack(R.id.newSprayFragment)
            }
            is SearchHistoryItem ->
                binding.txtSearch.setQuery((item).text, true)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.toolbar_back -> {
                navigateUp()
            }
            R.id.txt_clear -> {
                // Clears the chips at once instead of waiting for historyObserver to deliver an
                // empty list.
                searchHistoryGroupAdapter.clear()
                viewModel.clearHistory()
            }
        }
    }


    private fun renderHistoryItems(items: List<SearchHistoryItem>) {
        // Clearing first makes each update replace the list instead of appending duplicates.
        searchHistoryGroupAdapter.clear()
        searchHistoryGroupAdapter.addAll(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the platform move transition for shared elements entering this screen.
        sharedElementEnterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(
                android.R.transition.move
            )
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Short text only resets the screen; longer text does not search until it is submitted.
        if ((newText ?: "").trim().length < 3) {
            ViewUtils.hide(binding.groupNoResult)
            ViewUtils.hide(binding.rvNews)

            if (searchHistoryGroupAdapter.itemCount > 0) {
                ViewUtils.show(binding.groupSearch)
            } else {
                ViewUtils.hide(binding.groupSearch)
            }
        }
        return false
    }

    /**
     * Observers are attached after both adapters exist, and loading starts last so its first
     * results reach the observers.
     */
    override fun bindViewModel(viewModel: SearchNewsViewModel) {
        setupNewsAdapter()
        setupHistory()
        observeViewModel()
        setupListeners()
        this.viewModel.loadNewsAndHistory()
    }

    override fun createViewModel(): SearchNewsViewModel = viewModel

    companion object
}
