/*
 * Plays one video with an ExoPlayer bound to the fragment's player view, taking it from a url or,
 * when there is no url, from a uri. onViewCreated builds the player and its listeners before
 * loadMedia prepares the source, because prepareSource uses the lateinit player. onResume starts
 * playback and onPause stops it. The fullscreen button flips between sensor portrait and sensor
 * landscape.
 */
package app.media2

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.sheets.BaseViewBindingFragment
import app.ui.ext.hideView
import app.ui.ext.showView
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.dorrimex.android.common.R
import ui.common.VideoPlayerBinding as ScwFragmentVideoPlayerBinding
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Player
import android.view.LayoutInflater
import android.view.ViewGroup

class VideoPlayerFragment: BaseViewBindingFragment<ScwFragmentVideoPlayerBinding>(VideoPlayerInflater) {
    private lateinit var player: SimpleExoPlayer
    private lateinit var trackSelectorParameters: DefaultTrackSelector.Parameters
    private lateinit var trackSelector: DefaultTrackSelector

    fun loadMedia() {
        // Reads the same argument keys as the image preview. With neither source, the error view
        // is shown and the player stays unprepared.
        val url = arguments?.getString("extra_image_url")
        if (url != null) {
            prepareSource(Uri.parse(url))
        } else {
            val uri = arguments?.getString("extra_image_uri")
            if (uri != null) {
                prepareSource(Uri.parse(uri))
            } else binding.errorView.root.showView()
        }
    }

    fun prepareSource(uri: Uri) {
        // The user agent is built from the app name and handed to the default data source factory.
        val userAgent = Util.getUserAgent(requireContext(), getString(R.string.app_name))
        val mediaSource = ProgressiveMediaSource.Factory(DefaultDataSourceFactory(requireContext(), userAgent))
            .setExtractorsFactory(com.google.android.exoplayer2.extractor.DefaultExtractorsFactory())
            .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri))
        player.setMediaSource(mediaSource)
        player.prepare()
    }

    fun lockLandscape() {
        // Clears any fixed orientation set by toggleOrientation on each resume, giving control
        // back to the sensor.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    fun attachPlayerListeners() {
        binding.playerView.findViewById<View>(R.id.exo_fullscreen_button).setOnClickListener { toggleOrientation() }
        player.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                // Playback ended: rewind and pause
                when(playbackState) {
                    // Other playback states pass through untouched, and the position goes back to
                    // 1 ms rather than 0.
                    4 -> {
                        player.seekTo(1L)
                        player.setPlayWhenReady(false)
                    }
                }
            }
        })
    }

    /**
     * The current player is released in onDestroy, not onDestroyView, so it outlives the view until
     * the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    override fun onPause() {
        super.onPause()
        player.setPlayWhenReady(false)
    }

    override fun onResume() {
        super.onResume()
        lockLandscape()
        // Playback starts automatically on every resume, including the first one after the source
        // is prepared.
        player.setPlayWhenReady(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPlayer()
        loadMedia()
    }

    fun initPlayer() {
        trackSelectorParameters = DefaultTrackSelector.ParametersBuilder(requireContext()).build()
        trackSelector = DefaultTrackSelector(requireContext())
        trackSelector.setParameters(trackSelectorParameters)

        // Despite its name, loadControl is a bandwidth meter. Its initial estimate of
        // Int.MAX_VALUE makes the first track choice assume maximum bandwidth until measurements
        // arrive, while rendererFactory below is the default load control.
        val loadControl = DefaultBandwidthMeter.Builder(requireContext())
            .setInitialBitrateEstimate(Int.MAX_VALUE.toLong()).build()
        val rendererFactory = com.google.android.exoplayer2.DefaultLoadControl()

        // The player outlives the view (see onDestroy). Without this release, a recreated view
        // would build a second player and leave the earlier one unreleased.
        if (this::player.isInitialized) player.release()
        player = SimpleExoPlayer.Builder(requireContext())
            .setLoadControl(rendererFactory)
            .setBandwidthMeter(loadControl)
            .setTrackSelector(trackSelector)
            .build()

        binding.playerView.apply {
            this.player = this@VideoPlayerFragment.player
            findViewById<View>(R.id.exo_setting_button).hideView()
        }
        // Listeners belong to the new player instance, so they must be attached again after each
        // rebuild.
        attachPlayerListeners()
    }

    fun toggleOrientation() {

        // Checks the current configuration, not the requested orientation: landscape now requests
        // sensor portrait, and any other orientation requests sensor landscape.
        if (requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        } else requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    companion object Factory {

        /**
         * Only the sources are stored, and a non-null url takes precedence in loadMedia.
         */
        fun newInstance(url: String?, uri: String?): VideoPlayerFragment {
            return VideoPlayerFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_image_url", url)
                    putString("extra_image_uri", uri)
                }
            }
        }
    }

    private object VideoPlayerInflater : (LayoutInflater, ViewGroup?, Boolean) -> ScwFragmentVideoPlayerBinding {
        override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): ScwFragmentVideoPlayerBinding {
            return ScwFragmentVideoPlayerBinding.inflate(inflater, container, attachToRoot)
        }
    }

}
