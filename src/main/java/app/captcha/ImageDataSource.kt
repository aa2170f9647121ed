/*
 * Declares a listener-based contract for loading keyed image data held as strings, with its error
 * types and result model. A caller passes an ImageKey and an ImageListener to requestImage and
 * receives ImageResult values through onResult. removeListener detaches a listener, and refresh is
 * a separate trigger.
 */
package app.captcha

interface ImageBoConfigRepo {
    fun removeListener(listener: ImageListener)
    fun requestImage(image: ImageKey, listener: ImageListener)
    fun refresh()

    /**
     * The message names where the lookup failed: API when isFromAPI is true, storage otherwise.
     */
    class ImageError(key: String, isFromAPI: Boolean) :
        IllegalStateException("$key is not found in ${if (isFromAPI) "API" else "storage"}.")

    class ImageExpired :
        IllegalStateException("The image data is from API, but these file is expired immediately")

    class ImageApiError(throwable: Throwable) :
        IllegalStateException("The BO config API is failed - $throwable")

    enum class ImageKey(val key: String) {
        SNS__FAVORITE_EMPTY("sns_favorite_empty"),
    }

    sealed class ImageResult {
        data class Cached(val data: String) : ImageResult()

        data class Success(val data: String) : ImageResult()

        data class Failure(val throwable: Throwable) : ImageResult()

        override fun toString(): String {
            return when (this) {
                is Success -> "ExpiredData[data=$data]"
                is Cached -> "Data[data=$data]"
                is Failure -> "Error[throwable=${throwable.message}]"
            }
        }
    }
    interface ImageListener {
        fun onResult(result: ImageResult)
    }
}
