/*
 * Stores socket commands and streams them back later for replay.
 */
package dao;

import app.chat.entity.CommandMessage;
import io.reactivex.Flowable;

/** The socket commands kept for replay (command_message), as CommandMessageDao_Impl implements it. */
public interface CommandMessageDao {
    /**
     * Takes any number of commands in one call, and passes them as an array.
     */
    void insertDrafts(CommandMessage... draft);

    /**
     * Hands the stored commands back as an RxJava Flowable, for reactive consumers.
     */
    Flowable<CommandMessage> getDraftFlowable();
}
