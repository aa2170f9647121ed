/*
 * Creates a new EPL paged source each time the paging library asks for one, and publishes that
 * newest source through sourceLiveData so observers can watch its state. invalidate() reaches only
 * the most recently created source.
 */
package app.newsfeed

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.dorrimex.android.news.ui.feed.data.EplData
import paging.Invalidatable
import io.reactivex.Scheduler
import app.feed.model.ViewTypeHolder
import io.reactivex.disposables.CompositeDisposable

class EplDataSourceFactory(
    private val disposable: CompositeDisposable,
    private val scheduler: Scheduler,
    var filter: (EplData) -> Boolean = { true }
) : DataSource.Factory<Int, ViewTypeHolder>(), Invalidatable {
    val sourceLiveData = MutableLiveData<EplPageKeyedDataSource>()
    private var dataSource: EplPageKeyedDataSource? = null

    override fun create(): DataSource<Int, ViewTypeHolder> {
        dataSource =
            EplPageKeyedDataSource(disposable = disposable, scheduler = scheduler) { filter(it) }
        sourceLiveData.postValue(dataSource!!)
        return dataSource!! as DataSource<Int, ViewTypeHolder>
    }

    override fun invalidate() {
        dataSource?.invalidate()
    }
}
