/*
 * Holds a typed, titled value with an editable flag, and writes it to a Parcel so it can be passed
 * between Android components. createFromParcel reads the fields back in the same order that
 * writeToParcel writes them.
 */
package com.dorrimex.android.profile.ui.edit.data

import android.os.Parcel
import android.os.Parcelable

data class EditProfileData(
    val type: Int,
    val title: String?,
    var value: String?,
    val editable: Boolean,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeString(title)
        out.writeString(value)
        // The Boolean is stored as an Int, 1 or 0, and the reader treats any nonzero Int as true.
        // Keep the field order here in step with createFromParcel.
        out.writeInt(if (editable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EditProfileData> {
        override fun createFromParcel(parcel: Parcel): EditProfileData {
            return EditProfileData(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<EditProfileData?> {
            return arrayOfNulls(size)
        }
    }
}
