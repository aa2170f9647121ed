/*
 * Builds a new VideoDetailDataSource for refId whenever paging asks for one, always starting from
 * an empty key. It publishes each source through sourceLiveData so observers can follow its state.
 */
package app.newsfeed

import androidx.lifecycle.MutableLiveData
import com.dorrimex.android.news.ui.feed.data.VideoDetail
import androidx.paging.DataSource

class VideoDetailFactory(private val refId: String) :
        DataSource.Factory<String, VideoDetail>() {
    val sourceLiveData = MutableLiveData<VideoDetailDataSource>()
    /**
     * Reading this before the first create throws UninitializedPropertyAccessException; afterwards
     * it holds the newest source.
     */
    lateinit var dataSource: VideoDetailDataSource

    override fun create(): DataSource<String, VideoDetail> {
        dataSource = VideoDetailDataSource(refId, null)
        sourceLiveData.postValue(dataSource)
        return dataSource
    }
}
