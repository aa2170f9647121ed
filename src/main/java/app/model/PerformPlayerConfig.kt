package app.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Null means the key was absent, distinct from an explicit false.
 */
data class PerformPlayerConfig(
    @c_2("adverts") val adverts: Boolean?,
    @c_2("fullScreen") val fullScreen: Boolean?
)
