/*
 * A search results page shows paged results for one search type, picked by matching the lowercased
 * "fragmentName" argument against SearchType values. Query strings come from the activity-scoped
 * suggestion view model and start a search on the fragment-scoped results view model. Results and
 * the no-results flag return through observers that are attached only while the view is resumed,
 * while a network-state observer shows and hides loading. Adapter clicks are routed by view type
 * to spray details, post openers, profiles or a type selection. onViewCreated must call
 * setupAdapter before observeViewModels, since the observers use the adapter.
 */
package com.dorrimex.android.news.ui.feed.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import app.common.Throttler
import app.common.UrlOpener
import app.feed.model.SearchType
import app.news.feed3.SearchResultsViewModel
import app.news.feed3.SearchSuggestionViewModel
import app.search.item.HeaderItem
import app.search.item.SearchItem
import app.search.item.SearchNewsItem
import app.search.item.SearchSprayItem
import app.search.item.SearchViewType
import app.sheets.BaseViewBindingFragment
import app.spray.listener.SprayActionListener
import app.ui.ext.hide
import app.ui.ext.show
import com.dorrimex.android.common.data.SimplePost
import news.binding.SearchDataBinding as SnsFragmentSearchDataBinding
import com.dorrimex.android.spray.ui.feed.activity.SprayDetailActivity
import com.dorrimex.android.spray.ui.feed.widget.SearchPostDetails
import common.ui.ToastHelper
import navigation.ChatNavigator
import app.visibility.NewsPage
import newsearch.ItemClickListener
import newsearch.SearchResultsAdapter
import app.state.ImageStatus
import spray.interact.SocialPanelActions
import spray.model.PostType
import androidx.paging.PagedList
import java.util.Locale

