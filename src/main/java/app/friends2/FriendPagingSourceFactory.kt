/*
 * Builds a new FriendPagingSource each time paging asks for one and publishes it, so observers can
 * reach the current source's state.
 */
package app.friends2

import androidx.lifecycle.MutableLiveData
import com.dorrimex.android.spray.data.interact.Friend
import androidx.paging.DataSource

class FriendPagingSourceFactory(val flag: String) : DataSource.Factory<String, Friend>() {

    /**
     * Holds the most recent source; reading it before the first create throws.
     */
    lateinit var dataSource: FriendPagingSource
    val sourceLiveData = MutableLiveData<FriendPagingSource>()

    override fun create(): DataSource<String, Friend> {
        dataSource = FriendPagingSource(flag)
        sourceLiveData.postValue(dataSource)
        return dataSource
    }
}
