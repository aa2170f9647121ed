package app.news

import androidx.lifecycle.MutableLiveData as e0_2
import paging.Invalidatable
import com.dorrimex.android.livescore.ui.list.data.NewsData
import io.reactivex.Scheduler as t_2
import io.reactivex.disposables.CompositeDisposable as b_2
import androidx.paging.DataSource as d_2

class TeamNewsDataSourceFactory(
    private val disposable: b_2,
    private val scheduler: t_2,
    private val teamId: String
) : d_2.Factory<String, NewsData>(), Invalidatable {
    /**
     * Observers get each new data source, so they can follow its state after every invalidate.
     */
    val dataSourceLiveData = e0_2<TeamNewsPageDataSource>()
    lateinit var dataSource: TeamNewsPageDataSource

    // Creates a fresh data source and publishes it to dataSourceLiveData.
    override fun create(): d_2<String, NewsData> {
        dataSource = TeamNewsPageDataSource(disposable, scheduler, teamId)
        dataSourceLiveData.postValue(dataSource)
        return dataSource
    }

    /**
     * Fails if called before a() has ever run, because dataSource is lateinit.
     */
    override fun invalidate() {
        dataSource.invalidate()
    }

}
