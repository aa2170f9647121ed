/*
 * Shows one image full screen, loaded from a remote url or, failing that, from a content uri. The
 * factory packs both sources and optional pixel sizes into the arguments. onViewCreated reads them
 * back and passes them to showImage. For url loads with positive sizes, showImage first fits and
 * centres the placeholder to the image's aspect ratio, then starts the load.
 */
package app.media2

import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.sheets.BaseViewBindingFragment
import app.ui.ext.loadUrlWithPlaceholderView
import app.ui.ext.loadUriWithPlaceholderView
import ui.common.ImagePreviewBinding as ScwFragmentImagePreviewBinding

class ImagePreviewFragment : BaseViewBindingFragment<ScwFragmentImagePreviewBinding>(ImagePreviewInflater) {


    /**
     * Takes height first, but RelativeLayout.LayoutParams takes width first, so callers pass
     * MATCH_PARENT for the axis that fills the screen and a pixel size for the other.
     */
    fun centerPlaceholder(height: Int, width: Int) {
        val layoutParams = RelativeLayout.LayoutParams(width, height)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        binding.placeholder.setLayoutParams(layoutParams)
    }

    fun showImage(url: String?, uri: Uri?, imageHeight: Int?, imageWidth: Int?) {
        if (url != null) {
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            // Size the placeholder to the image's aspect ratio, fitted to the screen
            if (imageHeight != null && imageWidth != null) {
                if (imageHeight > 0 && imageWidth > 0) {
                    // This is the image height at full screen width. On a 1080x1920 screen, a 1000
                    // wide by 500 tall image gives 540, so the placeholder is 540 tall and full
                    // width. A 500 wide by 2000 tall image gives 4320, which is over 1920, so
                    // height fills and width becomes 1920/2000*500 = 480.
                    val newHeight = screenWidth.toFloat() / imageWidth * imageHeight
                    if (newHeight > screenHeight)
                        centerPlaceholder(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            (screenHeight.toFloat() / imageHeight * imageWidth).toInt()
                        )
                    else centerPlaceholder(
                        (screenWidth.toFloat() / imageWidth * imageHeight).toInt(),
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
            }
            binding.imageView.loadUrlWithPlaceholderView(url, binding.placeholder)
        } else if (uri != null) {
            // Uri loads leave the placeholder's layout unsized.
            binding.imageView.loadUriWithPlaceholderView(uri, binding.placeholder)
        }
    }

    /**
     * Returns orientation to the sensor on each resume, clearing any fixed orientation that the
     * video page's fullscreen toggle may have set on the activity.
     */
    fun lockOrientation() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    override fun onResume() {
        super.onResume()
        lockOrientation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = arguments?.getString("extra_image_url")
        val uri = Uri.parse(arguments?.getString("extra_image_uri"))
        // Bundle.getInt gives 0 for a missing key, so sizes the factory omitted arrive as 0, not
        // null, and then fail the positive check in showImage.
        val imageHeight = arguments?.getInt("extra_image_height")
        val imageWidth = arguments?.getInt("extra_image_width")
        showImage(url, uri, imageHeight, imageWidth)
    }

    companion object Factory {

        fun newInstance(url: String?, uri: String?, imageHeight: Int?, imageWidth: Int?): ImagePreviewFragment {
            return ImagePreviewFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_image_url", url)
                    putString("extra_image_uri", uri)
                    if (imageHeight != null) {
                        putInt("extra_image_height", imageHeight)
                    }
                    if (imageWidth != null) {
                        putInt("extra_image_width", imageWidth)
                    }
                }
            }
        }
    }

    private object ImagePreviewInflater : (LayoutInflater, ViewGroup?, Boolean) -> ScwFragmentImagePreviewBinding {
        override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): ScwFragmentImagePreviewBinding {
            return ScwFragmentImagePreviewBinding.inflate(inflater, container, attachToRoot)
        }
    }
}
