/*
 * Describes a sport with an optional Category and an optional list of Categories, mapped from JSON
 * and passed through Android Parcels. Its fields are mutable vars. writeToParcel encodes the
 * nested objects with the same flag-then-payload scheme that SportCreator decodes in the same
 * order.
 */
package com.dorrimex.bookingcode.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Sport(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("category")
    var category: Category? = null,
    @SerializedName("eventSize")
    var eventSize: Int = 0,
    @SerializedName("categories")
    var categories: List<Categories>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sport> = SportCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(id)
        out.writeString(name)

        if (category == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The !! is needed because category is a var, so Kotlin will not smart-cast it after
            // the null check.
            category!!.writeToParcel(out, flag)
        }

        out.writeInt(eventSize)
        // The list is written as flag 1, its size, then each Categories payload, while null writes
        // just 0; for example, two entries produce 1, 2 and then two payloads.
        if (categories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(categories!!.size)
            categories!!.forEach {
                it.writeToParcel(out, flag)
            }
        }
    }

    class SportCreator : Parcelable.Creator<Sport> {
        override fun createFromParcel(parcel: Parcel): Sport {
            val id = parcel.readString()
            val name = parcel.readString()
            val category = if (parcel.readInt() == 0) null else Category.CREATOR.createFromParcel(parcel)
            val eventSize = parcel.readInt()
            val categories = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                List(size) { Categories.CREATOR.createFromParcel(parcel) }
            }
            return Sport(id, name, category, eventSize, categories)
        }

        override fun newArray(size: Int): Array<Sport?> {
            return arrayOfNulls(size)
        }
    }

}
