package net.gotev.uploadservice

import android.content.Context
import android.os.Handler
import android.os.Looper
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.GlobalRequestObserver
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the upload service (its 4.x API is not served): it sends each upload in the
 * background through UploadServiceConfig's HTTP stack, lists its id while it runs, and then
 * reports how it ended to the app's GlobalRequestObserver on the main thread.
 */
class UploadService {
    companion object {
        private val running = CopyOnWriteArrayList<String>()
        private val calls = ConcurrentHashMap<String, Call>()

        /** Ids of the uploads that are running. */
        val taskList: List<String>
            get() = running.toList()

        /** Starts sending the request as upload uploadId; returns that id. */
        @JvmStatic
        fun startUpload(context: Context, uploadId: String, request: Request): String {
            val call = UploadServiceConfig.httpStack!!.client.newCall(request)
            running.add(uploadId)
            calls[uploadId] = call
            // No progress is ever reported and no notification is shown; the library's service
            // posts both while an upload runs.
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) = finish(context, uploadId, null, e)

                override fun onResponse(call: Call, response: Response) {
                    val answer = response.use { ServerResponse(it.code, it.body?.bytes() ?: ByteArray(0), it.headers.toMap()) }
                    finish(context, uploadId, answer, if (response.isSuccessful) null else IOException("upload failed: HTTP ${answer.code}"))
                }
            })
            return uploadId
        }

        private fun finish(context: Context, uploadId: String, answer: ServerResponse?, error: Throwable?) {
            running.remove(uploadId)
            calls.remove(uploadId)
            Handler(Looper.getMainLooper()).post { GlobalRequestObserver.report(context, UploadInfo(uploadId), answer, error) }
        }

        /** Stops every running upload; each is reported as failed. */
        @JvmStatic
        fun stopAllUploads() {
            calls.values.forEach { it.cancel() }
            running.clear()
        }
    }
}
