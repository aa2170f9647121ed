/*
 * Captures the room and sender of an outgoing message, stamping its creation time from the device
 * clock in milliseconds.
 */
package app.chat.entity;

import app.holder.ChatSession;

public class OutgoingMessage {
    public String roomId;
    public String senderId;
    public String senderName;
    public String senderAvatar;
    public long createTime;

    public static OutgoingMessage create(String roomId, ChatSession session) {
        OutgoingMessage message = new OutgoingMessage();
        message.roomId = roomId;
        // The session's first, second and third values map to name, id and avatar, in that order.
        message.senderName = session.getFirst();
        message.senderId = session.getSecond();
        message.senderAvatar = session.getThird();
        message.createTime = System.currentTimeMillis();
        return message;
    }
}
