/*
 * Gson-mapped stream session grouping metadata, player settings, a session token and launch info,
 * each nullable.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PerformData(
    @SerializedName("meta") val meta: PerformMeta?,
    @SerializedName("playerConfig") val playerConfig: PerformPlayerConfig?,
    @SerializedName("sessionToken") val sessionToken: String?,
    @SerializedName("launchInfo") val launchInfo: PerformStreamLauncher?
)
