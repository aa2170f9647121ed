/*
 * Starts file downloads through the system DownloadManager into the public Downloads folder and
 * shows a toast when each download it started finishes. enqueueDownload builds the request and
 * registers this object for the completion broadcast. It then records the id returned by enqueue
 * in pendingDownloadIds. onReceive removes the finished id from that set, shows a toast only for
 * ids it recorded, and unregisters once the set is empty. One instance is shared through the
 * companion holder.
 */
package com.dorrimex.android.common.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import com.dorrimex.android.common.R
import app.common.FileExtensionUtils
import common.ui.SingletonHolder
import common.ui.ToastHelper
import java.util.HashSet
import java.util.UUID

class DownloadHelper private constructor(
    private val context: Context
) : BroadcastReceiver() {

    // Holds the shared instance, built through the Context constructor
    companion object : SingletonHolder<DownloadHelper, Context>(::DownloadHelper)

    /**
     * Ids enqueued here and not yet reported finished. When this set is empty, onReceive
     * unregisters the receiver.
     */
    private val pendingDownloadIds = HashSet<Long>()

    private val downloadCompleteFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)

    fun enqueueDownload(url: String) {
        val message = context.getString(R.string.scw_downloading)
        ToastHelper.instance.showToast(message)

        /**
         * Keeps only the text after the last underscore of the extension, or all of it when there
         * is none: "x_pdf" gives "pdf", and "pdf" stays "pdf".
         */
        val downloadType = FileExtensionUtils.getFileExtension(url).substringAfterLast("_")
        /**
         * The random UUID keeps file names distinct across downloads that share the same type.
         */
        val destinationFileName =
            context.getString(R.string.scw_download_file_name, UUID.randomUUID(), downloadType)
        "start to download $url, destination: $destinationFileName"
        val request = DownloadManager.Request(Uri.parse(url))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                destinationFileName
            )
            .setTitle(destinationFileName)
            .setDescription(context.getString(R.string.scw_downloading))
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)

        /**
         * Registers before enqueue, so the receiver is already listening when the download
         * completes.
         */
        register()

        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        val downloadId = downloadManager.enqueue(request)
        pendingDownloadIds += downloadId
    }

    private fun register() {
        context.registerReceiver(this, downloadCompleteFilter)
    }

    private fun unregister() {
        context.unregisterReceiver(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            // A missing extra yields -1, which gets a toast only if that value is in the set.
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            if (pendingDownloadIds.remove(downloadId)) {
                val message = context?.getString(R.string.scw_file_download_complete)
                message?.let {
                    ToastHelper.instance.showToast(it)
                }
            }
        }
        // This runs even for a null intent or an id started elsewhere, so the receiver stays
        // registered only while recorded downloads remain.
        if (pendingDownloadIds.isEmpty()) {
            unregister()
        }
    }
}
