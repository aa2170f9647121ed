/*
 * Turns a Uri into a multipart upload part named "file" or "media". The content type comes from
 * the content resolver for content Uris and is otherwise guessed from the file name.
 */
package app.ui.ext

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import app.context.AppContext
import java.io.File
import java.net.URLConnection
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

fun Uri?.toFilePart(): MultipartBody.Part? {
    // The part is built from a File at the Uri's path; a null Uri or null path gives null.
    if (this?.path != null) {
        val file = File(this.path)
        val fileName = file.name
        val mimeType = this.getMimeType(AppContext.instance.context)
        val fileRequestBody = file.asRequestBody((mimeType ?: "").toMediaTypeOrNull())
        return MultipartBody.Part.createFormData("file", fileName, fileRequestBody)
    }
    return null
}

/**
 * Identical to toFilePart except for the form field name.
 */
fun Uri?.toMediaPart(): MultipartBody.Part? {
    if (this?.path != null) {
        val file = File(this.path)
        val fileName = file.name
        val mimeType = this.getMimeType(AppContext.instance.context)
        val fileRequestBody = file.asRequestBody((mimeType ?: "").toMediaTypeOrNull())
        return MultipartBody.Part.createFormData("media", fileName, fileRequestBody)
    }
    return null
}

fun Uri.getMimeType(context: Context): String? {
    return if (this.scheme == ContentResolver.SCHEME_CONTENT) {
        val cr = context.contentResolver
        cr.getType(this)
    } else {
        // For other schemes the guess uses only the file name's extension, e.g. a path ending in
        // photo.jpg gives image/jpeg.
        val fileExtension = this.path
        URLConnection.guessContentTypeFromName(Uri.fromFile(File(fileExtension)).toString())
    }
}
