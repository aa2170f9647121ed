/*
 * Collects a method, a tag and form parts through chained calls. execute then builds an OkHttp
 * Request and passes it to UploadService.startUpload. Parts go out in the order they were added;
 * the method defaults to POST and the tag to the URL.
 */
package app.upload

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import net.gotev.uploadservice.UploadService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * A multipart form request (text fields and files) for the upload service, which sends it with
 * the app's HTTP stack, so it carries the app's headers and follows its backend setting.
 */
class MultipartRequestBuilder(private val context: Context, private val url: String) {

    private var method = "POST"
    private var tag: String? = null
    /**
     * MultipartBody's build throws if no part was added, so execute needs at least one field or
     * file.
     */
    private val body = MultipartBody.Builder().setType(MultipartBody.FORM)

    /**
     * A method that can't carry a body, such as GET, makes execute throw when the Request is
     * built.
     */
    fun method(method: String) = apply { this.method = method }

    fun tag(tag: String) = apply { this.tag = tag }

    fun addField(name: String, value: String) = apply { body.addFormDataPart(name, value) }

    /**
     * Adds the file at path under the given part name; its type is guessed from the name. A content
     * URI is read through the ContentResolver, with the name and type that its provider gives.
     */
    fun addFile(path: String, name: String) = apply {
        if (path.startsWith("content:")) {
            val uri = Uri.parse(path)
            val resolver = context.contentResolver
            val fileName = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment
            // The content is read whole into memory here, when addFile is called, not when the
            // upload runs.
            val bytes = resolver.openInputStream(uri)!!.use { it.readBytes() }
            // If the provider reports no type, the part is sent without a content type.
            body.addFormDataPart(name, fileName, bytes.toRequestBody(resolver.getType(uri)?.toMediaTypeOrNull()))
            return@apply
        }
        val file = File(path)
        // For example, "photo.jpg" gives image/jpeg; an unknown extension falls back to
        // application/octet-stream.
        val type = java.net.URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
        body.addFormDataPart(name, file.name, file.asRequestBody(type.toMediaTypeOrNull()))
    }

    /**
     * Hands the request to the upload service, which sends it in the background and lists it under
     * the tag until it ends; the app's GlobalRequestObserver hears how it ended.
     */
    fun execute() {
        val request = Request.Builder().url(url).method(method, body.build()).build()
        UploadService.startUpload(context, tag ?: url, request)
    }
}
