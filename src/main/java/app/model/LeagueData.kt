package app.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike logoUri and groupName, events is non-null; a league with no events should carry an empty
 * list.
 */
data class LeagueData(
    @c_2("id") val id: String,
    @c_2("name") val name: String,
    @c_2("events") val events: List<EventData>,
    @c_2("categoryName") val categoryName: String,
    @c_2("categoryId") val categoryId: String,
    @c_2("logoUri") val logoUri: String?,
    @c_2("groupName") val groupName: String?,
    @c_2("score") val score: Long
)
