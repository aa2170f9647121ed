package app.chat;

import android.view.View;

import app.chat.model.ChatMessage;

/** Listener for content item actions. */
public interface ContentActionListener {
    /**
     * Implementations receive the tapped view together with the image's or link's URL.
     */
    void onImageClick(View view, String url);
    void onMessageLongClick(View view, float x, float y, ChatMessage chatMessage);
    void onLinkClick(View view, String url);
}
