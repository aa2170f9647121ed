/*
 * Signs in and stores one chat with a display name through the JobTest helpers, then starts the
 * home screen and clicks the chat tab. It waits until the room list has a row, then checks that
 * the tab is selected and that the list shows that one room with its name and unread marker.
 */
package app.chat;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dorrimex.android.ui.home.HomeActivity;
import org.junit.Test;
import start.JobTest;

/** Job: the chat tab lists my chats from the chat database, with the other user's name and an unread mark. */
public class ChatListTest extends JobTest {

  @Test
  public void myChatsShowInTheChatTab() throws Exception {
    signIn("me");
    storeChat("room-1", "ada", "Ada Obi");

    HomeActivity activity = startHome();
    activity.findViewById(com.dorrimex.android.R.id.home_tab_chat).performClick();

    RecyclerView rooms = activity.findViewById(com.dorrimex.chat.R.id.rv_chat_rooms);
    // The list fills asynchronously; checking before its first child appears would see an empty
    // list.
    waitUntil(() -> rooms.getChildCount() > 0);
    assertEquals(HomeActivity.TAB_CHAT, activity.getSelectedTab());
    assertEquals(View.VISIBLE, rooms.getVisibility());
    // Exactly one row, because only the stored chat should appear.
    assertEquals(1, rooms.getChildCount());
    TextView name = rooms.getChildAt(0).findViewById(com.dorrimex.chat.R.id.tv_name);
    assertEquals("Ada Obi", name.getText().toString());
    // Three messages, none read by me: the row shows the unread dot.
    assertEquals(View.VISIBLE, rooms.getChildAt(0).findViewById(com.dorrimex.chat.R.id.view_unread).getVisibility());
  }
}
