package net.gotev.uploadservice.okhttp

import okhttp3.OkHttpClient

/** Stand-in for the upload service's OkHttp stack: the client that uploads go out through. */
class OkHttpStack(val client: OkHttpClient)
