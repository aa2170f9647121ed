package app.news

import androidx.lifecycle.MutableLiveData as e0_2
import paging.Invalidatable
import com.dorrimex.android.livescore.ui.list.data.NewsData
import io.reactivex.Scheduler as t_2
import io.reactivex.disposables.CompositeDisposable as b_2
import androidx.paging.DataSource as d_2

class TeamNewsItemDataSourceFactory(
    private val disposable: b_2,
    private val scheduler: t_2,
    private val teamId: String
) : d_2.Factory<String, NewsData>(), Invalidatable {
    /**
     * Emits each rebuilt TeamNewsDataSource so observers can rebind after invalidation.
     */
    val dataSourceLiveData = e0_2<TeamNewsDataSource>()
    lateinit var dataSource: TeamNewsDataSource

    // Creates a fresh data source and publishes it to dataSourceLiveData.
    override fun create(): d_2<String, NewsData> {
        dataSource = TeamNewsDataSource(disposable, scheduler, teamId)
        dataSourceLiveData.postValue(dataSource)
        return dataSource
    }

    /**
     * Fails if a() has not yet created a data source, since dataSource is lateinit.
     */
    override fun invalidate() {
        dataSource.invalidate()
    }
}
