/*
 * Gson-mapped event page holding a flag string, a next-page boolean and the events, all mutable.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class FixtureData(
    @SerializedName("flag") var flag : String,
    @SerializedName("hasNextPage") var hasNextPage : Boolean,
    @SerializedName("data") var data : List<EventData>
)
