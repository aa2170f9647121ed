/*
 * Shows a developer screen with account details from the user session and two test actions: asking
 * the chat service to reload the full client cache, and broadcasting a timestamped message to
 * fixed users. onCreate binds the two text views and the action bar, whose left button closes the
 * screen. onResume rebuilds the account text each time the screen returns, and a successful
 * cache-reload result is written into the chat view. Tokens are shortened before display.
 */
package com.dorrimex.android.chat.dev;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrimex.android.chat.ui.ChatBaseActivity;
import com.dorrimex.android.common.widget.ActionBar;
import com.dorrimex.chat.R;

import java.util.ArrayList;
import java.util.List;

import session.UserSession;
import app.network.api.ApiServices;
import app.common.AppVersionStore;
import app.common.MessageBroadcaster;
import app.chat.model.DefaultCommand;
import app.network.ApiCallback;

public class DevActivity extends ChatBaseActivity {

    public TextView chatInfoView;
    public TextView accountInfoView;
    /**
     * Disposed in onDestroy so that any subscriptions added to it end with the activity.
     */
    public io.reactivex.disposables.CompositeDisposable releaser = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cht_activiy_dev);
        // These lookups must follow setContentView; before it findViewById returns null and the
        // setters below would throw.
        accountInfoView = (TextView) findViewById(R.id.account_info);
        chatInfoView = (TextView) findViewById(R.id.cht_info);
        ActionBar actionBar = (ActionBar) findViewById(R.id.action_bar);
        actionBar.setTitle("Device Info");
        actionBar.setButtonClickListener(new ActionBar.ButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                DevActivity.this.finish();
            }

            @Override
            public void onRightButtonClick() {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        releaser.dispose();
    }

    public final void setChatInfo(String info) {
        chatInfoView.setText(info);
    }

    /**
     * Keeps only the last five characters behind an ellipsis, so "abcdefgh" becomes "...defgh";
     * null, empty and tokens of five or fewer characters come back unchanged.
     */
    public final String abbreviateToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return token;
        }

        if (token.length() > 5) {
            int len = token.length();
            token = "..." + token.substring(len - 5, len);
        }

        return token;
    }


    /**
     * Only success is handled here; the returned command's text form replaces the chat info view
     * contents.
     */
    public void onRequestFullSyc(View view) {
        ApiServices.getInstance().getChatService()
                .sendReloadFullClientCacheCall()
                .enqueue(new ApiCallback<DefaultCommand>() {
                    @Override
                    public void onSuccess(DefaultCommand defaultCommand) {
                        displayInfo(DevActivity.this, defaultCommand.toString());
                    }
                });


    }

    public static void displayInfo(DevActivity activity, String info) {
        activity.setChatInfo(info);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, not just on creation, so session or token changes show when
        // returning to this screen.
        showAccountInfo();
    }

    public void onSendMsg(View view) {
        List<String> userIds = new ArrayList<>();
        userIds.add("a000000000001puid00000001");
        userIds.add("B000000000002puid00000002");
        userIds.add("C000000000003puid00000003");
        // Appending the current time in milliseconds makes each sent text distinct.
        MessageBroadcaster.sendMessageToUsers(userIds, "LGTM " + System.currentTimeMillis());
    }
    public final void showAccountInfo() {
        String phoneCC = "\nPhoneCountryCode: " + UserSession.INSTANCE.getPhoneCountryCode();
        String userId = "\nUserId: " + UserSession.INSTANCE.getUserId();
        String sessionToken = "\nAccessToken: " + abbreviateToken(UserSession.INSTANCE.getAccessToken());
        String fcmToken = "\nFCMToken: " + abbreviateToken(UserSession.INSTANCE.getFcmToken());


        String versionName = "\nVersionName: " + AppVersionStore.INSTANCE.getVersionName();
        String versionCode = "\nVersionCode: " + AppVersionStore.INSTANCE.getVersionCode();

        // The project ID is shortened the same way as the tokens.
        String fbProjectId = "\nFirebase ProjectId: " + abbreviateToken(com.google.firebase.FirebaseApp.getInstance().getOptions().getProjectId());

        // The lines after the version and project values are fixed text, not read from the running
        // configuration.
        String accInfo = "Account Info:" + phoneCC + userId + sessionToken + fcmToken + versionName + versionCode + fbProjectId
                + "\nDebug: false\nLog: true\nChat: https://api.example/api/chat/\nMiddle: https://api.example/api/middle/"
                + "\nPatron: https://api.example/api/patron/\nStomp: wss://api.example/api/chat/websocket/javachat\nBookingCode: www.booking.example";
        accountInfoView.setText(accInfo);
    }
}
