/*
 * Entry point for profile screens. Most methods build an explicit Intent for one profile activity
 * and start it from the given context, and a few forward to ChatNavigator. The rest resize avatar
 * URLs or load avatars into image views with Glide, using a placeholder drawable for missing or
 * failing URLs. It keeps no state of its own, so calls can come in any order.
 */
package profile.nav

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.profile.ProfileCache
import navigation.ChatNavigator
import com.bumptech.glide.Glide
import com.dorrimex.android.profile.R
import com.dorrimex.android.profile.ui.edit.EditProfileActivity
import com.dorrimex.android.profile.ui.favorite.FavoriteLeagueActivity
import com.dorrimex.android.profile.ui.favorite.FavoriteSportActivity
import com.dorrimex.android.profile.ui.favorite.FavoriteTeamActivity
import com.dorrimex.android.profile.ui.favorite.MyFavoriteActivity
import com.dorrimex.android.profile.ui.favorite.SearchFavoriteActivity
import com.dorrimex.android.profile.ui.profile.ViewProfileIconActivity
import com.dorrimex.android.profile.ui.setting.SettingActivity
import image.ImageSize

object ProfileNavigator {

    fun openUserProfile(userId: String) {
        ChatNavigator.openProfile(userId)
    }

    fun openEditProfile(context: Context) {
        val intent = Intent(context, EditProfileActivity::class.java)
        // The edit screen receives the cached current profile under the "user_info" key, read at
        // the moment of the call.
        intent.putExtra("user_info", ProfileCache.getInstance().getCurrentProfile())
        context.startActivity(intent)
    }

    fun openFavoriteLeague(context: Context) {
        context.startActivity(Intent(context, FavoriteLeagueActivity::class.java))
    }

    fun openFavoriteSport(context: Context) {
        context.startActivity(Intent(context, FavoriteSportActivity::class.java))
    }

    fun openFavoriteTeam(context: Context) {
        context.startActivity(Intent(context, FavoriteTeamActivity::class.java))
    }

    /**
     * activity defaults to null and is passed on unchanged.
     */
    fun exitActivity(activity: Activity? = null) {
        ChatNavigator.exitActivity(activity)
    }

    fun openMyFavorites(context: Context) {
        context.startActivity(Intent(context, MyFavoriteActivity::class.java))
    }

    fun saveUserName(userId: String, userName: String) {
        ChatNavigator.saveUserName(userId, userName)
    }

    fun openSearchFavorite(context: Context, type: Int) {
        val intent = Intent(context, SearchFavoriteActivity::class.java)
        intent.putExtra("search_type", type)
        // The new-task flag lets this start from a non-Activity context, such as an application
        // context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun openSettings(context: Context) {
        context.startActivity(Intent(context, SettingActivity::class.java))
    }

    /**
     * Returns an empty string, not null, for a null or empty avatar. Otherwise each case-sensitive
     * occurrence of the default size pattern is replaced with the requested size's pattern. When
     * both patterns are equal, or the URL has no match, the URL comes back unchanged.
     */
    fun resizeAvatar(size: ImageSize, avatar: String?): String? {
        var resized = ""
        if (!avatar.isNullOrEmpty()) {
            resized = avatar
            if (ImageSize.DEFAULT.pattern != size.pattern && avatar != null) {
                resized = avatar.replace(ImageSize.DEFAULT.pattern, size.pattern, false)
            }
        }
        return resized
    }

    /**
     * This wrapper and loadPlaceholderIcon differ only in the drawable shown for a missing or
     * failed URL.
     */
    fun loadPlaceholderAvatar(context: Context, url: String?, view: ImageView) {
        loadAvatar(context, url, view, R.drawable.scw_default_avatar)
    }

    fun loadPlaceholderIcon(context: Context, url: String?, view: ImageView) {
        loadAvatar(context, url, view, R.drawable.pf_ic_s_default)
    }

    fun  openProfileIcon(context: Context, userId: String) {
        val intent = Intent(context, ViewProfileIconActivity::class.java)
        // The icon screen gets the user id under the "user_id" key.
        intent.putExtra("user_id", userId)
        context.startActivity(intent)
    }

    /**
     * Null or empty URLs set errorId directly without starting a Glide request; otherwise errorId
     * is both the fallback and the error image.
     */
    fun loadAvatar(context: Context, url: String?, view: ImageView, @DrawableRes errorId: Int) {
        if (url.isNullOrEmpty()) {
            view.setImageResource(errorId)
        } else {
            Glide.with(context)
                .load(url)
                .fallback(errorId)
                .error(errorId)
                .into(view)
        }
    }
}
