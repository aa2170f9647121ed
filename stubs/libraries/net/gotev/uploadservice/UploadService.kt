package net.gotev.uploadservice

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the upload service (its 4.x API is not served): the ids of the uploads that are
 * running. The app starts no upload through the service, so none is ever added here.
 */
class UploadService {
    companion object {
        private val running = CopyOnWriteArrayList<String>()

        /** Ids of the uploads that are running. */
        val taskList: List<String>
            get() = running.toList()

        /** Stops every running upload. */
        @JvmStatic
        fun stopAllUploads() = running.clear()
    }
}
