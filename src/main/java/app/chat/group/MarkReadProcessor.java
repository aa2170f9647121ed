/*
 * Records how far one member of a room has read. On the io scheduler the body's chatRoomId,
 * readUserId and lastReadMessageNo are applied to the room's lastReadMessageMap, which is then
 * written back through updateMemberStates. The callback hears the outcome on the main thread, and
 * an empty body succeeds at once.
 */
package app.chat.group;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import io.reactivex.Completable;
import app.rx.callback.ResultObserver;

import app.chat.model.DefaultCommand;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import database.AppDatabase;

import org.json.JSONException;
import org.json.JSONObject;

public class MarkReadProcessor extends BaseProcessor {

    public Callback callback;

    public MarkReadProcessor(Context context) {
        super(context);
    }

    @Override
    public void handleCommand(DefaultCommand command, Callback callback) {
        this.callback = callback;
        final String jsonBody = command.jsonBody;
        if (TextUtils.isEmpty(jsonBody)) {
            this.callback.onSuccess();
            return;
        }
        markRead(jsonBody);
    }

    public final void markRead(final String jsonBody) {
        Completable.fromAction(new Action() {
            @Override
            public void run() throws JSONException {
                JSONObject jsonObject = new JSONObject(jsonBody);
                String chatRoomId = jsonObject.getString("chatRoomId");
                String readUserId = jsonObject.getString("readUserId");
                long lastReadMessageNo = jsonObject.getLong("lastReadMessageNo");
                // A missing key in the body throws JSONException, and any exception in this
                // action, including from the room lookup, ends in onFailure.
                Map<String, Long> map = AppDatabase.getInstance(context).getDatabase().getChatRoomDao()
                        .findRoom(chatRoomId).lastReadMessageMap;
                // Only existing keys are updated, so a reader not already in the map is not added,
                // and the unchanged map is still written back.
                if (map.containsKey(readUserId)) {
                    // For example, {a=5, b=9} with readUserId a and number 12 becomes {a=12, b=9}.
                    map.put(readUserId, lastReadMessageNo);
                }
                AppDatabase.getInstance(context).getDatabase().getChatRoomDao().updateMemberStates(chatRoomId, map);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver() {
            @Override
            public void onComplete() {
                callback.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                StringBuilder eMsg = new StringBuilder("MarkReadProcessor onError() ");
                eMsg.append(e.toString());
                callback.onFailure();
            }

            @Override
            public void onSubscribe(Disposable handle) {
            }
        });
    }

}
