/*
 * Holds one sporting event read from JSON through Gson's SerializedName keys and lets it travel in
 * an Android Parcel. writeToParcel writes the plain fields in a fixed order. It nests Sport,
 * Tournament and each Market by calling their own writeToParcel, and EventCreator reads the same
 * sequence back through their CREATOR objects. Nullable nested objects and the markets list are
 * preceded by an int presence flag, so null survives the round trip. A Parcel carries no field
 * names, so the read order in createFromParcel must match the write order exactly.
 */
package com.dorrimex.bookingcode.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Event(
    @SerializedName("eventId")
    val eventId: String? = null,
    @SerializedName("homeTeamName")
    val homeTeamName: String? = null,
    @SerializedName("awayTeamName")
    val awayTeamName: String? = null,
    @SerializedName("sport")
    val sport: Sport? = null,
    @SerializedName("tournament")
    val tournament: Tournament? = null,
    @SerializedName("markets")
    val markets: List<Market>? = null,
    @SerializedName("gameId")
    val gameId: String? = null,
    @SerializedName("productStatus")
    val productStatus: String? = null,
    @SerializedName("estimateStartTime")
    val estimateStartTime: Long = 0L,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("setScore")
    val setScore: String? = null,
    @SerializedName("gameScore")
    val gameScore: List<String>? = null,
    @SerializedName(value = "period")
    val period: String? = null,
    @SerializedName(value = "matchStatus")
    val matchStatus: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Event> = EventCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(eventId)
        out.writeString(homeTeamName)
        out.writeString(awayTeamName)

        // A 0 flag marks null; the reader treats any nonzero flag as present and then expects
        // Sport's own field sequence right after it.
        if (sport == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            sport.writeToParcel(out, flag)
        }

        if (tournament == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tournament.writeToParcel(out, flag)
        }

        // Lists are written as flag, size, then each Market: two markets write 1, 2, Market,
        // Market, while an empty list writes 1, 0 and reads back as an empty list rather than
        // null.
        if (markets == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(markets.size)
            markets.forEach {
                it.writeToParcel(out, flag)
            }
        }

        out.writeString(gameId)
        out.writeString(productStatus)
        out.writeLong(estimateStartTime)
        out.writeInt(status)
        out.writeString(setScore)
        // writeStringList records a null list by itself, so no separate presence flag is written
        // here, and createStringArrayList reverses that encoding.
        out.writeStringList(gameScore)
        out.writeString(period)
        out.writeString(matchStatus)
    }

    class EventCreator : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            val eventId = parcel.readString()
            val homeTeamName = parcel.readString()
            val awayTeamName = parcel.readString()

            val sport = if (parcel.readInt() == 0) null else Sport.CREATOR.createFromParcel(parcel)
            val tournament = if (parcel.readInt() == 0) null else Tournament.CREATOR.createFromParcel(parcel)

            val markets = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // List(size) calls the creator once per index in order, so the Market payloads are
                // consumed from the parcel one after another.
                List(size) { Market.CREATOR.createFromParcel(parcel) }
            }

            val gameId = parcel.readString()
            val productStatus = parcel.readString()
            val estimateStartTime = parcel.readLong()
            val status = parcel.readInt()
            val setScore = parcel.readString()
            val gameScore = parcel.createStringArrayList()
            val period = parcel.readString()
            val matchStatus = parcel.readString()

            return Event(
                eventId,
                homeTeamName,
                awayTeamName,
                sport,
                tournament,
                markets,
                gameId,
                productStatus,
                estimateStartTime,
                status,
                setScore,
                gameScore,
                period,
                matchStatus
            )
        }

        override fun newArray(size: Int): Array<Event?> = arrayOfNulls(size)
    }
}
