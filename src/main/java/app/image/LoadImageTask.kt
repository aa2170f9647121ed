/*
 * Loads one cached image into an optional ImageView and reports Glide's outcome through an
 * ImageCallback. start() launches two collectors in the owner's lifecycle scope and then
 * subscribes to the data source. Each source result goes into resourceFlow. That collector turns
 * the URL into a Glide request tracked by requestQueue and, when the request finishes, emits a
 * GlideResult into resultFlow. The resultFlow collector reports each result to the callback and
 * ends the task once a non-expired load succeeds. When the queue signals completion, stopLoading
 * unsubscribes and sets cancelled, so later source results are dropped.
 */
package app.image

import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.captcha.ImageDataSource
import app.captcha.ImageDataSource.CacheEvent
import app.captcha.ImageDataSource.ImageResult
import app.captcha.ImageDataSource.ImageResult.ImageResultData
import app.captcha.ImageDataSource.ImageResult.ImageResultError
import app.captcha.ImageDataSource.ImageResult.ImageResultExpired
import app.captcha.ImageDataSource.ImageResultListener
import app.captcha.ImageDataSource.KeyNotFoundException
import app.context.AppContext
import app.glide.GlideProvider
import app.glide.GlideRequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import gx.a_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 *  Flow:
 *   -> Get cached url
 *   -> Request Glide
 *   -> Check the queued/processing request is same of the new one
 *   -> cancel last & post start new one
 *   -> Collect state to check Glide loading state
 */
