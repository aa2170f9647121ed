package favorites.paging

import account.model.FavoriteQueryItem
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.dorrimex.android.common.data.FavoriteData

/** The source of data has been defined through the DataSource.Factory */
class FavoritesDataSourceFactory constructor(private val query: FavoriteQueryItem) :
        DataSource.Factory<Int, FavoriteData>() {

    /**
     * Holds the most recent source made by create, so callers can reach the current one after an
     * invalidation.
     */
    lateinit var dataSource: FavoritesDataSource

    /** Defining LiveData */
    val dataSourceLiveData = MutableLiveData<FavoritesDataSource>()

    /**
     * Paging calls this again after each invalidation, so a new source is built for the same query
     * every time.
     */
    override fun create(): DataSource<Int, FavoriteData> {
        dataSource = FavoritesDataSource(query)
        /** publishing the dataSource to its observers */
        dataSourceLiveData.postValue(dataSource)
        return dataSource
    }
}
