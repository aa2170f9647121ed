package com.dorrimex.android.chat.ui.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.dorrimex.android.chat.socket.ChatSocketManager;
import com.dorrimex.android.chat.widget.ChatLinkPreview;
import com.dorrimex.android.ui.home.HomeActivity;
import com.dorrimex.chat.R;
import com.google.gson.JsonElement;
import database.AppDatabase;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import start.JobTest;

/** Jobs: open a one-to-one chat from the friends list, read it, send a text, unsend and delete messages. */
public class ChatRoomTest extends JobTest {

  /** The activity that the last started intent names, built and shown. */
  private Activity next() throws Exception {
    Intent intent = shadowOf((Application) context).getNextStartedActivity();
    String screen = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), intent);
    opened.add(controller);
    return controller.setup().visible().get();
  }

  private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

  /** The screens close as the user leaves them, so that none still pages this room in the next test. */
  @After
  public void close() {
    for (ActivityController<? extends Activity> screen : opened) screen.pause().stop().destroy();
    ChatSocketManager.getInstance().disconnect();
  }

  /**
   * Kemi, from the launcher (with the chat services that Android starts first): Me tab, friend
   * count, Tunde's row; the chat that the entrance opens (chat/chatroom/p2p makes their room),
   * once it shows whose it is.
   */
  private ChatRoomContentActivity openChatWithTunde() throws Exception {
    signIn("kemi");
    startChatServices();
    HomeActivity home = startHome();
    // As a user would, after the chat sync at start has stored the rooms (Femi's chat request).
    waitUntil(() -> roomStored("room-femi-kemi"));
    home.findViewById(com.dorrimex.android.R.id.home_tab_profile).performClick();
    waitUntil(() -> texts(home.getWindow().getDecorView()).contains("Kemi Bello"));
    home.findViewById(com.dorrimex.android.profile.R.id.tv_friends_num_layout).performClick();
    Activity friends = next();
    RecyclerView list = friends.findViewById(R.id.friend_list);
    waitUntil(() -> texts(list).contains("Tunde Ade"));
    list.getChildAt(0).performClick();
    Activity entrance = next();
    assertTrue(entrance instanceof ChatRoomEntranceActivity);
    waitUntil(() -> shadowOf((Application) context).peekNextStartedActivity() != null);
    ChatRoomContentActivity chat = (ChatRoomContentActivity) next();
    assertTrue(entrance.isFinishing());
    waitUntil(() -> "Tunde Ade".contentEquals(chat.actionBar.name.getText()));
    return chat;
  }

  @Test
  public void acceptingAChatFromSomeoneWhoAskedToBeFriends() throws Exception {
    openChatTab().getChildAt(0).performClick();
    next();
    waitUntil(() -> shadowOf((Application) context).peekNextStartedActivity() != null);
    ChatRoomContentActivity chat = (ChatRoomContentActivity) next();
    onScreen(() -> messages(chat).contains("Hello Kemi"));

    // Femi started the chat: only the pending panel shows, no send box.
    assertEquals(View.VISIBLE, chat.pendingInfoView.getVisibility());
    assertEquals(View.GONE, chat.chatBox.getVisibility());
    chat.findViewById(R.id.pending_accept).performClick();
    waitUntil(() -> chat.chatBox.getVisibility() == View.VISIBLE);
    // Accepted (chat/user/accepted): a plain chat now, with Femi's friend request over it.
    assertEquals(View.GONE, chat.pendingInfoView.getVisibility());
    assertEquals(View.VISIBLE, chat.hintFriendView.getVisibility());
    assertEquals("Femi Okon sent you a friend request", ((TextView) chat.findViewById(R.id.hint_text)).getText().toString());
    assertTrue(!chat.attachImage.isEnabled());

    chat.findViewById(R.id.hint_confirm).performClick();
    waitUntil(() -> chat.hintFriendView.getVisibility() == View.GONE);
    assertEquals(View.GONE, chat.hintFriendView.getVisibility());
    assertTrue(chat.attachImage.isEnabled());
  }

  @Test
  public void blockingFromTheChatMenu() throws Exception {
    ChatRoomContentActivity chat = openChatWithTunde();
    chat.actionBar.menu.performClick();
    chat.bottomSheet.findViewById(R.id.bottom_sheet_block).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();

    // patron/friend/block, then the stored relation: the chat says so and hides the send box.
    TextView blocked = chat.findViewById(R.id.block_info);
    waitUntil(() -> blocked.getVisibility() == View.VISIBLE);
    assertEquals("You blocked Tunde Ade", blocked.getText().toString());
    assertEquals(View.INVISIBLE, chat.chatBox.getVisibility());
    assertTrue(stored("friends").toString().contains("blocked"));
  }

  private boolean roomStored(String roomId) {
    boolean[] found = new boolean[1];
    Thread reader = new Thread(() -> found[0] = AppDatabase.getInstance(context).getDatabase().getChatRoomDao().findRoom(roomId) != null);
    reader.start();
    try {
      reader.join();
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
    return found[0];
  }

  /**
   * Waits, as waitUntil does, for what the message list shows, letting the clock run on as well:
   * a changed list is laid out on the next frame.
   */
  private static void onScreen(java.util.function.BooleanSupplier shown) throws InterruptedException {
    for (int i = 0; i < 400 && !shown.getAsBoolean(); i++) {
      Thread.sleep(25);
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }
  }

  /** The chat's message texts, oldest first. */
  private static List<String> messages(ChatRoomContentActivity chat) {
    List<String> texts = new ArrayList<>();
    for (TextView text : visible(chat.chatContentList, TextView.class)) {
      if (text.getId() == R.id.cht_text_message || text.getId() == R.id.cht_unsend_message) texts.add(text.getText().toString());
    }
    return texts;
  }

  /** The rows of the user's photos: sent (type 1) and still uploading (type 9). */
  private static List<Integer> photoRows(ChatRoomContentActivity chat) {
    List<Integer> rows = new ArrayList<>();
    for (int i = 0; i < chat.contentAdapter.getItemCount(); i++) {
      int type = chat.contentAdapter.getItemViewType(i);
      if (type == 1 || type == 9) rows.add(type);
    }
    return rows;
  }

  private void send(ChatRoomContentActivity chat, String text) throws Exception {
    ((EditText) chat.findViewById(R.id.cht_content_edittext)).setText(text);
    chat.findViewById(R.id.button_chatbox_send).performClick();
    onScreen(() -> messages(chat).contains(text.trim()));
  }

  /** Long-presses the message with that text and picks the menu item; the items the menu offered. */
  private List<String> pick(ChatRoomContentActivity chat, String message, String item) throws InterruptedException {
    // The list may still be rebinding its rows (read marks arrive meanwhile): press until the menu
    // of a bound row shows.
    android.widget.PopupWindow[] popup = new android.widget.PopupWindow[1];
    onScreen(() -> {
      for (TextView text : visible(chat.chatContentList, TextView.class)) {
        if (text.getId() == R.id.cht_text_message && message.contentEquals(text.getText())) text.performLongClick();
      }
      popup[0] = shadowOf((Application) context).getLatestPopupWindow();
      return popup[0] != null && popup[0].isShowing() && texts(popup[0].getContentView()).contains(item);
    });
    // The menu's window is laid out on the main looper before its rows take taps.
    shadowOf(Looper.getMainLooper()).idle();
    ViewGroup menu = (ViewGroup) popup[0].getContentView();
    List<String> items = texts(menu);
    for (int i = 0; i < menu.getChildCount(); i++) {
      TextView row = (TextView) menu.getChildAt(i);
      if (item.contentEquals(row.getText())) row.performClick();
    }
    shadowOf(Looper.getMainLooper()).idle();
    return items;
  }

  /** The same, then its dialog confirmed. */
  private void act(ChatRoomContentActivity chat, String message, String item) throws InterruptedException {
    pick(chat, message, item);
    MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
    assertTrue(confirm.isShowing());
    DialogActionExtKt.getActionButton(confirm, WhichButton.POSITIVE).performClick();
  }

  private long kemisReadMark() {
    for (JsonElement e : stored("chat_rooms")) {
      JsonObject room = e.getAsJsonObject();
      if (room.get("chatRoomId").getAsString().equals("room-kemi-tunde") && room.has("lastReadMessageMap")) {
        return room.getAsJsonObject("lastReadMessageMap").get("kemi").getAsLong();
      }
    }
    return -1;
  }

  /** A chat asked for without its room (a link or notice that lacks it) closes again. */
  @Test
  public void aChatWithoutItsRoomCloses() throws Exception {
    signIn("kemi");
    ActivityController<ChatRoomContentActivity> chat =
        Robolectric.buildActivity(ChatRoomContentActivity.class, ChatRoomContentActivity.createIntent(context, "", "tunde")).create();
    assertTrue(chat.get().isFinishing());
    chat.destroy();
  }

  @Test
  public void openingAChatWithAFriendAndSendingAText() throws Exception {
    ChatRoomContentActivity chat = openChatWithTunde();
    assertEquals("Tunde Ade", chat.actionBar.name.getText().toString());
    assertEquals(View.GONE, chat.hintFriendView.getVisibility());
    assertEquals(View.VISIBLE, chat.chatBox.getVisibility());

    send(chat, "  See you there ");
    assertEquals(List.of("See you there"), messages(chat));
    assertEquals("", ((EditText) chat.findViewById(R.id.cht_content_edittext)).getText().toString());

    // Tunde answers from his phone: it arrives live, and on screen it is read (message 2).
    sendChat("tunde", "kemi", "Derby tonight?");
    onScreen(() -> messages(chat).size() == 2 && kemisReadMark() == 2);
    assertEquals(List.of("See you there", "Derby tonight?"), messages(chat));
    assertEquals(2, kemisReadMark());
  }

  @Test
  public void sendingAPhotoFromTheGallery() throws Exception {
    ChatRoomContentActivity chat = openChatWithTunde();
    shadowOf((Application) context).grantPermissions(android.Manifest.permission.CAMERA);
    chat.attachImage.performClick();
    // The camera permission granted, the picker dialog offers camera and gallery.
    shadowOf(Looper.getMainLooper()).idle();
    ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    options.performItemClick(options.getChildAt(1), 1, 1);
    ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
    assertEquals(100, pick.requestCode);
    Activity picker = Robolectric.buildActivity(com.dorrimex.android.common.widget.MediaPickerActivity.class, pick.intent).setup().get();
    File photo = new File(context.getCacheDir(), "stadium.jpg");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
    shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    waitUntil(picker::isFinishing);
    shadowOf(chat).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

    // The photo goes up (chat/images), then the message names it (chat/chat/message); its row shows it.
    onScreen(() -> !visible(chat.chatContentList, android.widget.ImageView.class).isEmpty()
        && stored("chat_messages").toString().contains("chat/images/img1"));
    assertEquals(photo.length(), java.util.Base64.getDecoder().decode(
        stored("images").get(0).getAsJsonObject().get("data").getAsString()).length);
    com.google.gson.JsonArray all = stored("chat_messages");
    JsonObject sent = all.get(all.size() - 1).getAsJsonObject();
    assertEquals("kemi", sent.get("postUserId").getAsString());
    assertEquals("{\"text\":\"\",\"image\":\"https://backend.example/api/chat/images/img1\"}", sent.get("jsonBody").getAsString());
    // One photo row, the sent one: the local copy shown while it uploaded is gone.
    onScreen(() -> photoRows(chat).equals(List.of(1)));
    assertEquals(List.of(1), photoRows(chat));
  }

  @Test
  public void aLinkShowsItsPreviewAndOpensInTheApp() throws Exception {
    ChatRoomContentActivity chat = openChatWithTunde();
    send(chat, "Tickets: https://club.example/tickets");

    // A second after the row shows, the page is read (its Open Graph tags) into link_meta and the card.
    ChatLinkPreview[] card = new ChatLinkPreview[1];
    for (int i = 0; i < 40 && card[0] == null; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
      Thread.sleep(25);
      for (ChatLinkPreview shown : visible(chat.chatContentList, ChatLinkPreview.class)) card[0] = shown;
    }
    assertEquals(List.of("Derby tickets", "Enyimba v Rivers United, Sunday 6pm"), texts(card[0]));
    card[0].performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(chat.getSupportFragmentManager().findFragmentByTag("WebViewBottomSheetFragment") != null);
  }

  @Test
  public void unsendingMyMessageAndDeletingAnother() throws Exception {
    ChatRoomContentActivity chat = openChatWithTunde();
    send(chat, "See you there");
    sendChat("tunde", "kemi", "Derby tonight?");
    onScreen(() -> messages(chat).size() == 2);

    act(chat, "See you there", "Unsend");
    onScreen(() -> messages(chat).contains("You unsent a message"));
    assertEquals(List.of("You unsent a message", "Derby tonight?"), messages(chat));

    // Tunde's message offers Report: the report screen for him.
    assertEquals(List.of("Copy", "Delete", "Report"), pick(chat, "Derby tonight?", "Report"));
    Intent report = shadowOf((Application) context).getNextStartedActivity();
    assertEquals("com.dorrimex.android.OPEN_REPORT tunde Tunde Ade",
        report.getAction() + " " + report.getStringExtra("key_user_id") + " " + report.getStringExtra("key_user_name"));

    act(chat, "Derby tonight?", "Delete");
    onScreen(() -> !messages(chat).contains("Derby tonight?"));
    assertEquals(List.of("You unsent a message"), messages(chat));
  }
}
