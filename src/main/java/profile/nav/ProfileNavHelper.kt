package profile.nav

import app.user.model.User
import com.dorrimex.android.profile.data.ProfileInfo

/** Builds what the profile screens store from a loaded profile. */
object ProfileNavHelper {
    /** The local user for a profile that has no stored user yet. */
    fun createUser(userId: String, profile: ProfileInfo): User =
        User.create(userId, profile.username, profile.avatar, profile.relation, System.currentTimeMillis())
}
