/*
 * Reports a finished image load's expiry and success, or its error.
 */
package app.image

interface ImageCallback {
    fun onResult(isCacheExpired: Boolean, isSuccess: Boolean)

    fun onError(throwable: Throwable)
}
