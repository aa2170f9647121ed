package app.chat;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dorrimex.android.chat.socket.ChatSocketManager;
import org.junit.After;
import org.junit.Test;
import start.JobTest;

/**
 * Job: signed in on a fresh install, the chat socket connects, asks for a full reload, and the
 * chat tab lists my rooms from the backend with the other user's name; a message sent to me later
 * arrives live and marks the room unread.
 */
public class ChatSyncTest extends JobTest {

  @After
  public void closeSocket() {
    ChatSocketManager.getInstance().disconnect();
  }

  @Test
  public void theChatSocketSyncsMyRoomsIntoTheChatTab() throws Exception {
    RecyclerView rooms = openChatTab();
    assertEquals(1, rooms.getChildCount());
    TextView name = rooms.getChildAt(0).findViewById(com.dorrimex.chat.R.id.tv_name);
    assertEquals("Femi Okon", name.getText().toString());
    // Its message is read: no unread mark yet.
    assertEquals(View.GONE, rooms.getChildAt(0).findViewById(com.dorrimex.chat.R.id.view_unread).getVisibility());

    // Femi sends a message from his phone; it reaches this app live over the chat socket.
    sendChat("femi", "kemi", "Kick-off at 6");
    waitUntil(() -> rooms.getChildAt(0).findViewById(com.dorrimex.chat.R.id.view_unread).getVisibility() == View.VISIBLE);
    assertEquals(View.VISIBLE, rooms.getChildAt(0).findViewById(com.dorrimex.chat.R.id.view_unread).getVisibility());
  }

  /** Job: a push with no source (data only) connects the chat socket of a signed-in user that nothing had connected. */
  @Test
  public void aDataOnlyPushConnectsTheChatSocket() throws Exception {
    startChatServices();
    signIn("kemi");
    Thread.sleep(500);
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    assertEquals(false, ChatSocketManager.getInstance().isStompClientConnected());
    android.os.Bundle data = new android.os.Bundle();
    data.putString("type", "chat");
    org.robolectric.Robolectric.buildService(com.dorrimex.android.cloudmessaging.FirebaseCloudMessagingService.class).create().get()
        .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(data));
    waitUntil(() -> ChatSocketManager.getInstance().isStompClientConnected());
    assertEquals(true, ChatSocketManager.getInstance().isStompClientConnected());
  }
}
