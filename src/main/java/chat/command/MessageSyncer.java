package chat.command;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.chat.group.BaseProcessor;
import app.chat.group.EmptyProcessor;
import app.chat.group.ProcessorFactory;
import app.chat.model.DefaultCommand;
import database.AppDatabase;
import app.network.ApiCallback;
import app.network.api.ApiServices;
import prefs.PreferenceStore;
import session.UserSession;

import com.dorrimex.android.chat.consts.MessageType2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.rx.callback.ResultObserver;
import io.reactivex.schedulers.Schedulers;

public class MessageSyncer implements BaseProcessor.Callback {

    public List<DefaultCommand> todoList = new ArrayList<>();
    /**
     * Number of the newest command applied locally; null means unknown and forces a full sync.
     */
    public Long lastMessageNo;
    public Context context;
    public SyncListener listener;

    public interface SyncListener {
        void onSyncComplete();
        void onSyncFailed();
        void onSyncDone(boolean success);
    }

    public MessageSyncer(Context context, SyncListener listener) {
        this.context = context;
        this.listener = listener;
        // Asynchronous: until the database answers, lastMessageNo stays null, and a command
        // handled in the meantime leads to a full sync.
        loadLastMessageNo();
    }

    public void resetLastMessageNo() {
        lastMessageNo = null;
    }

    @Override
    public void onSuccess() {
        processTodoList();
    }

    @Override
    public void onFailure() {
        listener.onSyncFailed();
    }

    public final void syncCommandMessage() {
        // With no stored receive time the default 0 makes the gap equal the current epoch time,
        // which is far above the one-hour limit and forces a full sync.
        long lastReceiveInMs = PreferenceStore.getInstance().getLong("socket",
                "last_receive_time", 0L);
        long lostConntectInMs = System.currentTimeMillis() - lastReceiveInMs;
        new StringBuilder().append("syncCommandMessage : lostConntectInMs = ")
                .append(lostConntectInMs).toString();
        if (lostConntectInMs >= 60 * 60 * 1000) {
            fullSync();
        } else {
            // get last msgNo from local and server
            compareLastMessage(null);
        }
    }

    public final void compareLastMessage(DefaultCommand command) {
        new StringBuilder().append("compareLastMessage - lastMessageNo = ")
                .append(lastMessageNo).toString();
        // Example with lastMessageNo 40: a command with previousMessageNo 40 is the direct
        // successor and runs alone; one with messageNo 38 is already held, so nothing runs; one
        // with previousMessageNo 42 leaves a gap, so everything after 40 is fetched. A null
        // command from a sync request always fetches.
        if (lastMessageNo == null) {
            // full sync server cache
            fullSync();
        } else if (command != null
                && command.previousMessageNo == lastMessageNo) {
            enqueueMessages(Arrays.asList(command));
        } else if (command != null
                && lastMessageNo >= command.messageNo) {
            listener.onSyncComplete();
        } else {
            queryMessagesFromServer(lastMessageNo.intValue());
        }
    }

    public final void fullSync() {
        // Empties the dispatcher queue. onSyncDone(true) then clears its executing flag without
        // polling, so the next enqueue starts fresh. Only a failed reload request is reported, as
        // onSyncDone(false).
        CommandDispatcher.getInstance().clearPending();
        listener.onSyncDone(true);
        ApiServices.getInstance()
                .getChatService()
                .sendReloadFullClientCacheCall()
                .enqueue(new ApiCallback<DefaultCommand>() {
                    @Override
                    public void onError(Throwable e) {
                        MessageSyncer.this.listener.onSyncDone(false);
                    }
                });
    }

    public final void enqueueMessages(List<DefaultCommand> messages) {
        todoList.addAll(messages);
        processTodoList();
    }

    public final synchronized void processTodoList() {
        new StringBuilder().append(
                "processTodoList, size: ").append(todoList.size()).toString();
        if (todoList.isEmpty()) {
            listener.onSyncComplete();
            return;
        }
        // Removes only the head; the rest run as each processor calls onSuccess. A null entry ends
        // the run early and leaves the later entries in the list.
        DefaultCommand command = todoList.remove(0);
        if (command != null) {
            new StringBuilder().append(
                    "executeCommandMessage: ").append(command)
                    .toString();
            executeCommand(command);
        } else {
            listener.onSyncComplete();
        }
    }

