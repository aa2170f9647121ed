/*
 * Allows one chat-load request at a time per activity. loadChat enqueues the Retrofit call with a
 * LoadChatTask, and ready stays false until LoadChatCallback sets it back through setReady, after
 * the follow-up refresh completes or fails.
 */
package com.dorrimex.android.chat.ui;

import android.os.Bundle;

import com.dorrimex.android.common.activity.SportyBaseActivity;

import model.FriendStatus;

import retrofit2.Call;

import app.user.model.User;

public class ChatBaseActivity extends SportyBaseActivity {

    public boolean ready = true;

    public static void setReady(ChatBaseActivity activity, boolean ready) {
        activity.ready = ready;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface ResultCallback {
        void onResult(User result);
    }

    public synchronized void loadChat(Call<Void> action, String userId, FriendStatus status, ResultCallback callback) {
        // A call made while another is pending is dropped silently. It is not queued, and its
        // callback never runs.
        if(!ready) {
            return;
        }
        ready = false;
        getLoadingDialog().show();
        action.enqueue(new LoadChatTask(this, userId, status, callback));
    }
}
