/*
 * Parses a Retrofit error body into an ErrorResponse with Gson, and turns a null body into an
 * ApiException carrying the HTTP code and any parsed error code and message.
 */
package app.ui.ext

import app.network.ApiException
import com.google.gson.Gson
import java.nio.charset.Charset
import app.network.ErrorResponse
import retrofit2.Response

fun Response<*>.parseErrorBody(): ErrorResponse? {
    val body = errorBody()
    return try {
        if (body != null) {
             body.source().let {
                it.request(Long.MAX_VALUE) // request the entire body
                // Reading a clone leaves the buffered bytes in the source, so the error body can
                // still be read afterwards.
                val buffer = it.buffer.clone()
                buffer.readString(Charset.forName("UTF-8"))
                    .let { parsedBuffer ->
                        Gson().fromJson(parsedBuffer, ErrorResponse::class.java)
                    }
            }
        } else null
    } catch (e: Exception) {
        // Any read or parse failure yields null.
        null
    }
}

fun <T> Response<T>.getBodyOrThrow(): T {
    // Any null body throws, even on a successful status.
    return if (body() == null) {
        throw parseErrorBody().let { ApiException.httpError(null, code(), it?.errorCode, it?.message) }
    } else {
        body()!!
    }
}