    public final void executeCommand(DefaultCommand defaultCommand) {
        // The processor stores the command as the last one held, so the next is compared with it.
        lastMessageNo = defaultCommand.messageNo;
        BaseProcessor processor = ProcessorFactory.createProcessor(context, defaultCommand);
        // An unsupported command is still passed to process, not skipped.
        if (processor instanceof EmptyProcessor) {
            new StringBuilder().append("unsupported command: ")
                    .append(defaultCommand).toString();
        }
        processor.process(defaultCommand, this);
    }

    public final void loadLastMessageNo() {
        // Reads the first draft emission on an io thread and sets lastMessageNo on the main
        // thread; an empty result or an error leaves it unchanged.
        AppDatabase.getInstance(context)
                .getDatabase().getCommandMessageDao()
                .getDraftFlowable()
                .firstElement()
                .map(message -> message != null ? Long.valueOf(message.messageNo) : null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DisposableMaybeObserver<Long>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(Long messageNo) {
                        lastMessageNo = messageNo;
                    }
                });
    }

    public final void queryMessagesFromServer(int messageNo) {
        ApiServices.getInstance().getChatService().forwardMessage(messageNo)
                .enqueue(new ApiCallback<List<DefaultCommand>>() {
                    @Override
                    public void onSuccess(List<DefaultCommand> data) {
                        new StringBuilder().append(
                                "queryMessagesFromServer - onResponseSuccess : data size = ")
                                .append(data.size()).toString();
                        // An empty list, or one with more than 100 entries, falls back to a full
                        // reload.
                        if (data.size() == 0 || data.size() > 100) {
                            fullSync();
                            return;
                        }
                        // The first entry must be the client's own last command. Asking from 40
                        // should return e.g. [40, 41, 42]; 40 is dropped and 41 and 42 run. Any
                        // other first number triggers a full reload.
                        DefaultCommand server = data.get(0);
                        if (server.messageNo != messageNo) {
                            fullSync();
                            return;
                        }
                        data.remove(0);
                        boolean isCacheCommandPresent = false;
                        // A reload anywhere in the batch replaces the whole incremental run with a
                        // full sync.
                        for (DefaultCommand dc : data) {
                            if (dc.msgType == MessageType2.RELOAD_FULL_CLIENT_CACHE.getType()) {
                                isCacheCommandPresent = true;
                                break;
                            }
                        }
                        if(isCacheCommandPresent) {
                            fullSync();
                        }else {
                            enqueueMessages(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MessageSyncer.this.fullSync();
                    }
                });
    }

    public void handleCommand(ChatCommand<?> command) {
        // Codes 2 and 10000 start a sync check, and 1 and 10001 carry a DefaultCommand payload.
        // Any other code only reports completion, so the dispatcher is not left waiting.
        switch (command.code) {
            case 2:
            case 10000:
                syncCommandMessage();
                break;
            case 1:
            case 10001: {
                DefaultCommand msg = (DefaultCommand) command.data;
                // TextUtils.equals treats two null ids as a match.
                if (!TextUtils.equals(msg.userId, UserSession.INSTANCE.getUserId())) {
                    // 推送给其他用户的消息，先忽略
                    new StringBuilder().append(
                            "ignore unmatched userId, mini: ")
                            .append(UserSession.INSTANCE.getUserId())
                            .append(", msg: ").append(msg.userId)
                            .toString();
                    listener.onSyncComplete();
                    break;
                }
                if(msg.msgType == MessageType2.RELOAD_FULL_CLIENT_CACHE.getType()){
                    todoList.add(msg);
                    processTodoList();
                }else {
                    compareLastMessage(msg);
                }
                break;
            }
            default:
                new StringBuilder().append(
                        "unknown command type : ")
                        .append(command.code).toString();
                listener.onSyncComplete();
                break;
        }

    }
}
