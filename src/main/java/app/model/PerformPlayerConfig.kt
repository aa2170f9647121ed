/*
 * Nullable player flags for adverts and full screen, nested inside PerformData.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PerformPlayerConfig(
    @SerializedName("adverts") val adverts: Boolean?,
    @SerializedName("fullScreen") val fullScreen: Boolean?
)
