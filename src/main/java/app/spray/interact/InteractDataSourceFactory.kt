package app.spray.interact

import androidx.lifecycle.MutableLiveData as e0_2
import com.dorrimex.android.spray.data.interact.InteractDetail
import androidx.paging.DataSource as d_2

/**
 * Builds a new paging source for the same refId and type each time one is needed.
 */
class InteractDataSourceFactory(
    private val refId: String,
    private val type: String
) : d_2.Factory<String, InteractDetail>() {
    /**
     * Set only inside a(), so reading it before then throws.
     */
    lateinit var dataSource: InteractPagingSource
    val liveData: e0_2<InteractPagingSource> = e0_2()
    override fun create(): d_2<String, InteractDetail> {
        dataSource = InteractPagingSource(refId, type)
        // Posts each new source so observers can follow its state.
        liveData.postValue(dataSource)
        return dataSource
    }
}
