package net.gotev.uploadservice

import android.app.Application
import net.gotev.uploadservice.okhttp.OkHttpStack

/**
 * Stand-in for the upload service library (its 4.x API is not served): the settings the app sets
 * at start, the notification channel for uploads and the HTTP stack they go through.
 */
object UploadServiceConfig {
    lateinit var defaultNotificationChannel: String
        private set
    var isDebug = false
        private set
    /**
     * Null until set; the library starts with a default stack.
     */
    var httpStack: OkHttpStack? = null

    @JvmStatic
    fun initialize(context: Application, defaultNotificationChannel: String, debug: Boolean) {
        this.defaultNotificationChannel = defaultNotificationChannel
        this.isDebug = debug
    }
}
