/*
 * Tracks a sequence of Glide requests and calls onFinished when the newest request has finished,
 * but only after finish() has been called. Each ImageRequest is a Glide RequestListener that
 * records its final state and passes it to its callbacks. Adding a request cancels the previous
 * one, so that request's late result is ignored. tryFinish runs from finish() and from every
 * request's callback. After it calls onFinished, the queue marks itself cancelled, so onFinished
 * fires at most once.
 */
package app.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageRequestQueue(
    val onFinished: () -> Unit
) {

    private val listeners = mutableListOf<ImageRequest>()

    class ImageRequest(val url: String) : RequestListener<Drawable> {

        var state: RequestState = RequestState.PROCESSING
            private set
        private var isCancelled = false
        private val callbacks = mutableListOf<(RequestState) -> Unit>()

        enum class RequestState(val isFinished: Boolean) {
            PROCESSING(false),
            SUCCESS(true),
            FAILED(true)
        }

        fun addCallback(callback: (RequestState) -> Unit) {
            callbacks.add(callback)
        }

        fun cancel() {
            isCancelled = true
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable?>?,
            isFirstResource: Boolean
        ): Boolean {
            // A cancelled request stays PROCESSING and notifies no callback.
            if (!isCancelled) {
                state = RequestState.FAILED
                callbacks.forEach { it.invoke(state) }
            }
            // Returning false lets Glide go on with its normal handling, so the target still
            // receives the failure or the resource.
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable?>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            if (!isCancelled) {
                state = RequestState.SUCCESS
                callbacks.forEach { it.invoke(state) }
            }
            return false
        }
    }

    fun addListener(listener: ImageRequest) {
        val request = findLastRequest(listeners)
        request?.cancel()

        listener.addCallback {
            tryFinish()
        }
        listeners += listener
    }

    private var started = false
    private var cancelled = false

    private fun tryFinish() {
        if (cancelled || !started) return
        // An empty queue counts as finished, so finish() with no request added calls onFinished at
        // once.
        val isFinished = findLastRequest(listeners)?.let {
            it.state.isFinished
        } ?: true
        if (isFinished) {
            onFinished()
            cancel()
        }
    }

    private fun findLastRequest(list: List<ImageRequest>): ImageRequest? {
        return if (list.isEmpty()) null else list.last()
    }

    fun finish() {
        started = true
        tryFinish()
    }

    fun cancel() {
        findLastRequest(listeners)?.cancel()
        cancelled = true
    }
}
