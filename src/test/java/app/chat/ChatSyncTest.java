/*
 * Fills the backend with a user, rooms and one message per room, then opens the chat tab and
 * checks the rows by name and unread marker; the socket's reload is what brings them in. A message
 * sent afterwards must turn a read row unread with no other action, and the group row must start
 * the group chat activity. The second test checks that a data-only push alone brings the socket
 * up.
 */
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
 * chat tab lists my rooms from the backend (a friend's, one I started, a pending one and a group)
 * with the other user's or the group's name; a message sent to me later arrives live and marks the
 * room unread.
 */
public class ChatSyncTest extends JobTest {

  @After
  public void closeSocket() {
    // ChatSocketManager.getInstance() is shared by all tests, so a connection left open here would
    // carry into the next test.
    ChatSocketManager.getInstance().disconnect();
  }

  /** A room of the stand-in, for the members it names, with one message from poster. */
  private void addRoom(String room, String poster) {
    // Parsed once so the room's chatRoomId can be read back for its message.
    com.google.gson.JsonObject stored = com.google.gson.JsonParser.parseString(room).getAsJsonObject();
    // Room and message are added under the backend's lock, the same lock the other tests here take
    // whenever they touch its collections.
    synchronized (backend) {
      backend.collection("chat_rooms").add(stored);
      // Every room gets one message, numbered 1 after 0, from the given poster; its text body is
      // itself a JSON string inside the JSON.
      backend.collection("chat_messages").add(com.google.gson.JsonParser.parseString("{\"chatRoomId\": \"" + stored.get("chatRoomId").getAsString()
          + "\", \"messageNo\": 1, \"previousMessageNo\": 0, \"postUserId\": \"" + poster + "\", \"jsonBody\": \"{\\\"text\\\":\\\"Hi\\\"}\","
          + " \"createTime\": 1765700000000, \"status\": 0}"));
    }
  }

  /** The chat tab's row with that name. */
  private static View row(RecyclerView rooms, String name) {
    // Searches all texts of each row, not only the name view; the first row that contains the name
    // wins.
    for (int i = 0; i < rooms.getChildCount(); i++) {
      if (texts(rooms.getChildAt(i)).contains(name)) return rooms.getChildAt(i);
    }
    // On failure, the message lists every text in the list, showing what did render.
    throw new AssertionError("no row " + name + " in " + texts(rooms));
  }

  @Test
  public void theChatSocketSyncsMyRoomsIntoTheChatTab() throws Exception {
    // Beside Femi's pending chat (read): Tunde's (a friend, read), one I started with Bola, and a group (unread).
    synchronized (backend) {
      // Gives the partner in the second room below a user record, so that row can show a display
      // name.
      backend.collection("users").add(com.google.gson.JsonParser.parseString("{\"userId\": \"bola\", \"username\": \"Bola Ade\", \"avatar\": \"\", \"updateTime\": 1765700000000}"));
    }
    // Both type 1 rooms record a last read message of 1 for the member they share, matching their
    // one message, so they start read; the type 10 group records none and starts unread.
    addRoom("{\"chatRoomId\": \"room-tunde-kemi\", \"chatRoomType\": 1, \"members\": [\"tunde\", \"kemi\"], \"creatorUserId\": \"tunde\","
        + " \"timestamp\": 1765700000000, \"lastReadMessageMap\": {\"kemi\": 1}}", "tunde");
    addRoom("{\"chatRoomId\": \"room-kemi-bola\", \"chatRoomType\": 1, \"members\": [\"kemi\", \"bola\"], \"creatorUserId\": \"kemi\","
        + " \"timestamp\": 1765700000000, \"lastReadMessageMap\": {\"kemi\": 1}}", "kemi");
    addRoom("{\"chatRoomId\": \"room-derby\", \"chatRoomType\": 10, \"name\": \"Derby crew\", \"members\": [\"tunde\", \"kemi\"],"
        + " \"creatorUserId\": \"tunde\", \"timestamp\": 1765700000000}", "tunde");
    // The tab is opened only after the backend holds these rooms, so the reload at connect already
    // includes them.
    RecyclerView rooms = openChatTab();
    // Four rows: the three rooms added here and the pending one already in the backend's data.
    waitUntil(() -> rooms.getChildCount() == 4);
    // A set makes the name check independent of row order.
    java.util.Set<String> names = new java.util.HashSet<>();
    for (int i = 0; i < rooms.getChildCount(); i++) {
      names.add(((TextView) rooms.getChildAt(i).findViewById(com.dorrimex.chat.R.id.tv_name)).getText().toString());
    }
    assertEquals(java.util.Set.of("Femi Okon", "Tunde Ade", "Bola Ade", "Derby crew"), names);
    assertEquals(View.GONE, row(rooms, "Femi Okon").findViewById(com.dorrimex.chat.R.id.view_unread).getVisibility());
    assertEquals(View.VISIBLE, row(rooms, "Derby crew").findViewById(com.dorrimex.chat.R.id.view_unread).getVisibility());

    // Tunde sends a message from his phone; it reaches this app live over the chat socket.
    assertEquals(View.GONE, row(rooms, "Tunde Ade").findViewById(com.dorrimex.chat.R.id.view_unread).getVisibility());
    // The first argument sends to the second; nothing in the test reloads the list, so the row can
    // change only through the socket.
    sendChat("tunde", "kemi", "Kick-off at 6");
    // Waits for the live update rather than sleeping for a fixed time.
    waitUntil(() -> row(rooms, "Tunde Ade").findViewById(com.dorrimex.chat.R.id.view_unread).getVisibility() == View.VISIBLE);
    assertEquals(View.VISIBLE, row(rooms, "Tunde Ade").findViewById(com.dorrimex.chat.R.id.view_unread).getVisibility());

    // The group's row opens the group chat.
    row(rooms, "Derby crew").performClick();
    // The row's click is expected to have started an activity; the recorded intent names which
    // one.
    android.content.Intent group = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(com.dorrimex.android.chat.ui.chatroom.ChatGroupContentActivity.class.getName(), group.getComponent().getClassName());
  }

  /** Job: a push with no source (data only) connects the chat socket of a signed-in user that nothing had connected. */
  @Test
  public void aDataOnlyPushConnectsTheChatSocket() throws Exception {
    // The services are up and the user is signed in, yet the test expects no connection until a
    // push comes.
    startChatServices();
    signIn("kemi");
    // The sleep and a main-looper idle give any connection that sign-in would start time to show,
    // so the false below means none was made.
    Thread.sleep(500);
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    assertEquals(false, ChatSocketManager.getInstance().isStompClientConnected());
    android.os.Bundle data = new android.os.Bundle();
    // The data holds only a type and no source key, which is the data-only case under test.
    data.putString("type", "chat");
    // Robolectric creates the messaging service, and the message is handed to it directly.
    org.robolectric.Robolectric.buildService(com.dorrimex.android.cloudmessaging.FirebaseCloudMessagingService.class).create().get()
        .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(data));
    // The connection may come up asynchronously after the push is handled.
    waitUntil(() -> ChatSocketManager.getInstance().isStompClientConnected());
    assertEquals(true, ChatSocketManager.getInstance().isStompClientConnected());
  }
}
