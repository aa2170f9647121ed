/*
 * Holds a user's profile as parsed by Gson, with favorite teams and sports nested as
 * ProfileFavoriteInfo lists, and lets it be passed between Android components as a Parcelable.
 * getResizedAvatar builds an avatar string for a given ImageSize by swapping size patterns.
 * writeToParcel and CREATOR.createFromParcel are a strict pair: each nullable list is written as a
 * presence flag, then a count and its entries, and the reader takes the same values in the same
 * order.
 */
package com.dorrimex.android.profile.data

import android.os.Parcel
import android.os.Parcelable

import image.ImageSize

import com.google.gson.annotations.SerializedName

/**
 * relation is the only var, so it can be changed after parsing while every other property stays
 * fixed.
 */
data class ProfileInfo(
    @SerializedName("username")
    val username: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("statusMessage")
    val statusMessage: String?,
    @SerializedName("phoneCountryCode")
    val phoneCountryCode: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("numFriends")
    val numFriends: Int,
    @SerializedName("numSprays")
    val numSprays: Int,
    @SerializedName("favoriteTeams")
    val favoriteTeams: List<ProfileFavoriteInfo>?,
    @SerializedName("favoriteSports")
    val favoriteSports: List<ProfileFavoriteInfo>?,
    @SerializedName("privateAccount")
    val privateAccount: Boolean,
    @SerializedName("chatPrivacyName")
    val chatPrivacyName: String,
    @SerializedName("chatPrivacyValue")
    val chatPrivacyValue: Int,
    @SerializedName("relation")
    var relation: Int
) : Parcelable {

    // Swaps the default size pattern in the avatar for the requested size's pattern.
    fun getResizedAvatar(size: ImageSize): String {
        // A null avatar yields an empty string, so callers never receive null.
        return if (avatar != null) {
            // Other sizes replace every occurrence of the default pattern; if the avatar does not
            // contain it, the string comes back unchanged.
            when (size) {
                ImageSize.DEFAULT -> avatar
                else -> avatar.replace(ImageSize.DEFAULT.pattern, size.pattern)
            }
        } else {
            ""
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every value written here must be read back in exactly this order by createFromParcel.
     */
    override fun writeToParcel(out: Parcel, targetNumber: Int) {
        out.writeString(this.username)
        out.writeString(this.avatar)
        out.writeString(this.statusMessage)
        out.writeString(this.phoneCountryCode)
        out.writeString(this.phone)
        out.writeInt(this.numFriends)
        out.writeInt(this.numSprays)
        // Copying the property into a local lets the null check smart-cast it for the loop.
        val favoriteTeamList = this.favoriteTeams
        if (favoriteTeamList == null) {
            // A flag of 0 means null and no count follows. An empty list writes 1 then 0, so it
            // comes back as an empty list, not as null.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(favoriteTeamList.size)
            for (profileFavoriteInfo: ProfileFavoriteInfo in favoriteTeamList) {
                // Entries are written inline with no type header. Two teams produce 1, 2, then two
                // blocks of six strings and one int.
                profileFavoriteInfo.writeToParcel(out, targetNumber)
            }
        }
        val favoriteSportList = this.favoriteSports
        if (favoriteSportList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(favoriteSportList.size)
            for (profileFavoriteInfo: ProfileFavoriteInfo in favoriteSportList) {
                profileFavoriteInfo.writeToParcel(out, targetNumber)
            }
        }
        // The Boolean is stored as 1 or 0; the reader treats any nonzero value as true.
        out.writeInt(if (this.privateAccount) 1 else 0)
        out.writeString(this.chatPrivacyName)
        out.writeInt(this.chatPrivacyValue)
        out.writeInt(this.relation)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<ProfileInfo> = object : android.os.Parcelable.Creator<ProfileInfo> {
            // Reads mirror writeToParcel exactly; any mismatch misaligns all later fields.
            override fun createFromParcel(parcel: android.os.Parcel): ProfileInfo {
                val username: String? = parcel.readString()
                val avatar: String? = parcel.readString()
                val statusMessage: String? = parcel.readString()
                val phoneCountryCode: String? = parcel.readString()
                val phone: String? = parcel.readString()
                val numFriends: Int = parcel.readInt()
                val numSprays: Int = parcel.readInt()
                var favoriteTeams: ArrayList<ProfileFavoriteInfo>? = null
                // A nonzero flag means a count and that many entries follow.
                if (parcel.readInt() != 0) {
                    val teamCount: Int = parcel.readInt()
                    // The list is created with the count as its capacity, so it does not have to
                    // grow while it is filled.
                    val teamList: ArrayList<ProfileFavoriteInfo> = ArrayList<ProfileFavoriteInfo>(teamCount)
                    var i: Int = 0
                    while (i < teamCount) {
                        // Each entry is read through ProfileFavoriteInfo.CREATOR, which takes its
                        // seven values in the order they were written.
                        teamList.add(ProfileFavoriteInfo.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    favoriteTeams = teamList
                }
                var favoriteSports: ArrayList<ProfileFavoriteInfo>? = null
                if (parcel.readInt() != 0) {
                    val sportCount: Int = parcel.readInt()
                    val sportList: ArrayList<ProfileFavoriteInfo> = ArrayList<ProfileFavoriteInfo>(sportCount)
                    var i2: Int = 0
                    while (i2 < sportCount) {
                        sportList.add(ProfileFavoriteInfo.CREATOR.createFromParcel(parcel))
                        i2++
                    }
                    favoriteSports = sportList
                }
                val privateAccount: Boolean = parcel.readInt() != 0
                // Kotlin evaluates arguments from left to right, so the last three reads take
                // chatPrivacyName, chatPrivacyValue and relation in the order they were written.
                return ProfileInfo(username, avatar, statusMessage, phoneCountryCode, phone, numFriends, numSprays, favoriteTeams, favoriteSports, privateAccount, parcel.readString()!!, parcel.readInt(), parcel.readInt())
            }

            // Returns an array of the requested size whose slots are all null.
            override fun newArray(n: Int): Array<ProfileInfo?> {
                return arrayOfNulls(n)
            }
        }
    }
}
