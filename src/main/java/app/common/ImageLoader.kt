/*
 * Wraps Glide calls. Each load takes its request manager from a view, fragment, activity or
 * context, which ties the request to that owner's lifecycle, then adds the placeholder, error
 * image and crop that kind of image needs. Avatars use the default avatar as both placeholder and
 * error image and are cropped to a circle. The last two methods load no image: one reads a stored
 * user from the database, and the other builds a User from a profile.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dorrimex.android.common.R
import app.context.AppContext
import app.user.model.User
import di.AppComponent
import java.io.File

/** Loads remote and local images into views through Glide, with the app's placeholders; also finds the users whose avatars they show. */
object ImageLoader {
    @JvmStatic
    fun load(url: String?, view: ImageView) = load(url, view, Glide.with(view))

    @JvmStatic
    fun load(url: String?, view: ImageView, requestManager: RequestManager) {
        // This is the plain load, with no placeholder, no error image and no crop.
        requestManager.load(url).into(view)
    }

    @JvmStatic
    fun load(fragment: Fragment, url: String?, view: ImageView) = load(url, view, Glide.with(fragment))

    @JvmStatic
    fun load(activity: Activity, url: String?, view: ImageView) = load(url, view, Glide.with(activity))

    @JvmStatic
    fun loadAvatar(url: String?, view: ImageView) = loadAvatar(Glide.with(view), url, view)

    @JvmStatic
    fun loadAvatar(activity: Activity, url: String?, view: ImageView) = loadAvatar(Glide.with(activity), url, view)

    private fun loadAvatar(requestManager: RequestManager, url: String?, view: ImageView) {
        requestManager.load(url).placeholder(R.drawable.scw_default_avatar)
            .error(R.drawable.scw_default_avatar).circleCrop().into(view)
    }

    @JvmStatic
    @JvmOverloads
    fun loadImage(url: String?, view: ImageView, @DrawableRes placeholderRes: Int = R.drawable.scw_default_avatar) {
        Glide.with(view).load(url).placeholder(placeholderRes).error(placeholderRes).into(view)
    }

    @JvmStatic
    fun loadFile(path: String, view: ImageView, circleCrop: Boolean) {
        val request = Glide.with(view).load(File(path))
        (if (circleCrop) request.circleCrop() else request).into(view)
    }

    @JvmStatic
    fun loadPlaceholderIcon(context: Context, url: String?, view: ImageView) {
        Glide.with(context).load(url).placeholder(R.drawable.slc_empty_flag_sporty)
            .error(R.drawable.slc_empty_flag_sporty).into(view)
    }

    /** The user stored locally (the common database) under this id, or null; a blocking read. */
    @JvmStatic
    fun getCachedUser(userId: String): User? =
        AppComponent.from(AppContext.context).getDatabase().userDao().findUser(userId)

    /** The user to store for my own profile as the middle service returns it. */
    @JvmStatic
    fun from(userId: String, profile: app.network.model.UserProfile): User =
        User.create(userId, profile.username, profile.avatar, profile.relation, System.currentTimeMillis())
}
