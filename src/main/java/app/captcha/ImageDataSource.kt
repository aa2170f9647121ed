package app.captcha

interface ImageDataSource {
    fun subscribe(listener: ImageResultListener)
    fun subscribeEvent(event: CacheEvent, listener: ImageResultListener)
    fun clear()

    /**
     * The message names the source: "API" when isFromAPI is true, otherwise "storage".
     */
    class KeyNotFoundException(key: String, isFromAPI: Boolean) :
        IllegalStateException("$key is not found in ${if (isFromAPI) "API" else "storage"}.")

    class ExpiredImageException :
        IllegalStateException("The image data is from API, but these file is expired immediately")

    class ConfigApiException(throwable: Throwable) :
        IllegalStateException("The BO config API is failed - $throwable")

    enum class CacheEvent(val key: String) {
        SNS__FAVORITE_EMPTY("sns_favorite_empty"),
    }

    sealed class ImageResult {
        data class Data(val data: String) : ImageResult()

        data class ExpiredData(val data: String) : ImageResult()

        data class Error(val throwable: Throwable) : ImageResult()

        /**
         * Error shows only the throwable's message, so neither its type nor its stack trace
         * appears in the text.
         */
        override fun toString(): String {
            return when (this) {
                is ExpiredData -> "ExpiredData[data=$data]"
                is Data -> "Data[data=$data]"
                is Error -> "Error[throwable=${throwable.message}]"
            }
        }
    }
    interface ImageResultListener {
        fun onResult(result: ImageResult)
    }
}
