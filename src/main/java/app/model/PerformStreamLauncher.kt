/*
 * Gson wrapper around the nullable "streamLauncher" list of launcher entries.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PerformStreamLauncher(
    @SerializedName("streamLauncher") var streamLauncher: List<PerformStreamLauncherData>? = null
)
