/*
 * Describes the interaction state of an item: a disabled switch, an action code, a count and an
 * optional list of users. In a Parcel the list is stored as a presence flag, then its size, then
 * each InteractUser in turn, and the constructor reads this layout back in the same order.
 */
package com.dorrimex.android.spray.data.interact

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 互动数据
 */
data class Interact(
    @SerializedName("disabled")
    val disabled: Boolean,
    @SerializedName("action")
    var action: Int,
    @SerializedName("count")
    val count: Int,
    @SerializedName("interacts")
    val users: MutableList<InteractUser>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // The size read here sets how many InteractUser records are read; a list written as 1,
            // 0 comes back as an empty ArrayList, not null.
            val size = parcel.readInt()
            val list = ArrayList<InteractUser>(size)
            for (i in 0 until size) {
                list.add(InteractUser.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (disabled) 1 else 0)
        parcel.writeInt(action)
        parcel.writeInt(count)
        // Example: two users write 1, 2, then both users' fields one after the other; a null list
        // writes just 0.
        users.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { interactUser ->
                    interactUser.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Interact> {
        override fun createFromParcel(parcel: Parcel): Interact {
            return Interact(parcel)
        }

        override fun newArray(size: Int): Array<Interact?> {
            return arrayOfNulls(size)
        }
    }
}
