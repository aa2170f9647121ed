package app.chat.model

import com.google.gson.annotations.SerializedName

/** The group chat to leave. */
data class LeaveGroupRequest(@SerializedName("chatRoomId") val chatRoomId: String)
