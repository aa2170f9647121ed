package net.gotev.uploadservice.network

/** Stand-in for the upload service's server answer to a finished upload. */
data class ServerResponse(val code: Int, val body: ByteArray, val headers: Map<String, String>)
