/*
 * Passes link fetches straight to the remote data source, with no caching or transformation.
 */
package app.spray2

import app.holder.ChatSession
import io.reactivex.Single

class ImagePreviewRepository(private val imagePreviewRemoteDataSource: ImagePreviewRemoteDataSource) {
    fun fetchLink(url: String): Single<ChatSession> = imagePreviewRemoteDataSource.fetchLink(url)
}
