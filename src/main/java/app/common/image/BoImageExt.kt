/*
 * Loads a back-office image into this view: the placeholder shows at once, the repository is asked
 * for the key's URL, and Glide loads the URL when the answer carries one.
 */
package app.common.image

import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.captcha.ImageBoConfigRepo
import app.ui.ext.isContextAlive
import com.bumptech.glide.Glide

/**
 * Shows the back-office image configured under [key]: its URL is asked of [repo] and loaded with
 * [placeholder] (0 for none) shown meanwhile and when the key has no image.
 */
fun ImageView.loadBoImage(repo: ImageBoConfigRepo, @DrawableRes placeholder: Int, key: ImageBoConfigRepo.ImageKey) {
    if (placeholder != 0) setImageResource(placeholder)
    repo.requestImage(key, object : ImageBoConfigRepo.ImageListener {
        override fun onResult(result: ImageBoConfigRepo.ImageResult) {
            // Success and Cached both give the URL. On Failure the listener returns, so the
            // placeholder stays.
            val url = when (result) {
                is ImageBoConfigRepo.ImageResult.Success -> result.data
                is ImageBoConfigRepo.ImageResult.Cached -> result.data
                is ImageBoConfigRepo.ImageResult.Failure -> return
            }
            // The answer can arrive after the screen is gone, and Glide.with refuses a destroyed
            // activity, so the load is skipped then.
            if (isContextAlive(context)) {
                Glide.with(this@loadBoImage).load(url).placeholder(placeholder).into(this@loadBoImage)
            }
        }
    })
}
