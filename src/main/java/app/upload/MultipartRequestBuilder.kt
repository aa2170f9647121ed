package app.upload

import android.content.Context
import app.network.RetrofitFactory
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException

/**
 * A multipart form request (text fields and files) sent with the app's HTTP client, so it carries
 * the app's headers and follows its backend setting. execute() blocks until the server answers.
 */
class MultipartRequestBuilder(private val context: Context, private val url: String) {

    private var method = "POST"
    private var tag: String? = null
    private val body = MultipartBody.Builder().setType(MultipartBody.FORM)

    fun method(method: String) = apply { this.method = method }

    fun tag(tag: String) = apply { this.tag = tag }

    fun addField(name: String, value: String) = apply { body.addFormDataPart(name, value) }

    /** Adds the file at path under the given part name; its type is guessed from the name. */
    fun addFile(path: String, name: String) = apply {
        val file = File(path)
        val type = java.net.URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
        body.addFormDataPart(name, file.name, file.asRequestBody(type.toMediaTypeOrNull()))
    }

    /** Sends the request; a failed call or a status other than 2xx throws IOException. */
    @Throws(IOException::class)
    fun execute() {
        val request = Request.Builder().url(url).tag(String::class.java, tag).method(method, body.build()).build()
        RetrofitFactory.createOkHttpClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("upload failed: HTTP ${response.code}")
        }
    }
}
