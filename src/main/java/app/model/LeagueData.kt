/*
 * Gson-mapped league record that bundles its events with category and group details and a numeric
 * score.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Only logoUri and groupName are nullable, but Gson does not check Kotlin nullability, so the
 * other fields can still be null.
 */
data class LeagueData(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("events") val events: List<EventData>,
    @SerializedName("categoryName") val categoryName: String,
    @SerializedName("categoryId") val categoryId: String,
    @SerializedName("logoUri") val logoUri: String?,
    @SerializedName("groupName") val groupName: String?,
    @SerializedName("score") val score: Long
)
