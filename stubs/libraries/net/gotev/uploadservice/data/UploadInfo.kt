package net.gotev.uploadservice.data

/** Stand-in for the upload service's upload state: which upload an event is about. */
data class UploadInfo(val uploadId: String)
