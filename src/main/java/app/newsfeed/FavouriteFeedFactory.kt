/*
 * Supplies Paging with a DataSource of Feed items for one favouriteId, handing each new source the
 * shared disposable and scheduler. Paging calls create() after each invalidation; the factory
 * keeps the newest source so invalidate() can reach it, and posts it to sourceLiveData for
 * observers.
 */
package app.newsfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import paging.Invalidatable
import com.dorrimex.android.news.ui.feed.data.Feed
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class FavouriteFeedFactory(private val favouriteId:String, private val disposable: CompositeDisposable, private val scheduler: Scheduler)
    : DataSource.Factory<String, Feed>(), Invalidatable {

    private var currentSource: FavouriteFeedDataSource? = null

    private val mutableSourceLiveData = MutableLiveData<FavouriteFeedDataSource>()

    val sourceLiveData: LiveData<FavouriteFeedDataSource>
        get() = mutableSourceLiveData

    override fun create(): DataSource<String, Feed> {
        val source = FavouriteFeedDataSource(favouriteId,disposable, scheduler)
        currentSource = source
        mutableSourceLiveData.postValue(source)
        return source
    }

    override fun invalidate() {
        // Before the first create() there is no source, and this does nothing.
        currentSource?.invalidate()
    }

}
