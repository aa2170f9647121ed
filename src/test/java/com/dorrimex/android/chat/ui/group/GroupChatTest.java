/*
 * Drives group chat creation, messaging, leaving, renaming and member removal under Robolectric,
 * checking the backend's chat_rooms records next to the screens. Every activity built through
 * open() is recorded in opened, and close() tears them down and disconnects the chat socket
 * singleton after each test, so screens and the live connection don't carry into the next test.
 * createGroup walks the whole creation flow and returns the opened group chat, which the tests
 * then drive; postAs sends a request as a second user to make updates arrive live. Screens load
 * asynchronously, so the tests poll with waitUntil or with onScreen, which also moves the main
 * looper's clock forward.
 */
package com.dorrimex.android.chat.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.dorrimex.android.chat.socket.ChatSocketManager;
import com.dorrimex.android.chat.ui.chatroom.ChatGroupContentActivity;
import com.dorrimex.android.ui.home.HomeActivity;
import com.dorrimex.android.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import start.JobTest;

/** Jobs: create a group from the chat tab, talk in it and leave it, rename it, remove a member. */
public class GroupChatTest extends JobTest {

  /**
   * Holds the controllers in the order they were opened, for close() to tear down.
   */
  private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

  @After
  public void close() {
    // Each screen goes through pause, stop and destroy in turn, as leaving it would.
    for (ActivityController<? extends Activity> screen : opened) screen.pause().stop().destroy();
    // The socket manager is a singleton, so its connection would outlive the test without this.
    ChatSocketManager.getInstance().disconnect();
  }

  private <T extends Activity> T open(Class<T> screen, Intent intent) {
    // Screens are built through here rather than from the started intent alone, so that close()
    // knows about them.
    ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
    opened.add(controller);
    return controller.setup().visible().get();
  }

  private static RecyclerView list(Activity screen, int id) {
    return screen.findViewById(id);
  }

  /** The rows that the screen's list of that id shows now (0 while the screen has none). */
  private static int count(Activity screen, int id) {
    RecyclerView list = list(screen, id);
    // Returns 0 while the screen has no such list yet, so polling can start before the list
    // exists.
    return list == null ? 0 : list.getChildCount();
  }

  /** The group room of the stand-in with that name, or null. */
  private JsonObject storedGroup(String name) {
    // Scans the stored rooms and returns the first of type 10 with that exact name, or null;
    // callers read from the result directly, so a missing room fails with a NullPointerException.
    for (JsonElement e : stored("chat_rooms")) {
      JsonObject room = e.getAsJsonObject();
      if (room.get("chatRoomType").getAsInt() == 10 && name.equals(room.get("name").getAsString())) return room;
    }
    return null;
  }

  /**
   * Kemi, from the launcher: chat tab, New group; names it, takes the first preset photo, adds her
   * friend Tunde and creates it; the group's chat that the chat tab then opens, once it shows.
   */
  private ChatGroupContentActivity createGroup(String name) throws Exception {
    signIn("kemi");
    // The order is sign-in, then chat services, then home.
    startChatServices();
    HomeActivity home = startHome();
    home.findViewById(R.id.home_tab_chat).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    home.findViewById(R.id.add_group).performClick();
    // The set-up screen is started for a result, so its intent is taken from home's shadow and
    // kept so the result can be handed back.
    ShadowActivity.IntentForResult create = shadowOf(home).getNextStartedActivityForResult();
    CreateGroupChatActivity setUp = open(CreateGroupChatActivity.class, create.intent);

    ((EditText) setUp.findViewById(R.id.txt_group_name)).setText(name);
    // The group size limit (chat/chatroom/rooms/maxUsers) shows before friends can be added.
    waitUntil(() -> texts(setUp.findViewById(R.id.txt_max_users)).contains("Up to 20 members"));
    setUp.findViewById(R.id.btn_add_photo).performClick();
    // The photo sheet lists two presets, and the first one is picked.
    waitUntil(() -> count(setUp, R.id.rv_images) == 2);
    list(setUp, R.id.rv_images).getChildAt(0).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    // The friends row holds only the add tile; it opens the friend picker.
    waitUntil(() -> count(setUp, R.id.rv_friends) == 1);
    // Row 0 is the add tile, as the wait above checks; tapping it opens the friend picker in the
    // same list.
    list(setUp, R.id.rv_friends).getChildAt(0).performClick();
    waitUntil(() -> texts(list(setUp, R.id.rv_friends)).contains("Tunde Ade"));
    // As a user would: Tunde's row tapped again where a refresh of the list (the set-up page syncs
    // the friends as it resumes) has redrawn it unpicked; Invite once the picker has its size limit
    // (chat/chatroom/rooms/maxUsers): before, it reads the limit as reached.
    app.friends.ChooseFriendsFragment picker = (app.friends.ChooseFriendsFragment) setUp.getSupportFragmentManager()
        .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    // At most five rounds of about half a second of real time and one second of looper time each;
    // a round taps the row again only while nothing is picked, and the loop ends once a user is
    // picked and the size limit is known.
    for (int tries = 0; tries < 5 && (picker.viewModel.getUsers().isEmpty() || picker.viewModel.getMaxUserSize() == null); tries++) {
      if (picker.viewModel.getUsers().isEmpty()) list(setUp, R.id.rv_friends).getChildAt(0).performClick();
      for (int i = 0; i < 20; i++) {
        Thread.sleep(25);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
      }
    }
    // Invite is tapped after the loop even if it ran out without a pick.
    setUp.findViewById(R.id.btn_invite).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    // Back on the set-up page (which the picker's list, also rv_friends, has given way to): Tunde's tile.
    onScreen(() -> setUp.findViewById(R.id.btn_create_group) != null && texts(list(setUp, R.id.rv_friends)).contains("Tunde Ade"));
    assertTrue(setUp.findViewById(R.id.btn_create_group).isEnabled());
    setUp.findViewById(R.id.btn_create_group).performClick();
    waitUntil(setUp::isFinishing);
    // The result is handed back to home by hand, and that is what makes home start the group chat
    // taken on the next line.
    shadowOf(home).receiveResult(create.intent, shadowOf(setUp).getResultCode(), shadowOf(setUp).getResultIntent());

    Intent chat = shadowOf((Application) context).getNextStartedActivity();
    ChatGroupContentActivity group = open(ChatGroupContentActivity.class, chat);
    // The title shows the group name with the member count in brackets, here the creator and one
    // friend.
    waitUntil(() -> texts(group.findViewById(R.id.action_bar)).contains(name + " (2)"));
    return group;
  }

