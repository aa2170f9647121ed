/*
 * Creates a new NewsPagingSource with the same repository, disposable, scheduler and query on
 * every create call, and publishes it through sourceLiveData so observers can reach that source's
 * loadState.
 */
package search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.dorrimex.android.spray.data.searchnews.News

/**
 * A [DataSource.Factory] for creating [NewsPagingSource]s and publishing each created
 * source through [sourceLiveData].
 */
class NewsPagingSourceFactory(
    private val fendaBexRepository: SearchRepository,
    private val disposable: io.reactivex.disposables.CompositeDisposable,
    private val scheduler: io.reactivex.Scheduler,
    private val queryText: String,
) : DataSource.Factory<Int, News>() {

    private val mutableSourceLiveData = MutableLiveData<NewsPagingSource>()
    val sourceLiveData: LiveData<NewsPagingSource> = mutableSourceLiveData

    override fun create(): DataSource<Int, News> {
        return NewsPagingSource(fendaBexRepository, disposable, scheduler, queryText).apply {
            // postValue delivers the source later on the main thread, and if create runs twice
            // before that delivery, only the newer source may reach observers.
            mutableSourceLiveData.postValue(this)
        }
    }
}
