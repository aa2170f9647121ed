/*
 * Pairs a list of user ids with a message text, checks that both are non-empty, and passes them
 * through an Android Parcel.
 */
package com.dorrimex.android.common.data

import android.os.Parcel
import android.os.Parcelable

data class SendMessageToUsersData(
    val userId: List<String>,
    val message: String
) : Parcelable {

    /**
     * False when either the id list or the message is empty, but a message made only of whitespace
     * still counts as valid.
     */
    fun isValid() = userId.isNotEmpty() && message.isNotEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(userId)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendMessageToUsersData> {
        override fun createFromParcel(parcel: Parcel): SendMessageToUsersData {
            return SendMessageToUsersData(
                parcel.createStringArrayList()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SendMessageToUsersData?> {
            return arrayOfNulls(size)
        }
    }
}
