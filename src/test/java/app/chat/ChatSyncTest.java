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
import com.dorrimex.android.EntryActivity;
import com.dorrimex.android.chat.provider.ChatInitProvider;
import com.dorrimex.android.chat.socket.ChatSocketManager;
import com.dorrimex.android.news.provider.SnInitProvider;
import com.dorrimex.android.ui.home.HomeActivity;
import database.AppDatabase;
import di.AppComponent;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import session.UserSession;
import stubs.backend.Backend;

/**
 * Job: signed in on a fresh install, the chat socket connects, asks for a full reload, and the
 * chat tab lists my rooms from the backend with the other user's name; a message sent to me later
 * arrives live and marks the room unread.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSyncTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private Backend backend;

  @Before
  public void start() throws Exception {
    backend = new Backend(new File("stubs/backend/data"));
    System.setProperty("sporty.backend", "http://127.0.0.1:" + backend.start(0) + "/");
  }

  @After
  public void stop() throws Exception {
    backend.stop();
    System.clearProperty("sporty.backend");
    ChatSocketManager.getInstance().disconnect();
    // The databases stay open across test classes: leave no rooms or users behind.
    Thread cleaner = new Thread(() -> {
      AppDatabase.getInstance(context).getDatabase().clearAllTables();
      AppComponent.from(context).getDatabase().clearAllTables();
    });
    cleaner.start();
    cleaner.join();
  }

  @Test
  public void theChatSocketSyncsMyRoomsIntoTheChatTab() throws Exception {
    Robolectric.setupContentProvider(SnInitProvider.class, "com.dorrimex.android.news.initprovider");
    UserSession.saveAccessToken(tokenFor("kemi"));
    Robolectric.setupContentProvider(ChatInitProvider.class, "com.dorrimex.android.chat.initprovider");

    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, launch).setup().get();
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(entry).getNextStartedActivity())
        .setup().visible().get();
    home.findViewById(com.dorrimex.android.R.id.home_tab_chat).performClick();

    RecyclerView rooms = home.findViewById(com.dorrimex.chat.R.id.rv_chat_rooms);
    for (int i = 0; i < 400 && rooms.getChildCount() == 0; i++) {
      Thread.sleep(25);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue("no room synced", rooms.getChildCount() == 1);
    TextView name = rooms.getChildAt(0).findViewById(com.dorrimex.chat.R.id.tv_name);
    assertTrue(name.getText().toString(), name.getText().toString().equals("Tunde Ade"));
    // Both messages are read: no unread mark yet.
    View unread = rooms.getChildAt(0).findViewById(com.dorrimex.chat.R.id.view_unread);
    assertEquals(View.GONE, unread.getVisibility());

    // Tunde sends a message from his phone; it reaches this app live over the chat socket.
    HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty("sporty.backend")
        + "backend.example/api/chat/chat/message").openConnection();
    post.setRequestMethod("POST");
    post.setDoOutput(true);
    post.setRequestProperty("Sporty-Token", tokenFor("tunde"));
    post.getOutputStream().write("{\"targetUserId\":\"kemi\",\"text\":\"Kick-off at 6\"}".getBytes());
    assertEquals(200, post.getResponseCode());
    for (int i = 0; i < 400 && rooms.getChildAt(0).findViewById(com.dorrimex.chat.R.id.view_unread).getVisibility() != View.VISIBLE; i++) {
      Thread.sleep(25);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(View.VISIBLE, rooms.getChildAt(0).findViewById(com.dorrimex.chat.R.id.view_unread).getVisibility());
  }

  private static String tokenFor(String userId) {
    String payload = Base64.encodeToString(("{\"userId\":\"" + userId + "\"}").getBytes(),
        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    return "e30." + payload + ".sig";
  }
}
