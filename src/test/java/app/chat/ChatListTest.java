package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.chat.entity.ChatRoom;
import app.user.model.User;
import com.dorrimex.android.EntryActivity;
import com.dorrimex.android.chat.consts.ChatType;
import com.dorrimex.android.news.provider.SnInitProvider;
import com.dorrimex.android.ui.home.HomeActivity;
import database.AppDatabase;
import di.AppComponent;
import java.io.File;
import java.util.HashMap;
import model.FriendStatus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import session.UserSession;
import stubs.backend.Backend;

/** Job: see my chats, in the home screen's chat tab, from the chat database. */
@RunWith(RobolectricTestRunner.class)
public class ChatListTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private Backend backend;

  @Before
  public void start() throws Exception {
    backend = new Backend(new File("stubs/backend/data"));
    System.setProperty("sporty.backend", "http://127.0.0.1:" + backend.start(0) + "/");
    Robolectric.setupContentProvider(SnInitProvider.class, "com.dorrimex.android.news.initprovider");
  }

  @After
  public void stop() throws Exception {
    backend.stop();
    System.clearProperty("sporty.backend");
    // The databases stay open across test classes: leave no rooms or users behind.
    Thread cleaner = new Thread(() -> {
      AppDatabase.getInstance(context).getDatabase().clearAllTables();
      AppComponent.from(context).getDatabase().clearAllTables();
    });
    cleaner.start();
    cleaner.join();
  }

  private static String tokenFor(String userId) {
    String payload = "{\"userId\":\"" + userId + "\"}";
    int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
    return "e30." + Base64.encodeToString(payload.getBytes(), flags) + ".sig";
  }

  @Test
  public void myChatsShowInTheChatTab() throws Exception {
    UserSession.saveAccessToken(tokenFor("me"));
    ChatRoom room = new ChatRoom();
    room.chatRoomId = "room-1";
    room.creatorUserId = "ada";
    room.targetUserId = "ada";
    room.chatRoomType = ChatType.P2P_PENDING.getValue();
    room.lastMessageNo = 3;
    room.lastReadMessageMap = new HashMap<>();
    room.timestamp = System.currentTimeMillis();
    User ada = User.create("ada", "Ada Obi", null, FriendStatus.FRIEND.getValue(), 1L);
    Thread writer = new Thread(() -> {
      AppDatabase.getInstance(context).getDatabase().getChatRoomDao().insertRooms(room);
      AppComponent.from(context).getDatabase().userDao().insertUsers(ada);
    });
    writer.start();
    writer.join();

    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, launch).setup().get();
    Intent home = shadowOf(entry).getNextStartedActivity();
    HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().visible().get();
    activity.findViewById(com.dorrimex.android.R.id.home_tab_chat).performClick();

    RecyclerView rooms = activity.findViewById(com.dorrimex.chat.R.id.rv_chat_rooms);
    for (int i = 0; i < 100 && rooms.getChildCount() == 0; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(HomeActivity.TAB_CHAT, activity.getSelectedTab());
    assertEquals(View.VISIBLE, rooms.getVisibility());
    assertEquals(1, rooms.getChildCount());
    TextView name = rooms.getChildAt(0).findViewById(com.dorrimex.chat.R.id.tv_name);
    assertEquals("Ada Obi", name.getText().toString());
    // Three messages, none read by me: the row shows the unread dot.
    assertTrue(rooms.getChildAt(0).findViewById(com.dorrimex.chat.R.id.view_unread).getVisibility() == View.VISIBLE);
  }
}
