/*
 * Updates the stored relation to another user from friend and block events. The JSON body names a
 * source and a target user, and the signed-in user must be one of them. The other user is looked
 * up, given a FriendStatus chosen from the event type and which side the signed-in user is on, and
 * saved. Lookup and save run on the io scheduler and the callback hears the outcome on the main
 * thread. Empty bodies succeed at once, and events that fail the checks below are dropped but
 * still reported as success.
 */
package app.chat.group;

import android.content.Context;
import android.text.TextUtils;

import analytics2.UserLoader;

import io.reactivex.Completable;
import app.rx.callback.ResultObserver;

import app.chat.model.DefaultCommand;

import app.user.model.User;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import session.UserSession;
import model.FriendStatus;

import com.dorrimex.android.chat.consts.MessageType2;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendStatusProcessor extends BaseProcessor {

    public Callback callback;

    public FriendStatusProcessor(Context context) {
        super(context);
    }

    @Override
    public void handleCommand(DefaultCommand command, Callback callback) {
        this.callback = callback;
        String jsonBody = command.jsonBody;
        if (TextUtils.isEmpty(jsonBody)) {
            this.callback.onSuccess();
            return;
        }
        handleFriendEvent(command.getCommandType(), jsonBody);
    }

    public final void handleFriendEvent(final MessageType2 type, final String jsonBody) {
        Completable.fromAction(new Action() {
            @Override
            public void run() throws JSONException, java.io.IOException {
                JSONObject jsonObject = new JSONObject(jsonBody);
                // getString throws JSONException when a key is absent, which ends in onFailure
                // before the check below runs.
                String sourceUserId = jsonObject.getString("sourceUserId");
                String targetUserId = jsonObject.getString("targetUserId");
                String myUserId = UserSession.getUserId();
                // An event with no signed-in user, a blank id, or the same user on both sides
                // changes nothing, and returning normally makes the callback report success.
                if (TextUtils.isEmpty(myUserId)
                        || TextUtils.isEmpty(sourceUserId)
                        || TextUtils.isEmpty(targetUserId)
                        || TextUtils.equals(sourceUserId, targetUserId)) {
                    StringBuilder log = new StringBuilder();
                    log.append("incorrect msg, ");
                    log.append("MQMessageTypeEnum: ").append(type).append(", ");
                    log.append("jsonBody: ").append(jsonBody).append(", ");
                    log.append("myUserId: ").append(myUserId);
                    return;
                }
                User friend = null;
                // The signed-in user sent the event, so the target's record changes and one-sided
                // states use the BY_ME values; for example, BLOCK from me to user B marks B as
                // BLOCKED_BY_ME.
                if (TextUtils.equals(myUserId, sourceUserId)) {
                    friend = UserLoader.findUser(targetUserId);
                    if (friend != null) {
                        if (MessageType2.BLOCK == type) {
                            friend.relation = FriendStatus.BLOCKED_BY_ME.getValue();
                        } else if (MessageType2.UNBLOCK == type) {
                            friend.relation = FriendStatus.STRANGER.getValue();
                        } else if (MessageType2.FRIEND_ACCEPTED == type) {
                            friend.relation = FriendStatus.FRIEND.getValue();
                        } else if (MessageType2.UNFRIEND == type) {
                            friend.relation = FriendStatus.STRANGER.getValue();
                        } else if (MessageType2.FRIEND_REQUEST == type) {
                            friend.relation = FriendStatus.REQUESTING_FRIEND_BY_ME.getValue();
                        } else if (MessageType2.FRIEND_REQUEST_CANCELLED == type) {
                            friend.relation = FriendStatus.STRANGER.getValue();
                        }
                    }
                } else if (TextUtils.equals(myUserId, targetUserId)) {
                    // The signed-in user received the event, so the source's record changes and
                    // one-sided states use the BY_THE_OTHER values. UNBLOCK, UNFRIEND and a
                    // cancelled request give STRANGER, and FRIEND_ACCEPTED gives FRIEND, from
                    // either side.
                    friend = UserLoader.findUser(sourceUserId);
                    if (friend != null) {
                        if (MessageType2.BLOCK == type) {
                            friend.relation = FriendStatus.BLOCKED_BY_THE_OTHER.getValue();
                        } else if (MessageType2.UNBLOCK == type) {
                            friend.relation = FriendStatus.STRANGER.getValue();
                        } else if (MessageType2.FRIEND_ACCEPTED == type) {
                            friend.relation = FriendStatus.FRIEND.getValue();
                        } else if (MessageType2.UNFRIEND == type) {
                            friend.relation = FriendStatus.STRANGER.getValue();
                        } else if (MessageType2.FRIEND_REQUEST == type) {
                            friend.relation = FriendStatus.REQUESTING_FRIEND_BY_THE_OTHER.getValue();
                        } else if (MessageType2.FRIEND_REQUEST_CANCELLED == type) {
                            friend.relation = FriendStatus.STRANGER.getValue();
                        }
                    }
                }
                // A user not found locally, or an event between two other users, saves nothing.
                // Any other event type leaves relation as loaded, but the user is still saved.
                if (friend != null) {
                    saveUserInfos(friend);
                }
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
