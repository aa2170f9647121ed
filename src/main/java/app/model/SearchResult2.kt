/*
 * Search response with separate, nullable league and team item lists.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SearchResult2(
    @SerializedName("leagues") val leagues : List<SearchInfoItem>?,
    @SerializedName("teams") val teams : List<SearchInfoItem>?
)
