/*
 * Wraps a payload with a numeric code and an optional success/failure callback for the dispatcher
 * queue. The code decides both the queue priority and how MessageSyncer handles the command, and
 * getType maps it through MessageType2.fromType. The static builders fix the code: ofMessage uses
 * 1 with no callback, and the other two use 10001.
 */
package chat.command;

import com.dorrimex.android.chat.consts.MessageType2;

import app.chat.model.DefaultCommand;

public class ChatCommand<T> {
    public int code;
    public T data;
    public Callback callback;

    public ChatCommand(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public static ChatCommand<DefaultCommand> ofMessage(DefaultCommand defaultCommand) {
        return new ChatCommand<>(1, defaultCommand);
    }

    public static ChatCommand<DefaultCommand> ofMessageWithoutCallback(DefaultCommand defaultCommand) {
        return ofMessageWithCallback(defaultCommand, null);
    }

    public static ChatCommand<DefaultCommand> ofMessageWithCallback(DefaultCommand defaultCommand, Callback callback) {
        return new ChatCommand<>(10001, defaultCommand)
                .setCallback(callback);
    }

    public MessageType2 getType() {
        return MessageType2.fromType(code);
    }

    /**
     * Returns this so a builder can chain the call, as ofMessageWithCallback does.
     */
    public ChatCommand<T> setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public String toString() {
        return "WrappedCommand{type=" + getType() + ", code=" + code + ", data=" + data + '}';
    }

    public interface Callback {
        void onSuccess();
        void onFailure();
    }
}
