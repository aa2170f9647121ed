/*
 * Builds a new InteractPagingSource for the same refId and type on each create(), keeps it in
 * dataSource and posts it to liveData so observers can follow the current source's state.
 */
package app.spray.interact

import androidx.lifecycle.MutableLiveData
import com.dorrimex.android.spray.data.interact.InteractDetail
import androidx.paging.DataSource

class InteractDataSourceFactory(
    private val refId: String,
    private val type: String
) : DataSource.Factory<String, InteractDetail>() {
    /**
     * Reading this before the first create() throws, since a lateinit property is unset until
     * then.
     */
    lateinit var dataSource: InteractPagingSource
    val liveData: MutableLiveData<InteractPagingSource> = MutableLiveData()
    override fun create(): DataSource<String, InteractDetail> {
        dataSource = InteractPagingSource(refId, type)
        liveData.postValue(dataSource)
        return dataSource
    }
}
