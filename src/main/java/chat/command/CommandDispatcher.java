/*
 * Runs chat commands one at a time. enqueue adds a command to a priority queue, and processNext
 * hands the head to a MessageSyncer only when no command is executing. The syncer reports back
 * through the SyncListener methods, which clear the executing flag; only onSyncComplete also
 * starts the next command. init must run before commands are executed, because execute drops a
 * command when there is no syncer and leaves executing set.
 */
package chat.command;

import android.content.Context;

import com.dorrimex.android.chat.consts.MessageType2;

import java.util.Comparator;
import java.util.PriorityQueue;

import app.chat.model.DefaultCommand;

public class CommandDispatcher implements MessageSyncer.SyncListener {

    public PriorityQueue<ChatCommand<?>> pendingCommands;
    public ChatCommand<?> currentCommand;
    public MessageSyncer syncer;
    public boolean executing = false;
    /**
     * volatile, so the unlocked first null check in getInstance sees a fully built dispatcher.
     */
    public static volatile CommandDispatcher instance;

    public static CommandDispatcher getInstance() {
        if (instance == null) {
            synchronized (CommandDispatcher.class) {
                if (instance == null) {
                    instance = new CommandDispatcher();
                }
            }
        }
        return instance;
    }

    public CommandDispatcher() {
        this.pendingCommands = new PriorityQueue<>(100,
                new Comparator<ChatCommand<?>>() {
            @Override
            public int compare(ChatCommand<?> o1, ChatCommand<?> o2) {
                if (o1.code > o2.code) {
                    return -1;
                } else if (o1.code < o2.code) {
                    return 1;
                } else if (o1.code == 1) {
                    // order by messageNo
                    DefaultCommand c1 = (DefaultCommand) o1.data;
                    DefaultCommand c2 = (DefaultCommand) o2.data;
                    // A reload is placed ahead of other commands; two reloads are ordered by
                    // messageNo.
                    if (c1.msgType == MessageType2.RELOAD_FULL_CLIENT_CACHE.getType()
                            && c2.msgType != MessageType2.RELOAD_FULL_CLIENT_CACHE.getType()) {
                        return -1;
                    } else if (c2.msgType == MessageType2.RELOAD_FULL_CLIENT_CACHE.getType()
                            && c1.msgType != MessageType2.RELOAD_FULL_CLIENT_CACHE.getType()) {
                        return 1;
                    } else if (c1.messageNo < c2.messageNo) {
                        return -1;
                    } else if (c1.messageNo > c2.messageNo) {
                        return 1;
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
            }
        });
    }

    @Override
    public void onSyncComplete() {
        executing = false;
        // Notifies the finished command before polling, because processNext overwrites
        // currentCommand.
        if (currentCommand != null
                && currentCommand.callback != null) {
            currentCommand.callback.onSuccess();
        }
        processNext();
    }

    @Override
    public void onSyncFailed() {
        // Unlike onSyncComplete, this does not poll the next command; the queue moves again on the
        // next enqueue or processNext call.
        executing = false;
        if (currentCommand != null
                && currentCommand.callback != null) {
            currentCommand.callback.onFailure();
        }
    }

    @Override
    public void onSyncDone(boolean success) {
        executing = false;
    }

    public void clearPending() {
        pendingCommands.clear();
    }

    public final void execute(ChatCommand<?> cmd) {
        // Set before handleCommand because the syncer may report completion synchronously; setting
        // it afterwards would leave it true with nothing running.
        executing = true;
        if (syncer != null) {
            syncer.handleCommand(cmd);
        }
    }

    public void init(Context context) {
        syncer = new MessageSyncer(context, this);
    }

    public void resetSync() {
        if (syncer != null) {
            syncer.resetLastMessageNo();
        }
    }

    public synchronized void enqueue(ChatCommand<?> cmd) {
        pendingCommands.offer(cmd);
        processNext();
    }

    public final synchronized void processNext() {
        if (executing) {
            return;
        }
        // An empty queue yields null, which also clears currentCommand so a late callback has
        // nothing to notify.
        ChatCommand<?> next = pendingCommands.poll();
        currentCommand = next;
        if (next != null) {
            execute(next);
        }
    }
}
