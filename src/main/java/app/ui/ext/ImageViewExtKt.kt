/*
 * Glide helpers for ImageView that differ in caching, sizing and animation. Uri loads skip the
 * memory cache. Placeholder variants attach a listener that hides a separate placeholder view once
 * the image is ready. Thumbnail variants fit-center at the view's current size without animation.
 * The WithFallback variants use a caller-supplied RequestManager when one is given and otherwise
 * call the matching Glide.with-based loader.
 */
package app.ui.ext

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import app.imageload.ImagePreloader
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Skipping the memory cache makes every call decode the Uri again rather than reuse a cached
 * bitmap.
 */
fun ImageView.loadUri(uri: Uri) {
    Glide.with(this)
        .load(uri)
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

fun ImageView.loadUrl(url: String) {
    Glide.with(this)
        .load(url)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

/**
 * resId serves as both the fallback and the error drawable; the remaining options come from
 * ImagePreloader.createRequestOptions().
 */
fun ImageView.loadUrlWithResPlaceholder(url: String, resId: Int) {
    Glide.with(this)
        .load(url)
        .fallback(resId)
        .error(resId)
        .apply(ImagePreloader.createRequestOptions())
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

/**
 * Both callbacks return false, so Glide still sets the image or error drawable on the target; only
 * success hides the placeholder, which stays visible after a failure.
 */
private fun placeholderListener(placeholder: View) = object : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any?,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        placeholder.hide()
        return false
    }
}

/**
 * Sizes the request to the view's width and height as they are when this is called.
 */
fun ImageView.loadUriWithPlaceholderView(uri: Uri, placeholder: View) {
    Glide.with(this)
        .load(uri)
        .listener(placeholderListener(placeholder))
        .override(width, height)
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .into(this)
}

/**
 * Unlike the Uri version, this keeps the memory cache, disk-caches only the source data and
 * cross-fades in.
 */
fun ImageView.loadUrlWithPlaceholderView(url: String, placeholder: View) {
    Glide.with(context)
        .load(url)
        .listener(placeholderListener(placeholder))
        .override(width, height)
        .transition(DrawableTransitionOptions.withCrossFade())
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .into(this)
}

fun ImageView.loadUrlWithFallbackPlaceholder(url: String, placeholder: View, context: RequestManager?) {
    // into() returns a non-null target, so success is false only when context is null.
    val success = context?.load(url)
        ?.listener(placeholderListener(placeholder))
        ?.override(width, height)
        ?.transition(DrawableTransitionOptions.withCrossFade())
        ?.diskCacheStrategy(DiskCacheStrategy.DATA)
        ?.into(this) != null
    // Without a RequestManager the same request goes through Glide.with(context).
    if (!success) {
        loadUrlWithPlaceholderView(url, placeholder)
    }
}

/**
 * Thumbnails fit inside the view's current size and appear without a transition.
 */
fun ImageView.loadUriThumbnail(uri: Uri) {
    Glide.with(this)
        .load(uri)
        .fitCenter()
        .dontAnimate()
        .override(width, height)
        .into(this)
}

/**
 * Falls back to loadUriThumbnail only when context is null.
 */
fun ImageView.loadUriThumbnailWithFallback(uri: Uri, context: RequestManager?) {
    val success = context?.load(uri)
        ?.fitCenter()
        ?.dontAnimate()
        ?.override(width, height)
        ?.into(this) != null
    if (!success) {
        loadUriThumbnail(uri)
    }
}

fun ImageView.loadUrlThumbnail(url: String) {
    Glide.with(this)
        .load(url)
        .fitCenter()
        .dontAnimate()
        .override(width, height)
        .into(this)
}

/**
 * The same null-only fallback, to loadUrlThumbnail.
 */
fun ImageView.loadUrlThumbnailWithFallback(url: String, context: RequestManager?) {
    val success = context?.load(url)
        ?.fitCenter()
        ?.dontAnimate()
        ?.override(width, height)
        ?.into(this) != null
    if (!success) {
        loadUrlThumbnail(url)
    }
}
