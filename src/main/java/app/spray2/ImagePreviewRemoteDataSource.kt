/*
 * Wraps the callback-based LinkFetcher in an RxJava Single for one URL. A session change emits
 * that session as the success value, and onOpen or onClose ends the Single with an error. Nothing
 * runs until subscription, and each subscription starts a new fetcher.
 */
package app.spray2

import android.content.Context
import app.holder.ChatSession
import app.events.ChatEventListener
import app.linkpreview.LinkFetcher
import io.reactivex.Single

class ImagePreviewRemoteDataSource(context: Context) {
    private val context: Context = context

    fun fetchLink(url: String): Single<ChatSession> {
        return Single.create { emitter ->
            LinkFetcher(
                context,
                url,
                object : ChatEventListener {
                    override fun onSessionChanged(session: ChatSession) {
                        // Skips emitting once the subscriber has disposed.
                        if (!emitter.isDisposed) {
                            emitter.onSuccess(session)
                        }
                    }

                    override fun onOpen() {
                        // tryOnError drops the error if the Single already finished or was
                        // disposed, so no undeliverable-error path.
                        emitter.tryOnError(Throwable("Malformed URL."))
                    }

                    override fun onClose() {
                        emitter.tryOnError(Throwable("Error happened."))
                    }
                }).start()
        }
    }
}
