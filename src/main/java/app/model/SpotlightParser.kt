package app.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only the "url" key is read; null when the key is absent.
 */
data class SpotlightParser(
    @c_2("url") val radioUrl: String?
)
