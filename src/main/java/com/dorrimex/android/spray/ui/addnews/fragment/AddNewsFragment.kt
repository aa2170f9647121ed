/*
 * Shows a paged list of news items and lets the user pick one. The chosen item is stored in the
 * navigation-graph-scoped SprayPostViewModel before the fragment navigates back. bindViewModel
 * sets up the list adapter, the LiveData observers and the click listeners. The paged-list
 * observer feeds the adapter, and the network-state observer drives the loading indicator and the
 * empty list.
 */
package com.dorrimex.android.spray.ui.addnews.fragment

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.navGraphViewModels
import androidx.paging.PagedList
import spray.binding.AddNewsBinding
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.searchnews.News
import fragments.navigate
import fragments.navigateUp
import app.state.ImageStatus
import no.NewsPagingAdapter
import no.NewsSelectListener
import app.ui.ext.ViewUtils
import app.fendabex.NewsListViewModel
import app.fendabex.SprayPostViewModel
import app.base.BaseViewModelFragment

class AddNewsFragment :
    BaseViewModelFragment<NewsListViewModel, AddNewsBinding>(AddNewsBinding::inflate),
    NewsSelectListener, View.OnClickListener {

    private val viewModel by viewModels<NewsListViewModel> { viewModelFactory }

    @get:JvmName("sharedPostViewModel")
    private val sharedViewModel by navGraphViewModels<SprayPostViewModel>(R.id.nav_spray_graph) { viewModelFactory }
    private lateinit var newsPagingAdapter: NewsPagingAdapter

    private val pagingObserver: Observer<PagedList<News>> = Observer {
        submitPagingData(it)
    }

    private fun submitPagingData(it: PagedList<News>) {
        // Each new list resets the scroll position to the top before it is shown.
        ViewUtils.scrollToTop(binding.rvNews)
        newsPagingAdapter.submitList(it)
    }


    private val loadStateObserver: Observer<ImageStatus> = Observer {
        showLoadState(it)
    }

    private fun showLoadState(it: ImageStatus) {
        // An empty result hides the list, and an error only dismisses the loading indicator.
        handleNetworkState(
            it,
            ::showLoading,
            ::dismissLoading,
            onEmpty = { ViewUtils.hide(binding.rvNews) },
            onError = ::dismissLoading
        )
    }

    override fun onNewsSelected(news: News) {
        getSharedViewModel().setNews(news)
        navigateUp()
    }

    override fun onClick(v: View?) {
        // A null view matches no branch and is ignored.
        when (v?.id) {
            R.id.toolbar_cancel -> {
                navigateUp()
            }

            R.id.txt_search -> {
                // The search field is passed as a shared element under the transition name from
                // shared_search_transition.
                navigate(
                    R.id.searchNewsFragment,
                    FragmentNavigatorExtras(binding.txtSearch to getString(R.string.shared_search_transition))
                )
            }
        }
    }

    override fun bindViewModel(viewModel: NewsListViewModel) {
        // The adapter is created before the observers are registered, because the paging observer
        // submits to the lateinit adapter.
        setupRecyclerView()
        observeViewModel()
        bindClickListeners()
    }

    override fun createViewModel(): NewsListViewModel {
        return getNewsViewModel()
    }

    private fun getNewsViewModel(): NewsListViewModel {
        return viewModel
    }

    private fun getSharedViewModel(): SprayPostViewModel {
        return sharedViewModel
    }

    private fun bindClickListeners() {
        binding.toolbarCancel.setOnClickListener(this)
        binding.txtSearch.setOnClickListener(this)
    }

    private fun observeViewModel() {
        getNewsViewModel().also { vm ->
            vm.newsPagedList.observe(viewLifecycleOwner, pagingObserver)
            vm.networkState.observe(viewLifecycleOwner, loadStateObserver)
        }
    }

    private fun setupRecyclerView() {
        newsPagingAdapter = NewsPagingAdapter(this)
        binding.rvNews.adapter = newsPagingAdapter
    }

}
