/*
 * Resolves image URLs for a fixed set of keys and delivers them to callbacks, reading a local
 * store first and a CMS request second. Three LiveData fields drive it: imageState holds the
 * current key-to-URL map, updateState tracks the cache load and apiState tracks the network
 * request, and main-looper observers react to each one. requestImage either answers from a loaded
 * map or parks the caller in pendingListeners and starts a load. The imageState observer then
 * answers or fails parked callers, preloads every URL, and fetches from the network when cached
 * data has aged out. A failed cache load falls through to the network, and a failed network call
 * fails every parked caller.
 */
package app.captcha

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.MutableLiveData
import app.captcha.ImageBoConfigRepo.ImageApiError
import app.captcha.ImageBoConfigRepo.ImageError
import app.captcha.ImageBoConfigRepo.ImageExpired
import app.captcha.ImageBoConfigRepo.ImageKey
import app.captcha.ImageBoConfigRepo.ImageListener
import app.captcha.ImageBoConfigRepo.ImageResult
import app.config.FeatureFlag
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.config2.BoConfigHolder
import app.network.asset.AssetRequest
import app.state.ImageStatus
import app.imageload.ImagePreloader
import timber.log.Timber
import app.network.CmsService
import app.ui.ext.applySchedulers
import java.io.IOException

class ImageMapRepository(val cmsService: CmsService) : ImageBoConfigRepo {

    companion object

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private val imageState = MutableLiveData<ImageState>()

    private val updateState = MutableLiveData<ImageStatus>()

    private val apiState = MutableLiveData<ImageStatus>()

    private val handler: Handler
    /**
     * Callers still waiting for a final answer; an entry stays after a stale Success and is
     * removed once Cached or a failure is delivered.
     */
    private val pendingListeners = ArrayList<Pair<ImageKey, ImageListener>>()