class SearchDataFragment : BaseViewBindingFragment<SnsFragmentSearchDataBinding>(SnsFragmentSearchDataBinding::inflate), NewsPage,
    SocialPanelActions.SocialPanelHost {
    /**
     * Assigned in setupAdapter, so any observer that calls submitList before setupAdapter has run
     * would throw on an uninitialized property.
     */
    private lateinit var searchFeedAdapter: SearchResultsAdapter

    private val searchViewModel by viewModels<SearchResultsViewModel>()
    /**
     * Scoped to the activity, so sibling pages share the same suggestions, messages and selected
     * type.
     */
    private val feedViewModel by activityViewModels<SearchSuggestionViewModel>()

    /**
     * Each observer is held in a field so ON_PAUSE can remove the exact instance that ON_RESUME
     * added; a fresh lambda per observe call could not be removed.
     */
    private val pagingObserver = Observer<PagedList<SearchItem>> { onPagingData(it) }
    private val noResultsObserver = Observer<Boolean> { updateEmptyState(it) }
    private val queryObserver = Observer<String> { submitQuery(it) }
    private val stateObserver = Observer<ImageStatus> { handleState(it) }

    companion object {
        /**
         * The name is later lowercased and matched to a SearchType value, so "Video" selects the
         * type whose value is "video".
         */
        fun newInstance(fragmentName: String): SearchDataFragment {
            val fragment = SearchDataFragment()
            val args = Bundle().apply {
                putString("fragmentName", fragmentName)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun getHostActivity(): FragmentActivity? = activity

    /**
     * The child manager, not the activity's, hosts whatever the social panel opens from this page.
     */
    override fun getHostFragmentManager(): FragmentManager = childFragmentManager


    /**
     * With no arguments this returns an empty string instead of null.
     */
    fun getFragmentName(): String = arguments?.getString("fragmentName") ?: ""

    private fun setupAdapter() {
        searchFeedAdapter = SearchResultsAdapter()
        searchFeedAdapter.setClickListener(object : ItemClickListener {
                override fun onItemClick(item: SearchItem, view: View, viewType: Int, position: Int) {
                    // Each branch casts the item to the class that its view type implies, so a
                    // mismatched pairing would throw ClassCastException; unmatched view types are
                    // ignored.
                    if (viewType == SearchViewType.SPRAY.viewType) {
                        val t = item as SearchSprayItem
                        SprayDetailActivity.launch(requireContext(), t.id)
                    } else if (viewType == SearchViewType.VIDEO.viewType) {
                        val t = item as SearchNewsItem
                        // Opened with an empty title and position -1, with only the id and
                        // PostType source identifying the post.
                        ChatNavigator.openSimplePost(
                            SimplePost(
                                id = t.id,
                                source = PostType.VIDEO.value,
                                title = "",
                                position = -1
                            )
                        )
                    } else if (viewType == SearchViewType.ARTICLE.viewType) {
                        val t = item as SearchNewsItem
                        ChatNavigator.openSimplePost(
                            SimplePost(
                                id = t.id,
                                source = PostType.ARTICLE.value,
                                title = "",
                                position = -1
                            )
                        )
                    }
                    else if(viewType == SearchViewType.HEADER.viewType) {
                        val t = item as HeaderItem
                        // A header click changes the shared selected type, which other pages
                        // observing feedViewModel can react to.
                        feedViewModel.selectType(t.type)
                    }
                }

            })

            searchFeedAdapter.setPostDetailsListener(object : SearchPostDetails.SelectionListener {

                override fun onResult(userId: String) {
                    ChatNavigator.openProfile(userId)
                }
            })

        searchFeedAdapter.setActionListener(object : SprayActionListener {
            // One Throttler per listener instance gates every onError call, so rapid repeats do
            // not each open a URL.
            private val throttler = Throttler()
            override fun onInfo(text: String) {
                // The whole text is forwarded; an empty string forwards an empty string.
                feedViewModel.setMessage(text)
            }

            override fun onWarning(sprayId: String) {
                SprayDetailActivity.launch(requireContext(), sprayId)
            }

            override fun onError(text: String) {
                throttler.throttle {
                    UrlOpener.openUrl(requireContext(), text, childFragmentManager)
                }
            }
        })

            binding.rvSearch.setHasFixedSize(true)
            binding.rvSearch.adapter = searchFeedAdapter
        }

    private fun observeViewModels() {
        // Results and noResults are observed only between ON_RESUME and ON_PAUSE of the view
        // lifecycle, so paging updates and empty-state toggles stop while the page is paused; they
        // are re-attached on each resume.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {

            // Observing again with the same observer and owner is allowed by LiveData, and the
            // latest value is redelivered on each resume.
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                searchViewModel.results
                    .observe(viewLifecycleOwner, pagingObserver)
                searchViewModel.noResults
                        .observe(viewLifecycleOwner, noResultsObserver)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onRemove() {
                searchViewModel.results.removeObserver(pagingObserver)
                searchViewModel.noResults.removeObserver(noResultsObserver)
            }
        })
        // These two stay attached for the whole view lifecycle, so new queries still start
        // searches while the page is paused, and their results appear on resume.
        searchViewModel.networkState.observe(viewLifecycleOwner, stateObserver)
        feedViewModel.suggestions.observe(viewLifecycleOwner, queryObserver)
    }

    private fun handleState(state: ImageStatus) {
        // Idle shows loading; Error shows the throwable's message and then hides loading; any
        // other state only hides it.
        if (state is ImageStatus.Idle) {
            showLoading()
        } else if (state is ImageStatus.Error) {
            ToastHelper.showMessage(state.throwable.message)
            dismissLoading()
        } else {
            dismissLoading()
        }
    }

    /**
     * Any delivered page makes the list visible, overriding the empty view set by noResults.
     */
    private fun onPagingData(it: PagedList<SearchItem>) {
        searchFeedAdapter.submitList(it)
        binding.rvSearch.show()
        binding.snsEmptySearch.hide()
    }
    /**
     * With no results, the list is hidden and the empty view shown; otherwise the list is
     * shown.
     */
    private fun updateEmptyState(noResults: Boolean) {
        if (noResults) {
            binding.rvSearch.hide()
            binding.snsEmptySearch.show()
        } else {
            binding.rvSearch.show()
            binding.snsEmptySearch.hide()
        }
    }

    private fun submitQuery(it: String) {
        // Both views are hidden so the previous list or empty view is not shown until new paging
        // data or a noResults value arrives.
        binding.rvSearch.hide()
        binding.snsEmptySearch.hide()
        // Inside the lambda, it is the SearchType; outside, it is still the query. first throws
        // NoSuchElementException when no value matches, for example when arguments are missing.
        val searchType = SearchType.values().first { it.value == getFragmentName().lowercase(Locale.getDefault()) }
        searchViewModel.search(searchType, it)
    }

    override fun scrollToTop() {
        // The scroll is posted with a 100 ms delay instead of running at once, so it runs after
        // work already queued on the view.
        binding.rvSearch.postDelayed({
            binding.rvSearch.scrollToPosition(0)
        }, 100)
    }

    override fun refresh() {
        // no-op
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        observeViewModels()
    }

    override fun onResume() {
        super.onResume()
        // The empty view is raised in z-order on each resume, so it is drawn above the list when
        // both overlap.
        binding.snsEmptySearch.bringToFront()
    }

    override fun onDestroyView() {
        // Loading is dismissed before super tears the view down, so no indicator outlives the
        // page.
        dismissLoading()
        super.onDestroyView()
    }
}
