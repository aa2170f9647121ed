package app.chat2

/**
 * Lifecycle hooks a feed screen calls on its host.
 */
interface FeedCallbacks {
    fun onStart()
    fun onStop()
    fun onClear()
    fun onRetry()
}
