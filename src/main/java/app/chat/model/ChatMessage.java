package app.chat.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import analytics2.MessagePreviewFormatter;
import app.chat.data.MessageDetails;
import app.chat.entity.ChatRoomContent;
import app.user.model.User;
import session.UserSession;

/**
 * One stored chat message; previousMessageNo links it to the earlier message number in the same
 * room.
 */
public class ChatMessage {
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

    // What a chat screen shows of a stored message; transient, so never sent or read as JSON.
    /** The stored message it shows. */
    public transient ChatRoomContent content;
    /**
     * The row it takes: the user's own image 1, text 2, unsupported 3, unsent 4; someone else's
     * image 5, text 6, unsupported 7, unsent 8; an image still uploading 9; hidden 10; a group
     * event 11.
     */
    public transient int type;
    public transient User user;
    public transient User sender;
    /** Whether the other user has read it (one-to-one rooms). */
    public transient boolean read;
    public transient int readCount;
    public transient int chatRoomType;
    public transient String actorName;
    public transient String targetName = "";
    public transient MessagePreviewFormatter.PreviewInfo linkInfo;

    /** A group event's users added, its users removed and its new name, from the body. */
    public java.util.List<String> getTargetUserIds() {
        return new payload.ChatMessageBody(jsonBody).getAddedUserIds();
    }

    public java.util.List<String> getRemovedUserIds() {
        return new payload.ChatMessageBody(jsonBody).getRemovedUserIds();
    }

    public String getNewName() {
        return new payload.ChatMessageBody(jsonBody).getName();
    }

    public boolean isRead() {
        return read;
    }

    /** The kind of message its body says it is (a MessageType2 code), 0 for none. */
    public int messageType() {
        Integer kind = content.getDetails().type;
        return kind == null ? 0 : kind;
    }

    public static ChatMessage fromContent(User user, ChatRoomContent content) {
        ChatMessage message = new ChatMessage();
        message.chatRoomId = content.chatRoomId;
        message.messageNo = content.messageNo;
        message.previousMessageNo = content.previousMessageNo;
        message.postUserId = content.postUserId;
        message.jsonBody = content.jsonBody;
        message.createTime = content.createTime;
        message.status = content.status;
        message.content = content;
        message.user = user;
        boolean mine = TextUtils.equals(content.postUserId, UserSession.getUserId());
        MessageDetails details = content.getDetails();
        if (content.isRecycled()) {
            message.type = mine ? 4 : 8;
        } else if (content.isDeleted()) {
            message.type = 10;
        } else if (message.messageType() > 100) {
            message.type = 11;
        } else if (!TextUtils.isEmpty(details.image)) {
            message.type = content.messageNo == -1L ? 9 : mine ? 1 : 5;
        } else if (details.text != null) {
            message.type = mine ? 2 : 6;
        } else {
            message.type = mine ? 3 : 7;
        }
        return message;
    }
}
