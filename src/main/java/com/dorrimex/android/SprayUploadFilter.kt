/*
 * Accepts an upload only when its id contains "spray", case-sensitive: "spray-1" passes, "Spray-1"
 * does not.
 */
package com.dorrimex.android

import net.gotev.uploadservice.data.UploadInfo

internal object SprayUploadFilter : (UploadInfo) -> Boolean {
    override fun invoke(uploadInfo: UploadInfo): Boolean {
        return uploadInfo.uploadId.contains("spray")
    }
}