  @Test
  public void creatingAGroupFromTheChatTab() throws Exception {
    ChatGroupContentActivity group = createGroup("Derby crew");
    assertTrue(texts(group.findViewById(R.id.action_bar)).contains("Derby crew (2)"));
    // chat/chatroom/groups: the room of Kemi and Tunde, with its name and the preset photo.
    JsonObject room = storedGroup("Derby crew");
    // The members are stored as an array of user ids, creator first.
    assertEquals("[\"kemi\",\"tunde\"]", room.get("members").toString());
    assertEquals("https://backend.example/api/chat/images/group-ball", room.get("avatarUrl").getAsString());
  }

  /** The chat's message texts, oldest first. */
  private static List<String> messages(ChatGroupContentActivity chat) {
    List<String> texts = new ArrayList<>();
    // Takes the visible message-text views in the list's order, top to bottom, which gives oldest
    // first.
    for (TextView text : visible(chat.chatContentList, TextView.class)) {
      if (text.getId() == R.id.cht_text_message) texts.add(text.getText().toString());
    }
    return texts;
  }

  /** Waits as waitUntil does, letting the clock run on too: a changed list is laid out on a later frame. */
  private static void onScreen(java.util.function.BooleanSupplier shown) throws InterruptedException {
    // Up to 400 rounds, about ten seconds of real time and twenty of looper time; it returns
    // quietly on timeout, so callers assert afterwards.
    for (int i = 0; i < 400 && !shown.getAsBoolean(); i++) {
      Thread.sleep(25);
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }
  }

