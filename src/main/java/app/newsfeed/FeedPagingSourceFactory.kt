/*
 * Creates the feed's data source for the paging library and keeps the newest one. It is held in a
 * field and also published through LiveData, so callers can observe it or invalidate it to force a
 * reload.
 */
package app.newsfeed

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import paging.Invalidatable
import io.reactivex.Scheduler
import com.dorrimex.android.news.ui.feed.data.Feed
import io.reactivex.disposables.CompositeDisposable

class FeedPagingSourceFactory(
    private var disposable: CompositeDisposable,
    private val scheduler: Scheduler,
) : DataSource.Factory<String, Feed>(), Invalidatable {

    val mutableDataSource = MutableLiveData<FeedPagingSource>()
    lateinit var dataSource: FeedPagingSource
    override fun create(): DataSource<String, Feed> {
        return FeedPagingSource(disposable, scheduler).also {
            dataSource = it
            // postValue delivers later on the main thread, so observers may see the new source
            // only after create returns.
            mutableDataSource.postValue(it)
        }
    }

    /**
     * This throws if create() has not run yet, since dataSource is lateinit.
     */
    override fun invalidate() {
        dataSource.invalidate()
    }
}
