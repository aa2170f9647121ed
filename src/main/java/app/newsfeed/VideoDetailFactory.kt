package app.newsfeed

import androidx.lifecycle.MutableLiveData as e0_2
import com.dorrimex.android.news.ui.feed.data.VideoDetail
import androidx.paging.DataSource

/**
 * Each create call builds a fresh source and publishes it, so observers can reach the source
 * behind the current list.
 */
class VideoDetailFactory(private val refId: String) :
        DataSource.Factory<String, VideoDetail>() {
    val sourceLiveData = e0_2<VideoDetailDataSource>()
    lateinit var dataSource: VideoDetailDataSource

    override fun create(): DataSource<String, VideoDetail> {
        // A null flag makes the first request start from an empty key.
        dataSource = VideoDetailDataSource(refId, null)
        sourceLiveData.postValue(dataSource)
        return dataSource
    }
}
