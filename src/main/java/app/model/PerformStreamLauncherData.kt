/*
 * One launcher entry in that list: an audio language, a player alias and a launcher URL, each
 * nullable.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PerformStreamLauncherData(
    @SerializedName("audioLang") var audioLang: String? = null,
    @SerializedName("playerAlias") var playerAlias: String? = null,
    @SerializedName("launcherURL") var launcherURL: String? = null
)
