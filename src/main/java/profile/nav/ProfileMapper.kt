/*
 * Copies the fields one by one into ProfileInfo and turns null strings into empty ones. Each
 * favorite team and sport goes through the private Team mapper, and a missing list stays null.
 */
package profile.nav

import app.network.model.UserProfile
import com.dorrimex.android.profile.data.ProfileFavoriteInfo
import com.dorrimex.android.profile.data.ProfileInfo

/** Turns the profile the middle service returns (my own) into the profile the screens show. */
object ProfileMapper {

    fun from(profile: UserProfile): ProfileInfo = ProfileInfo(
        profile.username,
        profile.avatar,
        profile.statusMessage,
        profile.phoneCountryCode,
        profile.phone,
        profile.numFriends,
        profile.numSprays,
        profile.favoriteTeams?.map(::from),
        profile.favoriteSports?.map(::from),
        profile.privateAccount,
        profile.chatPrivacyName ?: "",
        profile.chatPrivacyValue,
        profile.relation
    )

    /**
     * Null name, short name, logo and fixture sport id become empty strings; id, radarId and type
     * pass through unchanged.
     */
    private fun from(team: UserProfile.Team): ProfileFavoriteInfo = ProfileFavoriteInfo(
        team.name ?: "",
        team.shortName ?: "",
        team.logoUri ?: "",
        team.id,
        team.radarId,
        team.fixtureSportId ?: "",
        team.type
    )
}
