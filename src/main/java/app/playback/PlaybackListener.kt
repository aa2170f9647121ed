/*
 * Callbacks for playback start, stop, pause and visibility changes, plus queries for a count and a
 * position.
 */
package app.playback

interface PlaybackListener {
    fun onPlaybackStart()

    fun onPlaybackStop()

    fun onPause2()

    fun onShow(isVisible: Boolean, videoId: String, isVideoPaused: Boolean)

    fun onHide()

    fun getCount(): Int

    fun getPosition(): Int
}