    /**
     * Posting message 100 moves observer registration onto the main looper, since observeForever
     * must run on the main thread; message 101 runs reset.
     */
    init {
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    100 -> observeStates()
                    101 -> reset()
                }
            }
        }
        handler.sendEmptyMessage(100)
    }

    /**
     * A null state and Idle both mean no map has been loaded yet.
     */
    private fun isIdleOrNull(state: ImageState?) = state?.let { it is ImageState.Idle } ?: true

    private fun fetchImageConfig() {
        // Idle is set on subscription, so it marks a request in flight, and a second call returns
        // here instead of starting another.
        if (apiState.value == ImageStatus.Idle) {
            return
        }
        val ioScheduler = io.reactivex.schedulers.Schedulers.io()
        val observable = ImageKey.values()
            .map { key -> AssetRequest(key.key, "sportycom_bo_assets") }
            .toMutableList()
            .let { cmsService.getKeys(it) }
            .map { response ->
                if (!response.isSuccessful) {
                    throw IOException("api failed")
                }
                val now = Clock.nowMillis()
                val map = HashMap<ImageKey, String>()
                // Every key is written back to the holder, as null when the response lacks it or
                // its URL is blank, so the stored copy matches this response.
                ImageKey.values().forEach { key ->
                    response.body()?.find { it.key == key.key }?.url?.takeIf { !it.isBlank() }
                        ?.apply {
                            map[key] = this
                            BoConfigHolder.getListener().setImageValue(key, this)
                        } ?: run {
                        BoConfigHolder.getListener().setImageValue(key, null)
                    }
                }
                // This stored time is what loadFromCache checks, where zero means nothing is
                // cached.
                BoConfigHolder.setUpdateTime(now)
                // isFromApi true tells the observer this map is final, so keys still missing are
                // failed rather than waited on.
                ImageState.ImageMap(map, now, true)
            }
            .applySchedulers(ioScheduler)
            .doOnSubscribe {
                apiState.value = ImageStatus.Idle
            }
            .subscribe(
                {
                    apiState.value = ImageStatus.Success
                    imageState.value = it
                },
                {
                    apiState.value = ImageStatus.Error(it)
                }
            )
        disposables.add(observable)
    }

    private fun loadFromCache() {
        // Only a first load (null) or a state reset to Loading gets through; after Success or
        // Error the cache is not read again until the state returns to Loading.
        if (updateState.value != null && updateState.value != ImageStatus.Loading) {
            return
        }
        val ioScheduler = io.reactivex.schedulers.Schedulers.io()
        val observable = io.reactivex.Observable.just(true)
            .map {
                val updateTime = BoConfigHolder.getUpdateTime()
                // A zero time means no cache; the IOException sets updateState to Error, whose
                // observer then calls fetchImageConfig.
                if (updateTime == 0L) {
                    BoConfigHolder.clearCache()
                    throw IOException("There is no any cache or the cache is removed.")
                }
                val map = HashMap<ImageKey, String>()
                ImageKey.values()
                    .forEach { key ->
                        BoConfigHolder.getListener().getImageValue(key).takeIf { it.isNotBlank() }
                            ?.apply { map[key] = this }
                    }
                // isFromApi false marks the map as cache, so when it is expired the observer keeps
                // waiting callers queued and asks the network.
                ImageState.ImageMap(map, updateTime, false)
            }
            .applySchedulers(ioScheduler)
            .doOnSubscribe { updateState.value = ImageStatus.Idle }
            .subscribe(
                { update ->
                    updateState.value = ImageStatus.Success
                    imageState.value = update
                },
                {
                    updateState.value = ImageStatus.Error(it)
                },
            )
        disposables.add(observable)
    }

    private fun notifyFailure(pair: Pair<ImageKey, ImageListener>, throwable: Throwable) {
        pair.second.onResult(ImageResult.Failure(throwable))
        // Removal follows the callback, so each failed caller is told only once.
        pendingListeners.remove(pair)
    }

    override fun removeListener(listener: ImageListener) {
        // Only the first entry with this listener is removed; a listener registered for several
        // keys keeps its other entries.
        pendingListeners.find { it.second == listener }?.apply {
            pendingListeners.remove(this)
        }
    }

    override fun requestImage(image: ImageKey, listener: ImageListener) {
        // With no map yet, the caller waits and the cache load answers it through the imageState
        // observer.
        if (isIdleOrNull(imageState.value)) {
            pendingListeners.add(Pair(image, listener))
            loadFromCache()
            return
        }
        val update = imageState.value as? ImageState.ImageMap ?: return
        val expired = update.updateTime.isExpired()
        val url = update.map[image]
        when {
            // An expired map that holds a URL gives the caller Success at once; the caller then
            // waits for the API map, which can bring a second callback as Cached or as a failure.
            expired -> {
                url?.apply {
                    listener.onResult(ImageResult.Success(this))
                }
                pendingListeners.add(Pair(image, listener))
                fetchImageConfig()
            }
            // A fresh map without the key is final, so the error is reported at once and nothing
            // is queued.
            url == null -> {
                listener.onResult(ImageResult.Failure(ImageError(image.key, update.isFromApi)))
            }
            else -> {
                listener.onResult(ImageResult.Cached(url))
            }
        }
    }

    override fun refresh() {
        loadFromCache()
    }

    private fun reset() {
        // Disposing first stops running requests from writing results into the state reset next.
        disposables.clear()
        resetState()
        pendingListeners.clear()
    }

    private fun resetState() {
        // Loading on updateState lets loadFromCache run again, and Idle on imageState makes the
        // next requestImage start a cache load.
        updateState.value = ImageStatus.Loading
        apiState.value = ImageStatus.Loading
        imageState.value = ImageState.Idle
    }

    // 复制列表，遍历时可以安全地修改原列表
    private fun <T> copyList(list: List<T>): List<T> = ArrayList<T>().apply {
        addAll(list)
    }

    private fun observeStates() {
        // 1、处理正常返回的数据
        imageState.observeForever {
            val update = it as? ImageState.ImageMap ?: return@observeForever
            val expired = update.updateTime.isExpired()
            // An expired map straight from the API cannot be improved by fetching again, so every
            // waiting caller is failed with ImageExpired.
            if (update.isFromApi && expired) {
                // api返回是成功的，但数据过期，通知可以取消了
                copyList(pendingListeners).forEach { pair ->
                    notifyFailure(pair, ImageExpired())
                }
                return@observeForever
            }
            // 2、处理请求，进行通知
            copyList(pendingListeners).forEach { pair ->
                val url = update.map[pair.first]
                when {
                    url != null && expired -> {
                        // 2、数据已过期，先通知，继续等待接口更新
                        pair.second.onResult(ImageResult.Success(url))
                    }
                    url != null && !expired -> {
                        // 2、当前缓存有数据，直接通知
                        pair.second.onResult(ImageResult.Cached(url))
                        pendingListeners.remove(pair)
                    }
                    // With no URL, the caller is failed unless the map is an expired cache, which
                    // leaves it queued for the API result.
                    url == null && (update.isFromApi || !expired) -> {
                        // 2、api返回成功或缓存未过期，当前不存在的key全部通知
                        notifyFailure(pair, ImageError(pair.first.key, update.isFromApi))
                    }
                    else -> { // 其他情况等待请求回调
                    }
                }
            }
            // 3、预加载所有图片
            update.map.values.forEach {
                Timber.tag("demo.app.imageTask").d("fetchImage $it")
                // Preloading runs for every map, cached or from the API, expired ones included.
                ImagePreloader.preload(it)
            }
            if (!update.isFromApi && expired) {
                // 缓存数据已过期，还是需要请求接口
                fetchImageConfig()
            }
        }

        // 3、处理数据错误
        updateState.observeForever {
            if (it is ImageStatus.Error) {
                // A cache load failure, such as an empty cache, falls back to the network request.
                fetchImageConfig()
            }
        }

        // 4、处理api请求失败
        apiState.observeForever {
            if (it is ImageStatus.Error) {
                Timber.tag("demo.app.imageTask").d("apiNetworkResult $it")
                // api请求失败，通知
                copyList(pendingListeners).forEach { pair ->
                    notifyFailure(pair, ImageApiError(it.throwable))
                }
                // 如果当前没有数据，重置缓存加载状态
                if (isIdleOrNull(imageState.value)) {
                    // Going back to Loading lets the next requestImage or refresh try the cache
                    // again.
                    updateState.value = ImageStatus.Loading
                }
            }
        }
    }

    private fun Long.isExpired(): Boolean {
        val now = Clock.nowMillis()
        val expiredTime =
            FirebaseRemoteConfig.getInstance().getLong(FeatureFlag.BO_CONFIG_IMAGE_EXPIRED_TIME.key)
        // Example: an entry saved at 1000 ms with a limit of 3000 ms counts as expired from 4000
        // ms on; a limit of 0 marks any non-negative age as expired.
        return now - this >= expiredTime
    }

    /**
     * Idle means no map is loaded; ImageMap carries URLs by key, when they were saved, and whether
     * they came from the network or the stored cache.
     */
    sealed class ImageState {
        object Idle : ImageState()
        data class ImageMap(
            val map: HashMap<ImageKey, String>,
            val updateTime: Long,
            val isFromApi: Boolean
        ) : ImageState()
    }
}
