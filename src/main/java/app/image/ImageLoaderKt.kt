/*
 * Binds image loading to an ImageView by keeping one LoadImageTask in the view's tag. Each call
 * cancels the task stored there, then stores and starts a new one. The overload without a
 * lifecycle owner finds one by unwrapping the view's context.
 */
package app.image

import android.content.Context
import android.content.ContextWrapper
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import app.captcha.ImageDataSource
import com.dorrimex.android.common.R

fun ImageView.loadImage(
    lifecycleOwner: LifecycleOwner,
    repo: ImageDataSource,
    defaultImage: Int,
    image: ImageDataSource.CacheEvent,
    callback: ImageCallback
): LoadImageTask {
    // A missing tag, or one holding another type, gives null, so nothing is cancelled.
    val task = getTag(R.id.load_bo_config_image).let { it as? LoadImageTask }
    task?.cancel()
    val newLoader = LoadImageTask(repo)
    setTag(R.id.load_bo_config_image, newLoader)
    newLoader.start(image, lifecycleOwner, this, defaultImage, callback)
    return newLoader
}

fun ImageView.loadImage(
    repo: ImageDataSource,
    defaultImage: Int,
    image: ImageDataSource.CacheEvent,
    callback: ImageCallback = object : ImageCallback {
        override fun onResult(isCacheExpired: Boolean, isSuccess: Boolean) {
        }

        override fun onError(throwable: Throwable) {
        }
    }
): LoadImageTask {
    // Throws rather than returning, because the task's coroutines need a lifecycle scope to run
    // in.
    return findLifecycleOwner(context)?.let { owner ->
        loadImage(owner, repo, defaultImage, image, callback)
    } ?: throw IllegalArgumentException("Can not find lifecycleOwner in this imageView. Are you using AppCompatActivity?")
}

fun findLifecycleOwner(context: Context): LifecycleOwner? {
    var count = 20 // Limit loop count to 20
    var current = context
    // Unwraps at most 20 layers. A context that is neither LifecycleOwner nor ContextWrapper makes
    // the cast throw ClassCastException.
    while (count > 0 && current !is LifecycleOwner) {
        current = (current as ContextWrapper).baseContext
        count--
    }
    return if (current is LifecycleOwner) {
        current
    } else {
        null
    }
}
