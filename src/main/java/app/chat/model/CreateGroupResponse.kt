package app.chat.model

import com.google.gson.annotations.SerializedName

/** The group chat the servers created. */
data class CreateGroupResponse(@SerializedName("data") val data: ChatRoomInfo)
