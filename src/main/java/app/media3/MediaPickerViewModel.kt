/*
 * Works in the background: processUrisList2 posts Loading, then works out each URI's type,
 * extension and size and copies the accepted files into the cache folder. It then posts Success
 * with the copies and two flags, or Error if any step throws. Results come back on the main
 * thread, and pending work is dropped when the view model is cleared.
 */
package app.media3

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.getFileExtension
import com.dorrimex.android.common.data.MultipleMediaData
import com.dorrimex.android.common.widget.MediaPickerHelper.FileType
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import status.ImageStatus
import java.io.File

/**
 * Copies the media that the picker returned into its cache folder. The result is the copies, and
 * whether every file was within its size limit and in an allowed format; files that are not are
 * left out of the copies.
 */
class MediaPickerViewModel : ViewModel() {
    /**
     * Success carries the copies, then whether all files were within the size limit, then whether
     * all were in an allowed format.
     */
    val mediaLiveData = MutableLiveData<ImageStatus<Triple<ArrayList<MultipleMediaData>, Boolean, Boolean>>>()
    private val disposables = CompositeDisposable()

    /** Size limits are in megabytes, 0 meaning none; a null format list allows every format. */
    fun processUrisList2(
        uris: List<Uri>, context: Context, cacheFolder: File,
        videoSizeLimit: Long, imageSizeLimit: Long, allowedFormats: ArrayList<String>?
    ) {
        // Sets the value directly, so this method has to be called on the main thread.
        mediaLiveData.value = ImageStatus.Loading
        // Only the application context is passed to the worker thread.
        val appContext = context.applicationContext
        disposables.add(Single.fromCallable {
            val media = ArrayList<MultipleMediaData>()
            var allInLimit = true
            var allSupported = true
            uris.forEachIndexed { index, uri ->
                val isVideo = mimeType(uri, appContext)?.startsWith("video") == true
                val extension = getFileExtension(uri, appContext)
                // Extensions are compared ignoring case; an empty list allows nothing.
                val supported = allowedFormats == null || allowedFormats.any { it.equals(extension, true) }
                // The limit is in bytes: an image limit of 5 gives 5 × 1,048,576 = 5,242,880. Any
                // MIME type not starting with video, or an unknown one, is checked against the
                // image limit.
                val limit = (if (isVideo) videoSizeLimit else imageSizeLimit) * MEGABYTE
                // A size that cannot be found comes back as 0 and so passes any limit.
                val inLimit = limit <= 0 || size(uri, appContext) <= limit
                // The flags only ever turn false, so one rejected file marks the whole batch while
                // the accepted files are still copied.
                allSupported = allSupported && supported
                allInLimit = allInLimit && inLimit
                if (supported && inLimit) {
                    // The index keeps names apart when several copies are made in the same
                    // millisecond.
                    val copy = File(cacheFolder, "MEDIA_${System.currentTimeMillis()}_$index.$extension")
                    // A null stream throws here, and any exception ends the whole batch as Error,
                    // with no copies returned.
                    appContext.contentResolver.openInputStream(uri)!!.use { input ->
                        copy.outputStream().use { input.copyTo(it) }
                    }
                    media.add(MultipleMediaData(Uri.fromFile(copy), null, if (isVideo) FileType.VIDEO else FileType.IMAGE))
                }
            }
            Triple(media, allInLimit, allSupported)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mediaLiveData.value = ImageStatus.Success(it) }, { mediaLiveData.value = ImageStatus.Error(it) }))
    }

    /**
     * Maps the MIME type to an extension first, and falls back to the extension of the URI's path.
     */
    fun getFileExtension(uri: Uri, context: Context): String =
        mimeType(uri, context)?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
            ?: (uri.path ?: "").getFileExtension()

    /**
     * Takes the content resolver's type first and otherwise maps the path's lower-cased extension;
     * the result is null when neither gives a type.
     */
    private fun mimeType(uri: Uri, context: Context): String? =
        context.contentResolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension((uri.path ?: "").getFileExtension().lowercase())

    /**
     * File URIs read the file length directly. Other URIs query the provider's SIZE column, and a
     * missing row or null size gives 0.
     */
    private fun size(uri: Uri, context: Context): Long {
        if (uri.scheme == "file") return File(uri.path!!).length()
        context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) return it.getLong(0)
        }
        return 0
    }

    /**
     * Disposes running work, so no result is posted after the view model is gone.
     */
    override fun onCleared() {
        disposables.clear()
    }

    private companion object {
        const val MEGABYTE = 1024L * 1024L
    }
}
