/*
 * Chooses a processor for a command from its MessageType2. Related types share one processor, and
 * the room, message-status and friend processors then check the type again themselves. A null
 * type, or any type not listed, falls through to EmptyProcessor, which succeeds without work. Each
 * call returns a new instance.
 */
package app.chat.group;

import android.content.Context;

import app.chat.model.DefaultCommand;

import com.dorrimex.android.chat.consts.MessageType2;

public class ProcessorFactory {

    public static BaseProcessor createProcessor(Context context, DefaultCommand defaultCommand) {
        MessageType2 messageType2 = defaultCommand.getCommandType();
        // A switch on a null enum value throws NullPointerException, so null is checked first.
        if (messageType2 != null) {
            switch (messageType2) {
                case RELOAD_FULL_CLIENT_CACHE:
                    return new ClientCacheReloadProcessor(context);
                case CREATE_CHAT_ROOM:
                case DELETE_CHAT_ROOM:
                    return new ChatRoomProcessor(context);
                case UPDATE_AVATAR:
                case RENAME_GROUP:
                case ADD_USER_TO_GROUP:
                case REMOVE_USER_FROM_GROUP:
                case LEAVE_GROUP:
                    return new GroupChatCommandHandler(context);
                case RECYCLE_MESSAGE:
                case DELETE_MESSAGE:
                    return new MessageRecycleProcessor(context);
                case TEXT:
                case IMAGE:
                    return new MessageSendProcessor(context);
                case CHAT_MESSAGE_ACCEPTED:
                    return new ChatMessageAcceptedProcessor(context);
                case FRIEND_REQUEST:
                case FRIEND_ACCEPTED:
                case UNFRIEND:
                case FRIEND_REQUEST_CANCELLED:
                case BLOCK:
                case UNBLOCK:
                    return new FriendStatusProcessor(context);
                case MARK_READ:
                    return new MarkReadProcessor(context);
                default:
                    break;
            }
        }
        return new EmptyProcessor(context);
    }

}
