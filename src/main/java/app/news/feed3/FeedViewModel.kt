/*
 * Picks a paging source factory for the given news tab and exposes the paged feed, the current
 * load state and an empty-result flag. The first init picks the factory and the second builds the
 * LiveData from it. The second block reads newsFactory, so the two must stay in this order.
 * refresh invalidates the factory so that a fresh source is built, and networkState follows that
 * source through switchMap with the mapper that matches the factory type. favouriteId is used only
 * by the FAVOURITE tab.
 */
package app.news.feed3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import viewmodel.BaseViewModel
import com.dorrimex.android.news.ui.feed.data.Feed
import app.newsfeed.FavouriteFeedDataSource
import app.newsfeed.FavouriteFeedFactory
import app.newsfeed.FeedDataSource
import app.newsfeed.FeedDataSource2
import app.newsfeed.FeedPagingSource
import app.newsfeed.FeedPagingSourceFactory
import app.newsfeed.FeedSourceFactory
import app.newsfeed.FavouriteFeedPagedDataSource
import app.newsfeed.FilteredFeedSourceFactory
import app.newsfeed.RecentFeedSourceFactory
import app.news.feed.NewsFragment2
import paging.Invalidatable
import app.network.model.UiState
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

class FeedViewModel(favouriteId: String, newsFragmentType: NewsFragment2.NewsTab) : BaseViewModel() {
    /**
     * Only the favourites boundary callback sets this, so on other tabs it stays false.
     */
    private val loadedEmpty = MutableLiveData<Boolean>(false)
    private val isLoadedEmpty: LiveData<Boolean> = loadedEmpty

    /**
     * Typed as Invalidatable so refresh works for every tab; the init block recovers the concrete
     * type with is checks.
     */
    private val newsFactory: Invalidatable
    private val pagedList: LiveData<PagedList<Feed>>

    @Suppress("UNCHECKED_CAST")
    private val networkState: LiveData<UiState>

    init {
        // Each tab has its own factory, and all of them share this view model's disposables and
        // scheduler.
        newsFactory = when (newsFragmentType) {
            NewsFragment2.NewsTab.FOR_YOU -> RecentFeedSourceFactory(disposables, scheduler)
            NewsFragment2.NewsTab.POPULAR -> FeedSourceFactory(disposables, scheduler)
            NewsFragment2.NewsTab.LATEST -> FilteredFeedSourceFactory("", disposables, scheduler)
            NewsFragment2.NewsTab.VIDEOS -> FeedPagingSourceFactory(disposables, scheduler)
            // Only the favourites factory receives favouriteId.
            NewsFragment2.NewsTab.FAVOURITE -> FavouriteFeedFactory(favouriteId, disposables, scheduler)
            else -> FeedSourceFactory(disposables, scheduler)
        }
    }

    init {
        // Pages of 20, an initial load of 20 and no placeholders.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .build()

        // Each branch repeats the builder call because LivePagedListBuilder needs the concrete factory type; only
        // the favourites feed adds a boundary callback.
        pagedList = when (newsFactory) {
            is FavouriteFeedFactory -> LivePagedListBuilder(newsFactory, config)
                .setBoundaryCallback(object: PagedList.BoundaryCallback<Feed>() {
                    // The paging library calls this when the initial load returns no items.
                    override fun onZeroItemsLoaded() {
                        super.onZeroItemsLoaded()
                        // The favourites callback sets loadedEmpty to true, and nothing in this class
                        // resets it.
                        loadedEmpty.value = true
                    }
                })
                .build()
            is RecentFeedSourceFactory -> LivePagedListBuilder(newsFactory, config).build()
            is FeedSourceFactory -> LivePagedListBuilder(newsFactory, config).build()
            is FilteredFeedSourceFactory -> LivePagedListBuilder(newsFactory, config).build()
            is FeedPagingSourceFactory -> LivePagedListBuilder(newsFactory, config).build()
            else -> MutableLiveData<PagedList<Feed>>()
        }

        // Each mapper's parameter type must match the source type that the factory publishes.
        // LATEST maps FavouriteFeedPagedDataSource, and VIDEOS reads mutableDataSource instead of
        // sourceLiveData.
        networkState = when (newsFactory) {
            is FavouriteFeedFactory -> newsFactory.sourceLiveData.switchMap(FavouriteMapper)
            is RecentFeedSourceFactory -> newsFactory.sourceLiveData.switchMap(ForYouMapper)
            is FeedSourceFactory -> newsFactory.sourceLiveData.switchMap(PopularMapper)
            is FilteredFeedSourceFactory -> newsFactory.sourceLiveData.switchMap(LatestMapper)
            is FeedPagingSourceFactory -> newsFactory.mutableDataSource.switchMap(VideoMapper)
            else -> MutableLiveData<UiState>()
        }
    }

    fun getIsLoadedEmpty() = isLoadedEmpty
    fun getNetworkState() = networkState

    fun getPagedList() = pagedList

    fun refresh() {
        newsFactory.invalidate()
    }

    /**
     * One named mapper per source type, each used by a switchMap call above.
     */
    private object FavouriteMapper: (FavouriteFeedDataSource) -> LiveData<UiState> {
        override fun invoke(it: FavouriteFeedDataSource): LiveData<UiState> = it.state
    }

    /**
     * Despite its name, this maps the LATEST tab's source from FilteredFeedSourceFactory.
     */
    private object LatestMapper: (FavouriteFeedPagedDataSource) -> LiveData<UiState> {
        override fun invoke(it: FavouriteFeedPagedDataSource): LiveData<UiState> = it.state
    }

    private object PopularMapper: (FeedDataSource) -> LiveData<UiState> {
        override fun invoke(it: FeedDataSource): LiveData<UiState> = it.state
    }

    private object VideoMapper: (FeedPagingSource) -> LiveData<UiState> {
        override fun invoke(it: FeedPagingSource): LiveData<UiState> = it.networkState
    }

    /**
     * The videos source names its state networkState; the for-you source calls it state.
     */
    private object ForYouMapper: (FeedDataSource2) -> LiveData<UiState> {
        override fun invoke(it: FeedDataSource2): LiveData<UiState> = it.state
    }
}
