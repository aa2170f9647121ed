package app.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Pairs a date value with how many events fall on it.
 */
data class NumberOfEvents(
    @c_2("date") val date: Long,
    @c_2("numberOfEvents") val numberOfEvents: Int
)
