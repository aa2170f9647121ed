package app.chat;

import android.view.View;

import app.chat.model.ChatMessage;

/** Listener for content item actions. */
public interface ContentActionListener {
    /**
     * Implementations receive the view to update together with the text for it.
     */
    void setPrimaryText(View view, String avatarText);
    void animatePosition(View view, float toX, float toY, ChatMessage chatMessage);
    void setSecondaryText(View view, String senderTitle);
}
