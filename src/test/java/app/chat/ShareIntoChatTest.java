/*
 * Starts from a signed-in user with one stored chat, then launches whatever activity the package
 * manager resolves for a plain-text ACTION_SEND. It waits for the picker list, picks its one row
 * and presses the share button. It then reads the backend's messages until the shared text shows
 * up in that room from the sender, and finally checks the chat screen that sharing opens.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import start.JobTest;

/** Job: text shared from another app (ACTION_SEND) goes to the chats picked on the share screen. */
public class ShareIntoChatTest extends JobTest {

  @Test
  public void sharedTextIsSentToThePickedChat() throws Exception {
    signIn("kemi");
    storeChat("room-kemi-tunde", "tunde", "Tunde Ade");
    startHome();

    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Kick-off moved to 6pm");
    // Resolving the intent follows whichever activity the manifest registers for plain-text sends,
    // rather than naming a class.
    String screen = context.getPackageManager().resolveActivity(send, 0).activityInfo.name;
    // Built with the send intent and made visible so the list lays out its rows.
    Activity share = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), send).setup().visible().get();
    // The list view itself may not exist yet, hence the null check before counting rows.
    waitUntil(() -> share.findViewById(com.dorrimex.chat.R.id.chat_room_list) != null
        && ((RecyclerView) share.findViewById(com.dorrimex.chat.R.id.chat_room_list)).getChildCount() > 0);
    RecyclerView list = share.findViewById(com.dorrimex.chat.R.id.chat_room_list);
    // Only the stored chat is offered, shown by its display name.
    assertEquals(List.of("Tunde Ade"), texts(list));
    list.getChildAt(0).performClick();
    TextView button = share.findViewById(com.dorrimex.chat.R.id.btn_share);
    // The label counts the picked chats: one tap gives 1.
    assertEquals("Share with 1", button.getText().toString());
    // Drains any start recorded so far, so the one read after sharing is the chat that sharing
    // opens.
    shadowOf((Application) context).getNextStartedActivity();
    button.performClick();

    waitUntil(() -> !sent().isEmpty());
    assertEquals(List.of("Kick-off moved to 6pm"), sent());
    // peek leaves the intent in place for the get on the next line.
    waitUntil(() -> shadowOf((Application) context).peekNextStartedActivity() != null);
    Intent open = shadowOf((Application) context).getNextStartedActivity();
    // The action and the user extra are joined into one string so that one assertion checks both.
    assertEquals("com.dorrimex.android.OPEN_CHAT_ROOM tunde", open.getAction() + " " + open.getStringExtra("key_user_id"));
  }

  /** The texts kemi sent into her room with tunde on the stand-in. */
  private List<String> sent() {
    List<String> texts = new ArrayList<>();
    synchronized (backend) {
      // Reads under the lock while the app may still be adding messages.
      for (JsonElement e : backend.collection("chat_messages")) {
        JsonObject m = e.getAsJsonObject();
        if (m.get("chatRoomId").getAsString().equals("room-kemi-tunde") && m.get("postUserId").getAsString().equals("kemi")) {
          // jsonBody is a JSON string of its own, so it is parsed again to reach its text field.
          texts.add(JsonParser.parseString(m.get("jsonBody").getAsString()).getAsJsonObject().get("text").getAsString());
        }
      }
    }
    return texts;
  }
}
