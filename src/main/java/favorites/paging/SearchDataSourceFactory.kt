package favorites.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.dorrimex.android.common.data.FavoriteData

/** The source of data has been defined through the DataSource.Factory */
class SearchDataSourceFactory constructor(private val keyword: String?) : DataSource.Factory<Int, FavoriteData>() {

    /**
     * Holds the most recent source made by create, so callers can reach the current one after an
     * invalidation.
     */
    lateinit var dataSource: SearchDataSource

    /** Defining LiveData */
    val dataSourceLiveData = MutableLiveData<SearchDataSource>()

    /**
     * A new SearchDataSource is made for the same keyword after each invalidation.
     */
    override fun create(): DataSource<Int, FavoriteData> {
        dataSource = SearchDataSource(keyword)
        /** publishing the dataSource to its observers */
        dataSourceLiveData.postValue(dataSource)
        return dataSource
    }
}
