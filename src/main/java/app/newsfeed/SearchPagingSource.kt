/*
 * Loads search results page by page for the paging library, making one request per page to the
 * feed service's search endpoint with the session's upper-cased country code. buildItems flattens
 * each response into list rows. pageIndex is shared by loadInitial and loadAfter: it decides the
 * next page key, and a negative value ends paging. loadState reports progress: Idle when a request
 * starts, then Success, Loading or Error. An empty query loads nothing.
 */
package app.newsfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.feed.model.SearchResponse
import app.feed.model.SearchType
import app.news.api.FeedServiceHolder
import io.reactivex.Scheduler
import io.reactivex.Single
import app.search.item.EmptyItem
import app.search.item.HeaderItem
import app.search.item.SearchItem
import app.search.item.SearchNewsItem
import app.search.item.SearchSprayItem
import session.UserSession as SessionStore
import app.state.ImageStatus
import app.ui.ext.applySchedulers
import com.dorrimex.android.news.ui.feed.data.Image
import io.reactivex.disposables.CompositeDisposable

/**
 * Type, query and scheduler are fixed for this source's life, so a new query needs a new source
 * from the factory.
 */
class SearchPagingSource(
    private val searchType: SearchType,
    private val disposable: CompositeDisposable,
    private val scheduler: Scheduler,
    private val queryText: String
) : PageKeyedDataSource<Int, SearchItem>() {
    // Page to request next; negative once no further page should be loaded
    private var pageIndex: Int = 0
    /**
     * postValue is used throughout because results arrive in Rx callbacks, possibly off the main
     * thread; observers read it through loadState.
     */
    private val mutableLoadState = MutableLiveData<ImageStatus>()
    val loadState: LiveData<ImageStatus> = mutableLoadState

    /**
     * Only forward paging is supported. The initial load passes a null previous key, so earlier
     * pages are never requested.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, SearchItem>
    ) = Unit

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, SearchItem>
    ) {
        // With an empty query the callback is never called, so the list stays empty and loadAfter
        // is never reached.
        if (queryText.isNotEmpty()) {
            // The initial load uses applyInitialResult, the helper taking a LoadInitialCallback.
            fetchSearchPage(queryText, searchType, pageIndex)
                .applySchedulers(scheduler)
                .doOnSubscribe { mutableLoadState.postValue(ImageStatus.Idle) }
                .subscribe({ applyInitialResult(searchType, it, callback) }, this::emitError)
                .run(disposable::add)
        }
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, SearchItem>
    ) {
        // This runs only after a non-null next key was returned. It fetches the page held in
        // pageIndex, which was set to that same key, rather than reading params.key.
        if (queryText.isNotEmpty()) {
            // The subscription is added to the shared CompositeDisposable, so clearing it cancels
            // requests still in flight.
            fetchSearchPage(queryText, searchType, pageIndex)
                .applySchedulers(scheduler)
                .doOnSubscribe { mutableLoadState.postValue(ImageStatus.Idle) }
                .subscribe({ applyAfterResult(searchType, it, callback) }, this::emitError)
                .run(disposable::add)
        }
    }

    /**
     * A failure only changes loadState to Error; the paging callback for that page is never
     * answered.
     */
    private fun emitError(error: Throwable) {
        mutableLoadState.postValue(ImageStatus.Error(error))
    }

    /**
     * Turns one response into rows. For ALL, each group gets a spacer EmptyItem and a HeaderItem
     * before its first row, in the order sprays, articles, videos. The single-type cases emit rows
     * only. Articles without images and videos without thumbnails are dropped. Other search types
     * give an empty list.
     */
    private fun buildItems(
        searchResult: SearchResponse,
        searchType: SearchType
    ): MutableList<SearchItem> {
        val items = mutableListOf<SearchItem>()
        when (searchType) {
            SearchType.ALL -> {
                // Header rows are added only when the first element is reached, so an empty group
                // adds nothing.
                searchResult.sprays.forEachIndexed { index, spray ->
                    if (index == 0 && searchResult.sprays.isNotEmpty()) {
                        items.add(EmptyItem())
                        items.add(HeaderItem(SearchType.SPRAY))
                    }
                    // Missing spray text becomes an empty string, so every spray produces a row.
                    items.add(
                        SearchSprayItem(
                            spray.id,
                            spray.content ?: "",
                            spray.createTime,
                            spray.avatar,
                            spray.nickname,
                            spray.privacy,
                            spray.userId
                        )
                    )
                }
                searchResult.articles.forEachIndexed { index, article ->
                    if (index == 0 && searchResult.articles.isNotEmpty()) {
                        items.add(EmptyItem())
                        items.add(HeaderItem(SearchType.ARTICLE))
                    }
                    // The header for this group is already in place, so if no article has an
                    // image, the spacer and header appear with no rows under them.
                    sortImages(article.images)
                        ?.firstOrNull()
                        ?.let { feedImage ->
                            items.add(
                                SearchNewsItem(
                                    id = article.id,
                                    header = article.displayTitle,
                                    createTime = article.publishedTime,
                                    image = feedImage.url,
                                    searchType = SearchType.ARTICLE
                                )
                            )
                        }
                }
                // The video header sits inside the thumbnail check, so if the first video lacks a
                // thumbnail, later videos are listed with no header.
                searchResult.videos.forEachIndexed { index, video ->
                    video.thumbnails
                        ?.firstOrNull()
                        ?.let { thumbnail ->
                            if (index == 0 && searchResult.videos.isNotEmpty()) {
                                items.add(EmptyItem())
                                items.add(HeaderItem(SearchType.VIDEO))
                            }
                            items.add(
                                SearchNewsItem(
                                    id = video.id,
                                    header = video.displayTitle,
                                    createTime = video.publishedTime,
                                    image = thumbnail.url,
                                    searchType = SearchType.VIDEO
                                )
                            )
                        }
                }
            }
            SearchType.VIDEO -> {
                searchResult.videos.forEach { video ->
                    video.thumbnails
                        ?.firstOrNull()
                        ?.let { thumbnail ->
                            items.add(
                                SearchNewsItem(
                                    id = video.id,
                                    header = video.displayTitle,
                                    createTime = video.publishedTime,
                                    image = thumbnail.url,
                                    searchType = searchType
                                )
                            )
                        }
                }
            }
            SearchType.ARTICLE -> {
                searchResult.articles.forEach { article ->
                    sortImages(article.images)
                        ?.firstOrNull()
                        ?.let { feedImage ->
                            items.add(
                                SearchNewsItem(
                                    id = article.id,
                                    header = article.displayTitle,
                                    createTime = article.publishedTime,
                                    image = feedImage.url,
                                    searchType = searchType
                                )
                            )
                        }
                }
            }
            SearchType.SPRAY -> {
                searchResult.sprays.forEach { spray ->
                    items.add(
                        SearchSprayItem(
                            spray.id,
                            spray.content ?: "",
                            spray.createTime,
                            spray.avatar,
                            spray.nickname,
                            spray.privacy,
                            spray.userId
                        )
                    )
                }
            }
            else -> Unit
        }
        return items
    }

    /**
     * Sets each image's priority from its type and returns a new list sorted in ascending order.
     * For example, [IMAGE_HEADER, IMAGE_TEASER] becomes [IMAGE_TEASER (1), IMAGE_HEADER (5)], so
     * firstOrNull picks the teaser. Other types keep whatever priority they had. The priorities
     * are written onto the caller's Image objects. Null or empty input gives an empty list.
     */
    private fun sortImages(images: List<Image>?): List<Image> {
        val orderList = arrayListOf<Image>()
        if (!images.isNullOrEmpty()) {
            images.forEach {
                when (it.type) {
                    "IMAGE_TEASER" -> it.priority = 1
                    "IMAGE_BODY" -> it.priority = 2
                    "IMAGE_SOURCE" -> it.priority = 3
                    "IMAGE_MOBILE" -> it.priority = 4
                    "IMAGE_HEADER" -> it.priority = 5
                }
            }
            orderList.addAll(images)
            // The Java list sort is stable, so images with equal priority keep their original
            // order.
            if (orderList.size > 1) orderList.sortWith(ImageOrderComparator())
        }
        return orderList
    }

    private class ImageOrderComparator : Comparator<Image> {
        /**
         * Lower priority values sort first.
         */
        override fun compare(a: Image, b: Image): Int = compareValues(a.priority, b.priority)
    }

    /**
     * Used for later pages. ALL always decrements, so from page 0 the next key becomes null after
     * a single page. For other types an empty result makes the next key null.
     */
    private fun applyAfterResult(
        searchType: SearchType,
        searchResult: SearchResponse,
        callback: LoadCallback<Int, SearchItem>
    ) {
        // pageIndex holds the key that was just fetched; this advances it or ends paging with -1.
        when (searchType) {
            SearchType.ALL -> {
                pageIndex--
            }
            SearchType.VIDEO -> {
                // Example: the first page had videos, so loadAfter fetches page 1. If page 1 also
                // has videos, pageIndex becomes 2; if it is empty, the next key becomes null.
                if (searchResult.videos.isEmpty()) pageIndex = -1 else pageIndex++
            }
            SearchType.ARTICLE -> {
                if (searchResult.articles.isEmpty()) pageIndex = -1 else pageIndex++
            }
            SearchType.SPRAY -> {
                if (searchResult.sprays.isEmpty()) pageIndex = -1 else pageIndex++
            }
            else -> Unit
        }
        // Success is posted before the rows reach the callback.
        mutableLoadState.postValue(ImageStatus.Success)
        // Rows are still delivered when paging ends, and the null key stops any further loadAfter
        // calls.
        callback.onResult(buildItems(searchResult, searchType), if (pageIndex >= 0) pageIndex else null)
    }

    /**
     * Follows the same key rules as applyAfterResult, but an empty first typed page posts Loading
     * instead of Success, and the previous key is always null.
     */
    private fun applyInitialResult(
        searchType: SearchType,
        searchResult: SearchResponse,
        callback: LoadInitialCallback<Int, SearchItem>
    ) {
        when (searchType) {
            // ALL fetches one page only: pageIndex goes from 0 to -1, so the next key is null and
            // loadAfter is never called for ALL.
            SearchType.ALL -> {
                pageIndex--
                mutableLoadState.postValue(ImageStatus.Success)
            }
            SearchType.VIDEO -> {
                // An empty first page takes pageIndex from 0 to -1, so the list ends immediately.
                if (searchResult.videos.isEmpty()) {
                    pageIndex--
                    mutableLoadState.postValue(ImageStatus.Loading)
                } else {
                    pageIndex++
                    mutableLoadState.postValue(ImageStatus.Success)
                }
            }
            SearchType.ARTICLE -> {
                if (searchResult.articles.isEmpty()) {
                    pageIndex--
                    mutableLoadState.postValue(ImageStatus.Loading)
                } else {
                    pageIndex++
                    mutableLoadState.postValue(ImageStatus.Success)
                }
            }
            SearchType.SPRAY -> {
                if (searchResult.sprays.isEmpty()) {
                    pageIndex--
                    mutableLoadState.postValue(ImageStatus.Loading)
                } else {
                    pageIndex++
                    mutableLoadState.postValue(ImageStatus.Success)
                }
            }
            else -> Unit
        }
        // Example: a non-empty first ARTICLE page sets pageIndex to 1 and returns 1 as the next
        // key; an empty one returns null.
        callback.onResult(buildItems(searchResult, searchType), null, if (pageIndex >= 0) pageIndex else null)
    }

    /**
     * A missing country code becomes an empty string before upper-casing. page is the zero-based
     * index held in pageIndex.
     */
    private fun fetchSearchPage(searchKeyword: String, searchType: SearchType, page: Int): Single<SearchResponse> {
        return FeedServiceHolder.feedService.searchMiddle(
            SessionStore.getCountryCode().orEmpty().uppercase(),
            searchKeyword,
            searchType.value,
            page
        )
    }
}
