/*
 * Warms Glide's disk cache with an image's source bytes before it is shown, and builds request
 * options that decode into ARGB_8888 bitmaps without hardware bitmaps, using automatic disk
 * caching.
 */
package app.imageload

import app.context.AppContext
import app.glide.GlideProvider
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

object ImagePreloader {

    /**
     * Downloads without decoding; DATA keeps the unmodified source bytes, so later loads of the
     * same path can read them from disk.
     */
    fun preload(path: String) {
        val context = AppContext.instance.context
        GlideProvider.getRequestManager(context)
            .downloadOnly()
            .load(path)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .preload()
    }

    @JvmStatic
    fun createRequestOptions() =
        RequestOptions()
            .format(DecodeFormat.PREFER_ARGB_8888)
            .disallowHardwareConfig()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
}
