/*
 * Turns an accepted chat into a one-to-one room. The command's JSON body is parsed into a
 * RelationUpdateRequest, then on the io scheduler the room it names is loaded, given the
 * ChatType.P2P value and written back. The callback hears success or failure on the main thread,
 * and an empty body is reported as success with no work.
 */
package app.chat.group;

import storage.dao.ChatRoomDao;

import android.content.Context;
import android.text.TextUtils;

import app.chat.entity.ChatRoom;

import app.chat.model.DefaultCommand;
import app.chat.model.RelationUpdateRequest;

import io.reactivex.Completable;
import app.rx.callback.ResultObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import database.AppDatabase;

import com.dorrimex.android.chat.consts.ChatType;
import com.dorrimex.android.chat.socket.ChatSocketManager;

public class ChatMessageAcceptedProcessor extends BaseProcessor {

    /**
     * Set on each handleCommand call and read by the observer in sendP2pMessage.
     */
    public Callback callback;

    public ChatMessageAcceptedProcessor(Context context) {
        super(context);
    }

    @Override
    public void handleCommand(final DefaultCommand command, final Callback callback) {
        this.callback = callback;
        final String jsonBody = command.jsonBody;
        if (TextUtils.isEmpty(jsonBody)) {
            this.callback.onSuccess();
            return;
        }
        sendP2pMessage(jsonBody);
    }

    public final void sendP2pMessage(final String jsonBody) {
        // Parsing runs on the calling thread before the Completable is built, so a parse exception
        // goes to the caller rather than to onFailure.
        final RelationUpdateRequest request = ChatSocketManager.getInstance().getJsonParser().fromJson(jsonBody, RelationUpdateRequest.class);
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                ChatRoomDao dao = AppDatabase.getInstance(context).getDatabase().getChatRoomDao();
                ChatRoom chatRoom = dao.findRoom(request.chatRoomId);
                // The changed room is written back through insertRooms with every other field as
                // loaded.
                chatRoom.chatRoomType = ChatType.P2P.getValue();
                dao.insertRooms(chatRoom);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver() {
            @Override
            public void onComplete() {
                callback.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailure();
            }

            @Override
            public void onSubscribe(Disposable handle) {
            }
        });
    }

}
