package app.friends2

import androidx.lifecycle.MutableLiveData as e0_2
import com.dorrimex.android.spray.data.interact.Friend
import androidx.paging.DataSource as d_2

class FriendPagingSourceFactory(val flag: String) : d_2.Factory<String, Friend>() {

    lateinit var dataSource: FriendPagingSource
    val sourceLiveData = e0_2<FriendPagingSource>()

    /**
     * Each call builds a fresh source and publishes it, so observers of sourceLiveData always see
     * the latest instance, including after invalidation.
     */
    override fun create(): d_2<String, Friend> {
        dataSource = FriendPagingSource(flag)
        sourceLiveData.postValue(dataSource)
        return dataSource
    }
}
