/*
 * Gson-mapped pair of a Long date and the number of events for it.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class NumberOfEvents(
    @SerializedName("date") val date: Long,
    @SerializedName("numberOfEvents") val numberOfEvents: Int
)
