/*
 * Represents one chat message, built from a ChatMessage, with Gson field names for serialization.
 * The parsed MessageDetails are created on first request and cached in details. The status integer
 * is compared against ItemStatus values to tell deleted and recycled messages apart. Equality and
 * hashing cover every serialized field and leave details out, so a parsed copy and an unparsed
 * copy of the same message are equal.
 */
package app.chat.entity;

import java.util.Objects;

import app.chat.data.MessageDetails;
import app.chat.model.ChatMessage;
import com.dorrimex.android.chat.consts.ItemStatus;
import com.google.gson.annotations.SerializedName;

public class ChatRoomContent {

    @SerializedName("chatRoomId")
    public String chatRoomId;
    @SerializedName("messageNo")
    public long messageNo;
    @SerializedName("previousMessageNo")
    public long previousMessageNo;
    @SerializedName("postUserId")
    public String postUserId;
    @SerializedName("jsonBody")
    public String jsonBody;
    @SerializedName("createTime")
    public long createTime;
    @SerializedName("status")
    public int status;

    public MessageDetails details;

    public static ChatRoomContent fromDto(ChatMessage dto) {
        ChatRoomContent item = new ChatRoomContent();
        item.chatRoomId = dto.chatRoomId;
        item.messageNo = dto.messageNo;
        item.previousMessageNo = dto.previousMessageNo;
        item.postUserId = dto.postUserId;
        item.jsonBody = dto.jsonBody;
        item.createTime = dto.createTime;
        item.status = dto.status;
        return item;
    }

    /**
     * Parses once from this message and reuses the result afterwards; field changes made after the
     * first call are not reflected.
     */
    public MessageDetails getDetails() {
        if (details == null) {
            details = MessageDetails.from(this);
        }
        return details;
    }

    public boolean isDeleted() {
        return ItemStatus.DELETED.getValue().intValue() == status;
    }

    public boolean isRecycled() {
        return ItemStatus.RECYCLED.getValue().intValue() == status;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChatRoomContent)) {
            return false;
        }
        ChatRoomContent other = (ChatRoomContent) object;
        // Any differing field makes the whole expression false, and only a full match returns
        // true. chatRoomId on this object must be non-null, while postUserId and jsonBody may be
        // null on either side.
        return messageNo != other.messageNo
                || previousMessageNo != other.previousMessageNo
                || createTime != other.createTime
                || !chatRoomId.equals(other.chatRoomId)
                || !Objects.equals(postUserId, other.postUserId)
                || !Objects.equals(jsonBody, other.jsonBody)
                || status != other.status ? false : true;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal messages always produce the
        // same hash.
        return Objects.hash(chatRoomId, messageNo, previousMessageNo, postUserId, jsonBody, createTime, status);
    }

    @Override
    public String toString() {
        return "ChatRoomContent{" +
                "chatRoomId='" + chatRoomId + '\'' +
                ", messageNo=" + messageNo +
                ", previousMessageNo=" + previousMessageNo +
                ", postUserId='" + postUserId + '\'' +
                ", jsonBody='" + jsonBody + '\'' +
                ", createTime=" + createTime +
                ", status=" + status +
                ", details=" + details +
                '}';
    }
}
