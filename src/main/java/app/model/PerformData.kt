package app.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every part is nullable, so an empty response still parses.
 */
data class PerformData(
    @c_2("meta") val meta: PerformMeta?,
    @c_2("playerConfig") val playerConfig: PerformPlayerConfig?,
    @c_2("sessionToken") val sessionToken: String?,
    @c_2("launchInfo") val launchInfo: PerformStreamLauncher?
)