  /** A call to the stand-in as that user's phone makes it. */
  private static void postAs(String user, String path, String json) throws java.io.IOException {
    // The base URL comes from a system property with the API path appended, so the request reaches
    // the same backend the app calls.
    java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("sporty.backend")
        + "backend.example/api/" + path).openConnection();
    post.setRequestMethod("POST");
    post.setDoOutput(true);
    // The token from tokenFor makes the backend treat the request as coming from that user.
    post.setRequestProperty("Sporty-Token", tokenFor(user));
    post.getOutputStream().write(json.getBytes());
    // Any status other than 200 fails the test right away, showing the path and the status.
    if (post.getResponseCode() != 200) throw new AssertionError(path + " answered " + post.getResponseCode());
  }

  @Test
  public void talkingInAGroupThenLeavingIt() throws Exception {
    ChatGroupContentActivity group = createGroup("Derby crew");
    // The room id is read from the backend, since the message post needs it.
    String id = storedGroup("Derby crew").get("chatRoomId").getAsString();
    ((EditText) group.findViewById(R.id.cht_content_edittext)).setText("Kick-off at six");
    group.findViewById(R.id.button_chatbox_send).performClick();
    onScreen(() -> messages(group).contains("Kick-off at six"));

    // Tunde answers in the group from his phone: it arrives live, and on screen Kemi has read it.
    postAs("tunde", "chat/chat/message", "{\"chatRoomId\":\"" + id + "\",\"text\":\"On my way\"}");
    // Waits until both messages show and the stored read count for kemi reaches 2, that is, she
    // has read both messages while the chat was open.
    onScreen(() -> messages(group).size() == 2 && storedGroup("Derby crew").toString().contains("\"kemi\":2"));
    assertEquals(List.of("Kick-off at six", "On my way"), messages(group));
    assertEquals(2, storedGroup("Derby crew").getAsJsonObject("lastReadMessageMap").get("kemi").getAsInt());

    // Menu, Leave, and Leave again in the question: chat/chatroom/groups/leave, and the chat closes.
    group.findViewById(R.id.menu).performClick();
    // The menu opens a sheet dialog; Leave on it opens a question dialog, read as the latest
    // dialog after idling.
    ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_leave).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    waitUntil(group::isFinishing);
    assertTrue(group.isFinishing());
    // Only tunde is left in the stored members after the leave.
    assertEquals("[\"tunde\"]", storedGroup("Derby crew").get("members").toString());
  }

  /** The group chat's menu item of that id: the screen it starts, shown. */
  private EditGroupChatActivity fromMenu(ChatGroupContentActivity group, int item) {
    group.findViewById(R.id.menu).performClick();
    ShadowDialog.getLatestDialog().findViewById(item).performClick();
    // Both menu items used here start EditGroupChatActivity, so the cast-free open assumes that
    // class.
    return open(EditGroupChatActivity.class, shadowOf((Application) context).getNextStartedActivity());
  }

  @Test
  public void renamingAGroupAndRemovingAMember() throws Exception {
    ChatGroupContentActivity group = createGroup("Derby crew");
    EditGroupChatActivity settings = fromMenu(group, R.id.bottom_sheet_settings);
    waitUntil(() -> texts(settings.getWindow().getDecorView()).contains("Derby crew"));
    settings.findViewById(R.id.group_name).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    EditText name = settings.findViewById(R.id.txt_group_name);
    // The name field is filled in after it opens; the test waits for that so its own text is not
    // overwritten.
    waitUntil(() -> "Derby crew".contentEquals(name.getText()));
    name.setText("Derby crew FC");
    settings.findViewById(R.id.btn_save).performClick();
    // chat/chatroom/groups/name; the rename comes back to every member as a group command, and the
    // settings and the chat show the new name.
    waitUntil(() -> texts(settings.getWindow().getDecorView()).contains("Derby crew FC")
        && texts(group.findViewById(R.id.action_bar)).contains("Derby crew FC (2)"));
    assertTrue(texts(settings.getWindow().getDecorView()).contains("Derby crew FC"));
    assertTrue(texts(group.findViewById(R.id.action_bar)).contains("Derby crew FC (2)"));
    // The rename is a message of the group too: an info row naming who renamed it and the new name.
    onScreen(() -> texts(group.chatContentList).contains("Kemi Bello renamed the group to Derby crew FC"));
    assertTrue(texts(group.chatContentList).contains("Kemi Bello renamed the group to Derby crew FC"));

    // Members: the invite row, then Tunde; swiping his row away and confirming removes him.
    EditGroupChatActivity members = fromMenu(group, R.id.bottom_sheet_members);
    onScreen(() -> texts(list(members, R.id.rv_friends)).contains("Tunde Ade"));
    RecyclerView rows = list(members, R.id.rv_friends);
    // The swipe helper is taken as the list's first item decoration, and its private mCallback is
    // read by reflection so onSwiped can be called directly instead of a drag gesture.
    androidx.recyclerview.widget.ItemTouchHelper swipe = (androidx.recyclerview.widget.ItemTouchHelper) rows.getItemDecorationAt(0);
    java.lang.reflect.Field callback = androidx.recyclerview.widget.ItemTouchHelper.class.getDeclaredField("mCallback");
    callback.setAccessible(true);
    ((androidx.recyclerview.widget.ItemTouchHelper.Callback) callback.get(swipe))
        .onSwiped(rows.getChildViewHolder(rows.getChildAt(1)), androidx.recyclerview.widget.ItemTouchHelper.LEFT);
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(texts(confirm.getWindow().getDecorView()).contains("Remove Tunde Ade from the group?"));
    confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // The room is now found under its new name, and after the removal only the creator is left in
    // its members.
    waitUntil(() -> "[\"kemi\"]".equals(storedGroup("Derby crew FC").get("members").toString()));
    assertEquals("[\"kemi\"]", storedGroup("Derby crew FC").get("members").toString());
  }
}
