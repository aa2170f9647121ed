/*
 * Maps the JSON url key onto the nullable radioUrl property.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SpotlightParser(
    @SerializedName("url") val radioUrl: String?
)
