/*
 * Carries a Firebase in-app message's type and text fields as a Parcelable. writeToParcel and
 * CREATOR must handle the fields in the same order, because a Parcel is read back positionally.
 */
package com.dorrimex.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.inappmessaging.model.MessageType

data class FirebaseInAppMessage(
    val messageType: MessageType,
    val title: String?,
    val body: String?,
    val imageUrl: String?,
    val buttonText: String?,
    val actionUrl: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The enum is written as its name and restored with MessageType.valueOf. valueOf throws
        // for an unknown name, and the non-null assertion throws if the string is null.
        out.writeString(messageType.name)
        out.writeString(title)
        out.writeString(body)
        out.writeString(imageUrl)
        out.writeString(buttonText)
        out.writeString(actionUrl)
    }

    companion object CREATOR : Parcelable.Creator<FirebaseInAppMessage> {
        override fun createFromParcel(parcel: Parcel): FirebaseInAppMessage {
            return FirebaseInAppMessage(
                MessageType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FirebaseInAppMessage?> {
            return arrayOfNulls(size)
        }
    }
}
