/*
 * Builds one ExoPlayer for the commentary on first use, reuses it for later streams and frees it
 * on release.
 */
package com.dorrimex.android.sportyfm.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer

/** The panel of the match screen that holds the match's radio commentary controls. */
class RadioPlaybackPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The commentary's player, once a stream plays. */
    var player: SimpleExoPlayer? = null
        private set

    /** Plays the commentary stream at url. */
    fun play(url: String) {
        // A second play swaps the media item on the same player instead of building another.
        val radio = player ?: SimpleExoPlayer.Builder(context).build().also { player = it }
        radio.setMediaItem(MediaItem.fromUri(url))
        radio.prepare()
        radio.playWhenReady = true
    }

    /** Stops the commentary with the screen. */
    fun release() {
        player?.release()
        // Clearing the reference makes a later play build a new player rather than reuse the
        // released one.
        player = null
    }
}
