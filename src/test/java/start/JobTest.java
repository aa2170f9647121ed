/*
 * Base class that each job test extends to get a fresh backend and app start per test, and a
 * teardown that puts the JVM-wide state back as a new process would find it. startBackend starts
 * the backend on a free port and points the backend property at it before the news provider is
 * created. Helpers then sign in, store chats, start the home screen and read views, and every
 * HomeActivity built is kept in homes. stopBackend drains the main looper, destroys those screens,
 * stops the backend, restores the property, empties both databases and resets the singletons that
 * outlive a test's application.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dorrimex.android.EntryActivity;
import com.dorrimex.android.news.provider.SnInitProvider;
import com.dorrimex.android.ui.home.HomeActivity;
import com.google.android.material.tabs.TabLayout;
import database.AppDatabase;
import di.AppComponent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import session.UserSession;
import stubs.backend.Backend;

/**
 * What the job tests share: the backend stand-in on stubs/backend/data behind the sporty.backend
 * setting, the news init provider that Android would create first, the start from the launcher, and
 * reading what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
  protected final Context context = RuntimeEnvironment.getApplication();
  protected Backend backend;
  /**
   * This is read when JUnit builds the test instance, before startBackend overwrites the property,
   * so stopBackend can put back the earlier value or clear it.
   */
  private final String backendSetting = System.getProperty("sporty.backend");
  /**
   * Holds every home screen that startHome built, so stopBackend can take each one through pause,
   * stop and destroy.
   */
  private final List<org.robolectric.android.controller.ActivityController<HomeActivity>> homes = new ArrayList<>();

  @Before
  public void startBackend() throws Exception {
    backend = new Backend(new File("stubs/backend/data"));
    System.setProperty("sporty.backend", "http://127.0.0.1:" + backend.start(0) + "/");
    Robolectric.setupContentProvider(SnInitProvider.class, "com.dorrimex.android.news.initprovider");
  }

  @After
  public void stopBackend() throws Exception {
    // What the screens started (image loads, fetches) posts its result to the main thread: let it
    // land while this test's application is there, not in the next test's start.
    for (int quiet = 0, i = 0; quiet < 5 && i < 50; i++) {
      Thread.sleep(20);
      if (shadowOf(Looper.getMainLooper()).isIdle()) quiet++;
      else { quiet = 0; shadowOf(Looper.getMainLooper()).idle(); }
    }
    // As the user leaving the app would: the screens stop their work (the match list its score polling).
    for (org.robolectric.android.controller.ActivityController<HomeActivity> home : homes) home.pause().stop().destroy();
    backend.stop();
    if (backendSetting == null) System.clearProperty("sporty.backend");
    else System.setProperty("sporty.backend", backendSetting);
    // The databases stay open across test classes: leave no rooms or users behind.
    Thread cleaner = new Thread(() -> {
      AppDatabase.getInstance(context).getDatabase().clearAllTables();
      AppComponent.from(context).getDatabase().clearAllTables();
    });
    cleaner.start();
    cleaner.join();
    // Each test's application registers PushTokenManager's session listener again (a process
    // would once): let this test's go, or every later sign-in posts the token once per earlier test.
    java.lang.reflect.Field listeners = UserSession.class.getDeclaredField("listeners");
    listeners.setAccessible(true);
    ((List<?>) listeners.get(UserSession.INSTANCE)).removeIf(l -> l.getClass().getName().startsWith("app.push.token.PushTokenManager"));
    // As a new process would have it: the chat sync forgets the old stand-in's last command, and
    // the dispatcher drops what is left and waits on nothing.
    chat.command.CommandDispatcher.getInstance().resetSync();
    chat.command.CommandDispatcher.getInstance().clearPending();
    chat.command.CommandDispatcher.getInstance().onSyncDone(true);
    // Each test's application sets its crash handler over the one before (a process would once).
    Thread.setDefaultUncaughtExceptionHandler(null);
  }

  /** A copy of a stand-in collection, taken under its lock, so a call that changes it meanwhile does no harm. */
  protected com.google.gson.JsonArray stored(String name) {
    // Backend.dispatch runs each handler while holding the backend's monitor, so this copy waits
    // for any call in progress and never sees half of its changes.
    synchronized (backend) {
      return backend.collection(name).deepCopy();
    }
  }

  /** A token that the backend stand-in reads as this user's (a JWT whose claims name the userId). */
  protected static String tokenFor(String userId) {
    String payload = "{\"userId\":\"" + userId + "\"}";
    // URL_SAFE with NO_PADDING and NO_WRAP gives the base64url form that a JWT segment uses, with
    // no '+', '/', '=' or line break.
    return "e30." + Base64.encodeToString(payload.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".sig";
  }

  /** Signed in as kemi with the chat services started, the chat tab's room list once it shows a room. */
  protected androidx.recyclerview.widget.RecyclerView openChatTab() throws InterruptedException {
    signIn("kemi");
    startChatServices();
    HomeActivity home = startHome();
    home.findViewById(com.dorrimex.android.R.id.home_tab_chat).performClick();
    androidx.recyclerview.widget.RecyclerView rooms = home.findViewById(com.dorrimex.chat.R.id.rv_chat_rooms);
    // waitUntil gives up quietly after about ten seconds, so a caller may still get a room list
    // with no children.
    waitUntil(() -> rooms.getChildCount() > 0);
    return rooms;
  }

  /** A chat message from one user to another, sent as the sender's phone would (chat/chat/message). */
  protected static void sendChat(String from, String to, String text) throws java.io.IOException {
    java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("sporty.backend")
        + "backend.example/api/chat/chat/message").openConnection();
    post.setRequestMethod("POST");
    post.setDoOutput(true);
    post.setRequestProperty("Sporty-Token", tokenFor(from));
    post.getOutputStream().write(("{\"targetUserId\":\"" + to + "\",\"text\":\"" + text + "\"}").getBytes());
    // getResponseCode sends the request and blocks until the status arrives; anything but 200
    // fails the calling test.
    if (post.getResponseCode() != 200) throw new AssertionError("chat/message answered " + post.getResponseCode());
  }

  protected static void signIn(String userId) {
    UserSession.saveAccessToken(tokenFor(userId));
  }

  /**
   * The chat services that Android starts with the app (ChatInitProvider). WorkManager may be
   * initialised once a process; where an earlier test of this JVM did, its instance is let go first.
   */
  protected static void startChatServices() {
    androidx.work.impl.WorkManagerImpl.setDelegate(null);
    Robolectric.setupContentProvider(com.dorrimex.android.chat.provider.ChatInitProvider.class, "com.dorrimex.android.chat.initprovider");
    // The socket manager, too, sets up once a process; a later test opens its socket as the keep-alive worker does.
    com.dorrimex.android.chat.socket.ChatSocketManager.getInstance().connect(false);
  }

  /**
   * A pending chat with that friend stored on this device, as the chat sync stores one: the room
   * (three messages, none read) and the user.
   */
  protected void storeChat(String roomId, String userId, String name) throws InterruptedException {
    app.chat.entity.ChatRoom room = new app.chat.entity.ChatRoom();
    room.chatRoomId = roomId;
    room.creatorUserId = userId;
    room.targetUserId = userId;
    room.chatRoomType = com.dorrimex.android.chat.consts.ChatType.P2P_PENDING.getValue();
    // A lastMessageNo of 3 with an empty lastReadMessageMap is how the room records three messages
    // with none of them read.
    room.lastMessageNo = 3;
    room.lastReadMessageMap = new java.util.HashMap<>();
    room.timestamp = System.currentTimeMillis();
    app.user.model.User user = app.user.model.User.create(userId, name, null, model.FriendStatus.FRIEND.getValue(), 1L);
    // The writes run off the main thread for the same reason as the teardown's cleaner, and join
    // makes sure the rows exist before the caller goes on.
    Thread writer = new Thread(() -> {
      AppDatabase.getInstance(context).getDatabase().getChatRoomDao().insertRooms(room);
      AppComponent.from(context).getDatabase().userDao().insertUsers(user);
    });
    writer.start();
    writer.join();
  }

  /** The launcher intent through EntryActivity to the activity it starts: HomeActivity, visible. */
  protected HomeActivity startHome() {
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, launch).setup().get();
    // The entry activity must have started an activity, because its intent is what builds
    // HomeActivity; the controller is kept so that teardown can destroy it.
    homes.add(Robolectric.buildActivity(HomeActivity.class, shadowOf(entry).getNextStartedActivity()).setup().visible());
    return homes.get(homes.size() - 1).get();
  }

  /** Lets the main looper and the network run until done holds, for at most about ten seconds. */
  protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
    // idle() runs only what is due now and leaves the looper clock where it is, unlike
    // ComposeScreen.waitUntil; the 25 ms sleeps are real time in which network threads can answer.
    for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
      Thread.sleep(25);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /** Taps a tab of a TabLayout as a user would, and lets the main looper run. */
  protected static void tap(TabLayout tabs, int index) {
    ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The views of that type under view that are shown, in layout order. */
  protected static <T extends View> List<T> visible(View view, Class<T> type) {
    List<T> into = new ArrayList<>();
    collect(view, type, into);
    return into;
  }

  private static <T extends View> void collect(View view, Class<T> type, List<T> into) {
    // isShown also needs every ancestor to be visible and the view to be attached to a window, so
    // a view under a hidden group is left out while its children are still visited.
    if (type.isInstance(view) && view.isShown()) into.add(type.cast(view));
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, into);
    }
  }

  /** The visible texts under view, in layout order. */
  protected static List<String> texts(View view) {
    return texts(view, new ArrayList<>());
  }

  private static List<String> texts(View view, List<String> into) {
    // Only the view's own visibility counts, and the children of a hidden group are still visited;
    // unlike AppStart.collectTexts, empty texts are kept.
    if (view instanceof TextView && view.getVisibility() == View.VISIBLE) into.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
    }
    return into;
  }
}
