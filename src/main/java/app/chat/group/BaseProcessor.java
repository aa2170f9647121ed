/*
 * Base for processors that each react to one incoming DefaultCommand. A caller runs process, which
 * first posts the command's msgType to the shared ProcessorHolder state through a main-thread
 * Handler. It then stores the command as a draft CommandMessage on the io scheduler, and only
 * afterwards, back on the main thread, calls the subclass's handleCommand. The wrapping callback
 * forwards success or failure to the caller's callback, then posts a null state, which resets the
 * holder to -1. Subclasses also share fetchMessagesFromServer for paged history and saveUserInfos
 * for storing users.
 */
package app.chat.group;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import app.chat.entity.ChatRoomContent;
import app.chat.entity.CommandMessage;

import app.chat.model.ChatMessage;
import app.chat.model.DefaultCommand;

import app.network.api.ApiServices;

import io.reactivex.Completable;
import app.rx.callback.ResultObserver;

import app.user.model.User;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import database.AppDatabase;
import di.AppComponent;
import notification.ChatNotificationManager;
import permission.PermissionUtils;

public abstract class BaseProcessor {

    public Context context;

    /**
     * Bound to the main looper so every state change reaches ProcessorHolder's LiveData on the
     * main thread, where MutableLiveData.setValue has to be called.
     */
    public Handler handler;

    public BaseProcessor(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The holder state set in process is cleared only when the implementation calls one of the
     * callback's methods, so each path of an implementation should end in onSuccess or onFailure.
     */
    public abstract void handleCommand(DefaultCommand command, Callback callback);

    /**
     * Stores the command, then hands it to {@link #handleCommand}. If storing fails the
     * command is not handled and is reported as done.
     */
    public final void process(final DefaultCommand command, final Callback callback) {
        // Posted before any work, so observers see this command type as current while it is stored
        // and handled.
        postProcessorState(command.msgType);
        final CommandMessage message = CommandMessage.fromDto(command);
        Callback commandCallback = new Callback() {

            public CommandMessage message;

            @Override
            public void onSuccess() {
                callback.onSuccess();
                // The notification is shown only when the permission check returns 0, the value
                // Android uses for a granted permission, and only after the caller's callback has
                // run.
                if (PermissionUtils.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
                    ChatNotificationManager.getInstance().showNotification(message);
                }
                // Passing null makes updateProcessorState reset the holder to -1.
                updateState(BaseProcessor.this, null);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
                updateState(BaseProcessor.this, null);
            }

            public Callback withMessage(CommandMessage message) {
                this.message = message;
                return this;
            }

        }.withMessage(message);
        // The insert runs off the main thread, and handleCommand is reached only through
        // onComplete, so a subclass sees its command already stored as a draft.
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).getDatabase().getCommandMessageDao().insertDrafts(message);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver() {
            @Override
            public void onComplete() {
                BaseProcessor.this.handleCommand(command, commandCallback);
            }

            @Override
            public void onError(Throwable e) {
                commandCallback.onSuccess();
            }

            @Override
            public void onSubscribe(Disposable handle) {
            }
        });
    }

    /**
     * Runs the backward-chat request synchronously, so it is called inside Completable actions on
     * the io scheduler. It returns an empty list when the response is unsuccessful or has no body,
     * while a network failure throws IOException instead.
     */
    public List<ChatRoomContent> fetchMessagesFromServer(String chatRoomId, int messageNo) throws java.io.IOException {
        List<ChatRoomContent> contents = new ArrayList<>();
        Response<List<ChatMessage>> response = ApiServices.getInstance().getChatService()
                .getBackwardChats(chatRoomId, messageNo).execute();
        if (response.isSuccessful()) {
            List<ChatMessage> messages = response.body();
            if (messages != null) {
                for (ChatMessage message : messages) {
                    contents.add(ChatRoomContent.fromDto(message));
                }
            }
        }
        return contents;
    }

    public void saveUserInfos(User... userInfos) {
        if (userInfos == null || userInfos.length == 0) return;
        AppComponent.from(context).getDatabase().userDao().insertUsers(userInfos);
    }

    /**
     * Static helper used by the wrapping callback to post a state through the given processor's
     * main-thread handler.
     */
    public static void updateState(BaseProcessor processor, Integer state) {
        processor.postProcessorState(state);
    }

    /**
     * Null clears the current type back to -1, and any other value becomes the holder's current
     * state.
     */
    public static void updateProcessorState(Integer msgType) {
        if (msgType == null) {
            ProcessorHolder.getInstance().reset();
        } else {
            ProcessorHolder.getInstance().setCurrent(msgType);
        }
    }

    public final void postProcessorState(Integer msgType) {
        handler.post(() -> updateProcessorState(msgType));
    }

    public interface Callback {

        void onSuccess();

        void onFailure();
    }

}
