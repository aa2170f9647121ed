/*
 * Receives the refresh signal that RefreshBus delivers on the main looper.
 */
package app.refresh

interface RefreshListener {
    fun onRefresh()
}
