package com.dorrimex.android.chat.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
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
import start.JobTest;

/** Jobs: create a group from the chat tab, talk in it and leave it, rename it, remove a member. */
public class GroupChatTest extends JobTest {

  private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

  @After
  public void close() {
    for (ActivityController<? extends Activity> screen : opened) screen.pause().stop().destroy();
    ChatSocketManager.getInstance().disconnect();
  }

  private <T extends Activity> T open(Class<T> screen, Intent intent) {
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
    return list == null ? 0 : list.getChildCount();
  }

  /** The group room of the stand-in with that name, or null. */
  private JsonObject storedGroup(String name) {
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
    startChatServices();
    HomeActivity home = startHome();
    home.findViewById(R.id.home_tab_chat).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    home.findViewById(R.id.add_group).performClick();
    ShadowActivity.IntentForResult create = shadowOf(home).getNextStartedActivityForResult();
    CreateGroupChatActivity setUp = open(CreateGroupChatActivity.class, create.intent);

    ((EditText) setUp.findViewById(R.id.txt_group_name)).setText(name);
    // The group size limit (chat/chatroom/rooms/maxUsers) shows before friends can be added.
    waitUntil(() -> texts(setUp.findViewById(R.id.txt_max_users)).contains("Group max: 20"));
    setUp.findViewById(R.id.btn_add_photo).performClick();
    waitUntil(() -> count(setUp, R.id.rv_images) == 2);
    list(setUp, R.id.rv_images).getChildAt(0).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    // The friends row holds only the add tile; it opens the friend picker.
    waitUntil(() -> count(setUp, R.id.rv_friends) == 1);
    list(setUp, R.id.rv_friends).getChildAt(0).performClick();
    waitUntil(() -> texts(list(setUp, R.id.rv_friends)).contains("Tunde Ade"));
    list(setUp, R.id.rv_friends).getChildAt(0).performClick();
    waitUntil(() -> setUp.findViewById(R.id.btn_invite).isEnabled());
    setUp.findViewById(R.id.btn_invite).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    waitUntil(() -> texts(setUp.findViewById(R.id.rv_friends)).contains("Tunde Ade"));
    assertTrue(setUp.findViewById(R.id.btn_create_group).isEnabled());
    setUp.findViewById(R.id.btn_create_group).performClick();
    waitUntil(setUp::isFinishing);
    shadowOf(home).receiveResult(create.intent, shadowOf(setUp).getResultCode(), shadowOf(setUp).getResultIntent());

    Intent chat = shadowOf((Application) context).getNextStartedActivity();
    ChatGroupContentActivity group = open(ChatGroupContentActivity.class, chat);
    waitUntil(() -> texts(group.findViewById(R.id.action_bar)).contains(name + " (2)"));
    return group;
  }

  @Test
  public void creatingAGroupFromTheChatTab() throws Exception {
    ChatGroupContentActivity group = createGroup("Derby crew");
    assertTrue(texts(group.findViewById(R.id.action_bar)).contains("Derby crew (2)"));
    // chat/chatroom/groups: the room of Kemi and Tunde, with its name and the preset photo.
    JsonObject room = storedGroup("Derby crew");
    assertEquals("[\"kemi\",\"tunde\"]", room.get("members").toString());
    assertEquals("https://backend.example/api/chat/images/group-ball", room.get("avatarUrl").getAsString());
  }
}