class LoadImageTask(
    private val imageBOConfigRepo: ImageDataSource
) {

    /**
     * Replay and extra capacity are both Int.MAX_VALUE, which makes the buffer effectively
     * unbounded. tryEmit therefore does not fail, and a value emitted before collection starts is
     * replayed to the collector.
     */
    private val resourceFlow = MutableSharedFlow<ImageResult>(
        Int.MAX_VALUE,
        Int.MAX_VALUE,
        BufferOverflow.SUSPEND
    )
    private val resultFlow = MutableSharedFlow<GlideResult>(
        Int.MAX_VALUE,
        Int.MAX_VALUE,
        BufferOverflow.SUSPEND
    )
    private val listener = ImageResultListener { imageResource ->
        resourceFlow.tryEmit(imageResource)
    }
    private val requestQueue: ImageRequestQueue = ImageRequestQueue {
        stopLoading()
    }
    private var request: ImageRequestQueue.ImageRequest? = null
    private var resourceJob: Job? = null
    private var imageJob: Job? = null
    private var error: Throwable? = null
    private var cancelled = false

    /**
     * Also cancels the result collector, so no further result reaches the caller. stopLoading
     * alone leaves that collector running.
     */
    fun cancel() {
        stopLoading()
        imageJob?.cancel()
    }

    private fun stopLoading() {
        cancelled = true
        releaseResources()
        requestQueue.cancel()
    }

    /**
     * Uses a mutated copy of the view's current drawable when it has a constant state. Otherwise
     * the builder is returned unchanged.
     */
    private fun <T> GlideRequestBuilder<T>.applyCurrentDrawable(view: ImageView?): GlideRequestBuilder<T> {
        return view?.drawable?.constantState?.newDrawable()?.mutate()?.let {
            j0(it)
        } ?: this
    }

    /**
     * Attaches request as the Glide listener, so its state and callbacks follow this load. DATA
     * disk caching stores the fetched source data.
     */
    private fun loadDrawable(
        url: String,
        view: ImageView?,
        defaultResource: Int,
        request: ImageRequestQueue.ImageRequest
    ) {
        val glideRequestBuilder = GlideProvider.getRequestManager(AppContext.instance.context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .applyCurrentDrawable(view)
            .q(defaultResource)
            .o()
            .n()

        glideRequestBuilder
            .P0(request)
            .apply {
                // Without a view the image is only fetched into the cache
                view?.let { into(it) } ?: Z0()
            }
    }

    /**
     * isExpired is true only for loads started from expired cache data.
     */
    data class GlideResult(
        val isExpired: Boolean,
        val isSuccess: Boolean
    )

    fun start(
        image: CacheEvent,
        lifecycleOwner: LifecycleOwner,
        view: ImageView?,
        defaultResource: Int,
        callback: ImageCallback
    ) {
        a_2.c("sporty.com.imageTask").a("start")

        /**
         * Clearing the view drops any Glide load still bound to it before the default image is
         * shown.
         */
        view?.let {
            GlideProvider.getRequestManager(AppContext.instance.context).clear(it)
        }
        view?.setImageResource(defaultResource)

        imageJob = lifecycleOwner.lifecycleScope.launch {
            resultFlow.collect(
                GlideResultCollector(
                    this@LoadImageTask,
                    view,
                    defaultResource,
                    callback
                )
            )
        }
        resourceJob = lifecycleOwner.lifecycleScope.launch {
            resourceFlow.collect(
                ImageResourceCollector(
                    this@LoadImageTask,
                    view,
                    defaultResource,
                    callback
                )
            )
        }
        imageBOConfigRepo.subscribeEvent(image, listener)
    }

    /**
     * Stops source results only. The result collector keeps running, so a Glide outcome that is
     * still pending can be reported.
     */
    private fun releaseResources() {
        imageBOConfigRepo.unsubscribe(listener)
        resourceJob?.cancel()
    }

    private class ImageResourceCollector(
        val loader: LoadImageTask,
        val view: ImageView?,
        val defaultResource: Int,
        val callback: ImageCallback
    ) : FlowCollector<ImageResult> {

        override suspend fun emit(value: ImageResult) {
            if (loader.cancelled) return
            when (value) {
                is ImageResultData -> {
                    a_2.c("sporty.com.imageTask").a("ImageBOConfigRepo.ImageResource.Data ${value.data}")
                    // Same URL as the current request: no new Glide load is started. A finished
                    // request reports at once, and an unfinished one reports through a callback
                    // later.
                    if (loader.request?.url == value.data) {
                        loader.request?.run {
                            if (state.isFinished) {
                                loader.resultFlow.tryEmit(GlideResult(false, state.isSuccess()))
                            } else {
                                addCallback {
                                    loader.resultFlow.tryEmit(
                                        GlideResult(
                                            false,
                                            it.isSuccess()
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        // A new URL is treated as final data. Its result callback is added before
                        // addListener adds the queue's callback, so the GlideResult is emitted
                        // before onFinished stops the task. finish() waits while this request is
                        // PROCESSING.
                        val newRequest = ImageRequestQueue.ImageRequest(value.data)
                        newRequest.addCallback {
                            loader.resultFlow.tryEmit(GlideResult(false, it.isSuccess()))
                        }
                        loader.request = newRequest
                        loader.requestQueue.addListener(newRequest)
                        loader.requestQueue.finish()
                        loader.loadDrawable(value.data, view, defaultResource, newRequest)
                        loader.releaseResources()
                    }
                }

                is ImageResultExpired -> { // cache is expired
                    a_2.c("sporty.com.imageTask")
                        .a("ImageBOConfigRepo.ImageResource.ExpiredData")

                    // Expired data is loaded, but the subscription stays open and finish() is not
                    // called, so fresh data can follow. A later request with a different URL
                    // cancels this one through addListener, and its result is dropped.
                    val newRequest = ImageRequestQueue.ImageRequest(value.data)
                    newRequest.addCallback {
                        loader.resultFlow.tryEmit(GlideResult(true, it.isSuccess()))
                    }
                    loader.request = newRequest
                    loader.requestQueue.addListener(newRequest)
                    loader.loadDrawable(value.data, view, defaultResource, newRequest)
                }

                is ImageResultError -> {
                    // After the error is reported, finish() ends the task at once if no request is
                    // queued or the last one already finished. Otherwise it waits for that
                    // request.
                    a_2.c("sporty.com.imageTask")
                        .a("ImageBOConfigRepo.ImageResource.Error - ${value.throwable}")
                    // error
                    callback.onError(value.throwable)
                    loader.requestQueue.finish()
                    loader.releaseResources()
                }

                else -> {}
            }
        }
    }

    private class GlideResultCollector(
        val loader: LoadImageTask,
        val view: ImageView?,
        val defaultResource: Int,
        val callback: ImageCallback
    ) : FlowCollector<GlideResult> {

        override suspend fun emit(value: GlideResult) {
            if (loader.error != null && loader.error is KeyNotFoundException) {
                view?.setImageResource(defaultResource)
            }
            // For example, GlideResult(true, true) does not cancel, which keeps the task alive for
            // fresher data. GlideResult(false, true) cancels the task, though onResult is still
            // called below.
            if (loader.error != null || !value.isExpired && value.isSuccess) {
                loader.cancel()
            }
            callback.onResult(value.isExpired, value.isSuccess)
        }
    }
}
