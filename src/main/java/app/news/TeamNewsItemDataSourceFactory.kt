/*
 * Builds a fresh TeamNewsDataSource for one team whenever Paging asks for a source, keeps it in
 * dataSource, and posts it to dataSourceLiveData so observers can reach the current one. Paging
 * calls create() again after each invalidation, replacing both references.
 */
package app.news

import androidx.lifecycle.MutableLiveData
import paging.Invalidatable
import com.dorrimex.android.livescore.ui.list.data.NewsData
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import androidx.paging.DataSource

class TeamNewsItemDataSourceFactory(
    private val disposable: CompositeDisposable,
    private val scheduler: Scheduler,
    private val teamId: String
) : DataSource.Factory<String, NewsData>(), Invalidatable {
    val dataSourceLiveData = MutableLiveData<TeamNewsDataSource>()
    lateinit var dataSource: TeamNewsDataSource

    // Creates a fresh data source and publishes it to dataSourceLiveData.
    override fun create(): DataSource<String, NewsData> {
        dataSource = TeamNewsDataSource(disposable, scheduler, teamId)
        dataSourceLiveData.postValue(dataSource)
        return dataSource
    }

    override fun invalidate() {
        // Requires create() to have run first; before that the lateinit property throws
        // UninitializedPropertyAccessException.
        dataSource.invalidate()
    }
}
