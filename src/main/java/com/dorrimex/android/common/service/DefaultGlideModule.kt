/*
 * Configures Glide for the app: its image disk cache lives in the app's internal cache directory,
 * and network loads go through an OkHttp client instead of Glide's default URL loader. The module
 * itself is the first OkHttp interceptor, adding an Accept header to each image request before the
 * backend routing interceptor runs. The Glide disk cache and the OkHttp HTTP cache each get their
 * size from a separate call to getDiskCacheSize.
 */
package com.dorrimex.android.common.service

import android.content.Context
import android.os.StatFs
import app.context.AppContext
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory

class DefaultGlideModule : AppGlideModule(), Interceptor {

    companion object {

        private const val DISK_SIZE_MIN = 5L * 1024 * 1024 // 5MiB
        private const val DISK_SIZE_MAX = 250L * 1024 * 1024 // 250MiB
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any Accept value already on the request, so the server is offered WebP
        // first and other image types at lower priority.
        val request = chain.request().newBuilder().header("Accept", "image/webp,image/*,*/*;q=0.8").build()
        return chain.proceed(request)
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, getDiskCacheSize().toLong()))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val okHttpBuilder = OkHttpClient.Builder()
        val client = okHttpBuilder.cache(Cache(context.cacheDir, getDiskCacheSize().toLong()))
            .addInterceptor(this)
            .addInterceptor(app.network.BackendRouting.interceptor)
            .build()
        // Swapping the loader for GlideUrl makes every Glide URL load use this client, its HTTP
        // cache and both interceptors.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }

    /**
     * getDiskCacheSize uses 2% of the total size of the cache partition,
     * kept between 5 MiB and 250 MiB.
     *
     * If that cannot be calculated, the minimum size is used.
     */
    fun getDiskCacheSize(): Int {
        var diskCacheSize = DISK_SIZE_MIN
        try {
            val path = AppContext.instance.context.cacheDir
            val statFs = StatFs(path.absolutePath)
            val blockCount = statFs.blockCountLong
            val blockSize = statFs.blockSizeLong
            val totalBytes = blockCount * blockSize
            // For example, a 32 GiB partition gives about 655 MiB, which the next step cuts to 250
            // MiB; a 128 MiB partition gives about 2.6 MiB, which is raised to 5 MiB.
            diskCacheSize = totalBytes / 50
        } catch (e: IllegalArgumentException) {
            // catch case where the mount point doesn't exist
            // do nothing, just keep the minimum size
        }
        // After clamping, the value is at most 250 MiB, so it fits in an Int.
        return diskCacheSize.coerceAtMost(DISK_SIZE_MAX).coerceAtLeast(DISK_SIZE_MIN).toInt()
    }
}
