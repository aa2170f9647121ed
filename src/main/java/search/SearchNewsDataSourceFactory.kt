/*
 * Builds a new SearchNewsDataSource on each create call from the paging library, sharing the
 * repository, disposable and scheduler among them, and posts each new source to sourceLiveData so
 * observers can follow the current source's loadingState.
 */
package search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.dorrimex.android.spray.data.searchnews.News
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

internal class SearchNewsDataSourceFactory(
    private val fendaBexRepository: SearchRepository,
    private val disposable: CompositeDisposable,
    private val scheduler: Scheduler
) : DataSource.Factory<String, News>() {

    private val mutableSourceLiveData = MutableLiveData<SearchNewsDataSource>()

    val sourceLiveData: LiveData<SearchNewsDataSource> = mutableSourceLiveData

    override fun create(): DataSource<String, News> {
        val dataSource = SearchNewsDataSource(fendaBexRepository, disposable, scheduler)
        mutableSourceLiveData.postValue(dataSource)
        return dataSource
    }
}
