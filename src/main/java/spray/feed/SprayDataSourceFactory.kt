/*
 * Builds a new SprayDataSource each time the paging library asks for one and publishes it through
 * liveData, so callers can reach the current source's state after an invalidation.
 */
package spray.feed

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.dorrimex.android.spray.data.SprayNotificationData

public class SprayDataSourceFactory(
    private val flag: String,
) : DataSource.Factory<String, SprayNotificationData>() {
    /**
     * Reading this before the first create call throws UninitializedPropertyAccessException.
     */
    public lateinit var dataSource: SprayDataSource
    public val liveData: MutableLiveData<SprayDataSource> = MutableLiveData()

    public override fun create(): DataSource<String, SprayNotificationData> {
        dataSource = SprayDataSource(flag)
        liveData.postValue(dataSource)
        return dataSource
    }
}
