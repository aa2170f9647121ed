/*
 * Drives the friend screens end to end under Robolectric, against the backend that JobTest
 * exposes, and checks both what the screens show and what the backend stores. Each test follows
 * one path: signIn, startHome, clicks, then next() to build whichever activity the last click
 * started, and search() to reach the fragment that a search screen hosts. pair() reads a
 * friendship record straight from the backend's "friends" collection, so results are checked on
 * the server and not only on screen. The tests rely on the sample data: kemi and tunde are
 * friends, femi has no friends and has sent kemi a pending request. The phone-book test changes
 * remote config that outlives it, so it restores that config in a finally block.
 */
package com.dorrimex.android.chat.ui.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import chat.friendsearch.BaseSearchFragment;
import com.dorrimex.android.chat.ui.search.AddFriendActivity;
import com.dorrimex.android.chat.widget.ChatActionBarRed;
import com.dorrimex.android.ui.home.HomeActivity;
import com.dorrimex.chat.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import start.JobTest;

/** The friends list, from the Me tab's friend count, and the friend requests it leads to. */
public class FriendListTest extends JobTest {

  /** The activity that the last started intent names, built and shown. */
  private Activity next() throws Exception {
    // getNextStartedActivity removes the intent it returns, so each started activity can be taken
    // only once; calling next() again with nothing newly started gives a null intent and fails on
    // the next line.
    Intent intent = shadowOf((Application) context).getNextStartedActivity();
    // The intent is resolved through the package manager, so the class comes from the manifest
    // entry rather than from how the intent was built.
    String screen = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    // setup() runs create, start and resume, and visible() attaches the window so that later
    // clicks and layout work; this class never destroys the activities it builds here.
    return Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), intent).setup().visible().get();
  }

  /** Signed in as the user (shown as name), the Me tab, then its friend count: the friends list. */
  private FriendListActivity openFriends(String user, String name) throws Exception {
    // Sign-in comes before startHome so that the home screen loads as that user.
    signIn(user);
    HomeActivity home = startHome();
    home.findViewById(com.dorrimex.android.R.id.home_tab_profile).performClick();
    View root = home.getWindow().getDecorView();
    // Waiting for the user's name shows the profile has loaded before its friend count row is
    // clicked.
    waitUntil(() -> texts(root).contains(name));
    home.findViewById(com.dorrimex.android.profile.R.id.tv_friends_num_layout).performClick();
    // The cast throws if the friend count started some other screen.
    return (FriendListActivity) next();
  }

  /** Kemi's friends list, once it shows Tunde. */
  private FriendListActivity openFriends() throws Exception {
    FriendListActivity friends = openFriends("kemi", "Kemi Bello");
    RecyclerView list = friends.findViewById(R.id.friend_list);
    // After this wait, row 0 of the list is the only friend's row, which actOnTunde relies on.
    waitUntil(() -> texts(list).contains("Tunde Ade"));
    return friends;
  }

  /** The search fragment that the last started search screen hosts. */
  private BaseSearchFragment search() throws Exception {
    FragmentActivity screen = (FragmentActivity) next();
    // Idling commits the fragment transaction; without it findFragmentById can still return null.
    shadowOf(Looper.getMainLooper()).idle();
    return (BaseSearchFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
  }

  /** Femi, who has no friends yet: the empty friends list's Add friend. */
  private AddFriendActivity openAddFriend() throws Exception {
    FriendListActivity friends = openFriends("femi", "Femi Okon");
    View root = friends.getWindow().getDecorView();
    waitUntil(() -> texts(root).contains("Add friend"));
    // Every visible TextView whose text is exactly "Add friend" is clicked, not only the first
    // one.
    for (TextView button : visible(root, TextView.class)) {
      if ("Add friend".contentEquals(button.getText())) button.performClick();
    }
    AddFriendActivity add = (AddFriendActivity) next();
    // Idling lets the activity's pages and fragments attach before the caller looks them up.
    shadowOf(Looper.getMainLooper()).idle();
    return add;
  }

  /** Tunde's more button, then the sheet's action (an id of cht_friend_list_bottom_sheet), confirmed. */
  private void actOnTunde(FriendListActivity friends, int action) throws Exception {
    RecyclerView list = friends.findViewById(R.id.friend_list);
    // Row 0 is taken as the friend's row, which holds while the list has exactly one friend.
    list.getChildAt(0).findViewById(R.id.btn_more).performClick();
    friends.bottomSheet.findViewById(action).performClick();
    // The sheet action posts the confirm dialog, so the looper must run before the latest dialog
    // is read.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    Dialog confirm = ShadowDialog.getLatestDialog();
    // The confirm dialog is a MaterialDialog; its positive button is found through the library's
    // action extension and clicked.
    DialogActionExtKt.getActionButton((MaterialDialog) confirm, WhichButton.POSITIVE).performClick();
  }

  /**
   * Returns the status of the record from a to b, or null if there is none; the direction matters,
   * so pair("kemi","tunde") and pair("tunde","kemi") are separate lookups, and only the first
   * match counts.
   */
  private String pair(String a, String b) {
    // The backend's collections are also changed by its request handlers while the app runs, so
    // reads hold the same lock that writers here use.
    synchronized (backend) {
      for (JsonElement e : backend.collection("friends")) {
        JsonObject f = e.getAsJsonObject();
        if (f.get("userId").getAsString().equals(a) && f.get("friendId").getAsString().equals(b)) return f.get("status").getAsString();
      }
      return null;
    }
  }

  /** Job: see my friends; the pending request shows above them. */
  @Test
  public void theFriendsListShowsFriendsAndThePendingRequest() throws Exception {
    FriendListActivity friends = openFriends();
    // The request header fills in after its own load, after the friend list has already shown its
    // row.
    waitUntil(() -> texts(friends.makeFriendsContainer).contains("Femi Okon"));
    assertEquals(View.VISIBLE, friends.makeFriendsContainer.getVisibility());
    assertTrue(texts(friends.makeFriendsContainer).containsAll(java.util.List.of("Friend request", "Femi Okon")));
  }

  /** Job: unfriend from the friend's sheet; the friendship goes and the list empties. */
  @Test
  public void unfriendingRemovesTheFriend() throws Exception {
    FriendListActivity friends = openFriends();
    actOnTunde(friends, R.id.btn_unfriend);
    RecyclerView list = friends.findViewById(R.id.friend_list);
    // The server record and the on-screen row are updated separately, so the test waits for both
    // before asserting.
    waitUntil(() -> pair("kemi", "tunde") == null && !texts(list).contains("Tunde Ade"));
    assertEquals(null, pair("kemi", "tunde"));
    assertTrue(!texts(list).contains("Tunde Ade"));
  }

  /** Job: block from the friend's sheet. */
  @Test
  public void blockingAFriendBlocksThem() throws Exception {
    FriendListActivity friends = openFriends();
    actOnTunde(friends, R.id.btn_block);
    // Blocking keeps the record and sets its status to "blocked", unlike unfriending, which
    // removes it.
    waitUntil(() -> "blocked".equals(pair("kemi", "tunde")));
    assertEquals("blocked", pair("kemi", "tunde"));
  }

  /** The friends list's requests header: RequestingFriendsActivity, once it lists Femi's request. */
  private Activity openRequests() throws Exception {
    FriendListActivity friends = openFriends();
    // The header is only clicked once it is visible; a click while it is hidden would start
    // nothing and next() would fail.
    waitUntil(() -> friends.makeFriendsContainer.getVisibility() == View.VISIBLE);
    friends.makeFriendsContainer.performClick();
    Activity requests = next();
    waitUntil(() -> texts(requests.findViewById(R.id.recycler_view)).contains("Femi Okon"));
    return requests;
  }

  /** Job: answer a friend request: the header opens the requests, where Confirm makes friends. */
  @Test
  public void confirmingARequestMakesTheTwoFriends() throws Exception {
    RecyclerView list = openRequests().findViewById(R.id.recycler_view);
    list.getChildAt(0).findViewById(R.id.btn_confirm).performClick();
    // The request was stored from femi to kemi, so confirming it is checked on that same record
    // turning "friend".
    waitUntil(() -> "friend".equals(pair("femi", "kemi")));
    assertEquals("friend", pair("femi", "kemi"));
  }

  /** Job: answer a friend request: Delete rejects it; the request goes and a snackbar says so. */
  @Test
  public void deletingARequestRejectsIt() throws Exception {
    Activity requests = openRequests();
    RecyclerView list = requests.findViewById(R.id.recycler_view);
    list.getChildAt(0).findViewById(R.id.btn_delete).performClick();
    View root = requests.getWindow().getDecorView();
    waitUntil(() -> texts(root).contains("Friend request from Femi Okon deleted"));
    // By the time the snackbar text shows, the server has already dropped the record, so this is
    // checked without waiting.
    assertEquals(null, pair("femi", "kemi"));
    waitUntil(() -> !texts(list).contains("Femi Okon"));
    assertTrue(!texts(list).contains("Femi Okon"));
  }

  /** Job: search my friends: the list's search button, then part of a name. */
  @Test
  public void searchingMyFriendsFindsThemByName() throws Exception {
    FriendListActivity friends = openFriends();
    ((ChatActionBarRed) friends.findViewById(R.id.action_bar)).button.performClick();
    BaseSearchFragment search = search();
    // A false submit flag sets the text without submitting, so results come from filtering as the
    // text changes; "tun" matches "Tunde Ade".
    search.searchBar.getSearchView().setQuery("tun", false);
    waitUntil(() -> texts(search.resultList).contains("Tunde Ade"));
    assertTrue(texts(search.resultList).contains("Tunde Ade"));
  }

  /** Job: add a friend by name: the username tab's search bar, then the name; the account shows. */
  @Test
  public void addingAFriendByNameFindsTheAccount() throws Exception {
    AddFriendActivity add = openAddFriend();
    add.findViewById(R.id.search_bar_container).performClick();
    BaseSearchFragment search = search();
    search.searchBar.getSearchView().setQuery("kemi", false);
    waitUntil(() -> texts(search.resultList).contains("Kemi Bello"));
    assertTrue(texts(search.resultList).containsAll(java.util.List.of("Accounts", "Kemi Bello")));
  }

  /** Job: add a friend by phone number: the phone tab, a country and a number; the account shows. */
  @Test
  public void addingAFriendByPhoneNumberFindsTheAccount() throws Exception {
    AddFriendActivity add = openAddFriend();
    ((androidx.viewpager2.widget.ViewPager2) add.findViewById(R.id.view_pager)).setCurrentItem(1, false);
    shadowOf(Looper.getMainLooper()).idle();
    ((CountryCodePicker) add.findViewById(R.id.country_picker)).setCountryForNameCode("NG");
    ((EditText) add.findViewById(R.id.ed_phone_number)).setText("8031234567");
    // The search runs on the chosen country code plus the national number that was typed in.
    add.findViewById(R.id.btn_search).performClick();
    View stranger = add.findViewById(R.id.search_result_stranger);
    // The stranger result view stays hidden until the lookup answers.
    waitUntil(() -> stranger.getVisibility() == View.VISIBLE);
    assertTrue(texts(stranger).contains("Kemi Bello"));
  }

  /** Home's chat tab, its search bar, the query typed: the search screen's fragment. */
  private BaseSearchFragment searchFromTheChatTab(String query) throws Exception {
    HomeActivity home = startHome();
    home.findViewById(com.dorrimex.android.R.id.home_tab_chat).performClick();
    // Idling lets the chat tab's views attach so its search bar can be found.
    shadowOf(Looper.getMainLooper()).idle();
    home.findViewById(R.id.search_bar_container).performClick();
    BaseSearchFragment search = search();
    // The query is typed without submitting, the same way as in the friend search.
    search.searchBar.getSearchView().setQuery(query, false);
    return search;
  }

  /**
   * Job: search my friends and chats: the chat tab's search bar; the friends that the friends list
   * stored first, then other people (not the user, not a friend twice).
   */
  @Test
  public void searchingFromTheChatTabListsFriendsThenOtherPeople() throws Exception {
    // The friend list is opened first so that the app has stored the friends that the chat search
    // lists under "Friends".
    openFriends();
    // The query "e" matches both sample names: Tunde, a friend, goes under "Friends", and Femi,
    // who is not a friend, under "More people"; the signed-in user is not listed even though her
    // name matches too.
    BaseSearchFragment search = searchFromTheChatTab("e");
    waitUntil(() -> texts(search.resultList).contains("Femi Okon"));
    assertEquals(java.util.List.of("Friends", "Tunde Ade", "More people", "Femi Okon"), texts(search.resultList));
  }

  /** Job: more friends match than the chat search previews (six): its "more" opens the list of them all. */
  @Test
  public void moreOnTheFriendsFoundListsThemAll() throws Exception {
    // Seven friends are added under the lock before any screen opens, so the first friend fetch
    // already includes them; "stars" matches all seven and neither sample friend.
    synchronized (backend) {
      for (int i = 1; i <= 7; i++) {
        JsonObject fan = new JsonObject();
        fan.addProperty("userId", "fan" + i);
        fan.addProperty("username", "Stars Fan " + i);
        fan.addProperty("avatar", "");
        backend.collection("users").add(fan);
        JsonObject pair = new JsonObject();
        pair.addProperty("userId", "kemi");
        pair.addProperty("friendId", "fan" + i);
        pair.addProperty("status", "friend");
        backend.collection("friends").add(pair);
      }
    }
    FriendListActivity friends = openFriends();
    // The wait makes sure all seven are stored locally before the search; the preview then shows
    // six, so Stars Fan 7 is missing until "more" is opened.
    waitUntil(() -> texts(friends.findViewById(R.id.friend_list)).contains("Stars Fan 7"));
    BaseSearchFragment search = searchFromTheChatTab("stars");
    waitUntil(() -> texts(search.resultList).contains("Stars Fan 6"));
    assertEquals(false, texts(search.resultList).contains("Stars Fan 7"));
    // The "more" view is found by id among the visible views of the results, and get() throws if
    // it is not shown.
    visible(search.resultList, View.class).stream().filter(v -> v.getId() == R.id.more).findFirst().get().performClick();
    Activity more = next();
    RecyclerView all = more.findViewById(R.id.result_list);
    waitUntil(() -> texts(all).contains("Stars Fan 7"));
    // The full list shows all seven friends and nothing else, and the count of seven is checked on
    // the adapter, not just on the rows on screen.
    assertEquals(7, all.getAdapter().getItemCount());
  }

  /** The device's contacts, as the contacts provider answers the phone-book sync's query: these numbers. */
  public static class DeviceContacts extends android.content.ContentProvider {
    /**
     * Static so the test can set the numbers before the provider is created; the list persists
     * between tests in one JVM, so users must clear it first.
     */
    static final java.util.List<String> NUMBERS = new java.util.ArrayList<>();

    @Override
    public boolean onCreate() {
      // Returning true marks the provider as loaded, so queries are passed to it.
      return true;
    }

    @Override
    public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
      // Whatever the uri, projection, selection or sort order, every query returns all NUMBERS in
      // a single Phone.NUMBER column, one row each, in list order.
      android.database.MatrixCursor rows = new android.database.MatrixCursor(new String[] {android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER});
      for (String number : NUMBERS) rows.addRow(new Object[] {number});
      return rows;
    }

    @Override
    public String getType(android.net.Uri uri) {
      // Only query() is used; the other provider calls do nothing.
      return null;
    }

    @Override
    public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
      return null;
    }

    @Override
    public int delete(android.net.Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  /** The stand-in's remote config value of enable_phone_book_sync, fetched and activated as the app's start does. */
  private void phoneBookSync(String value) throws Exception {
    // Sets the value of every remote_config entry keyed enable_phone_book_sync; the app only sees
    // the new value after a later fetch and activate.
    synchronized (backend) {
      for (JsonElement e : backend.collection("remote_config")) {
        if (e.getAsJsonObject().get("key").getAsString().equals("enable_phone_book_sync")) e.getAsJsonObject().addProperty("value", value);
      }
    }
  }

  /** Job: with enable_phone_book_sync on, Add friend offers the phone-book sync: the contacts' accounts are listed, searched and asked as friends. */
  @Test
  public void thePhoneBookSyncListsTheContactsAccountsAndAsksThem() throws Exception {
    // Cleared because the static list may still hold numbers from an earlier test.
    DeviceContacts.NUMBERS.clear();
    // Three numbers in different formats; the test expects two of them to match accounts and the
    // "+1" one to match none.
    DeviceContacts.NUMBERS.addAll(java.util.List.of("+234 803 765 4321", "0803 123 4567", "+1 555 0100"));
    // Registering under the contacts authority sends the app's contact queries to DeviceContacts.
    Robolectric.setupContentProvider(DeviceContacts.class, android.provider.ContactsContract.AUTHORITY);
    // Granting READ_CONTACTS up front lets the contacts read go ahead without a permission prompt.
    shadowOf((Application) context).grantPermissions(android.Manifest.permission.READ_CONTACTS);
    phoneBookSync("true");
    try {
      // The start's remote config fetch turns the flag on.
      startHome();
      com.google.firebase.remoteconfig.FirebaseRemoteConfig config = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
      // The flag is read from the active config, so the wait covers both the fetch and the
      // activation.
      waitUntil(() -> config.getBoolean("enable_phone_book_sync"));
      AddFriendActivity add = openAddFriend();
      View entry = add.findViewById(R.id.sync_phone_book);
      // The sync entry is shown only while the flag is on.
      assertEquals(View.VISIBLE, entry.getVisibility());
      entry.performClick();
      Activity phoneBook = next();
      RecyclerView contacts = phoneBook.findViewById(R.id.rv_contacts);
      waitUntil(() -> texts(contacts).contains("Tunde Ade"));
      assertTrue(texts(contacts).toString(), texts(contacts).containsAll(java.util.List.of("Kemi Bello", "Tunde Ade")));
      // Its search narrows the list.
      phoneBook.findViewById(R.id.search_bar_container).performClick();
      ((com.dorrimex.android.common.widget.SimpleSearchAppBar) phoneBook.findViewById(R.id.search_bar)).getSearchView().setQuery("tun", false);
      waitUntil(() -> !texts(contacts).contains("Kemi Bello"));
      // The filter "tun" leaves only Tunde's row, so Kemi's name is no longer in the list.
      assertEquals(-1, texts(contacts).indexOf("Kemi Bello"));
      // Select all, Add: a friend request to each (friend/batchRequest).
      phoneBook.findViewById(R.id.select_all_btn).performClick();
      // Select all picks every matched contact, not only the filtered rows: after the "tun" filter
      // one row shows, yet the count reads 2.
      assertEquals("Add friends (2)", ((android.widget.TextView) phoneBook.findViewById(R.id.add_btn)).getText().toString());
      // Unchecking one, then Select all again, selects both again.
      contacts.getChildAt(0).performClick();
      assertEquals("Add friends (1)", ((android.widget.TextView) phoneBook.findViewById(R.id.add_btn)).getText().toString());
      phoneBook.findViewById(R.id.select_all_btn).performClick();
      assertEquals("Add friends (2)", ((android.widget.TextView) phoneBook.findViewById(R.id.add_btn)).getText().toString());
      phoneBook.findViewById(R.id.add_btn).performClick();
      // The check compares the records' compact JSON text, so it depends on the field order
      // userId, friendId, status.
      waitUntil(() -> stored("friends").toString().contains("{\"userId\":\"femi\",\"friendId\":\"tunde\",\"status\":\"request\"}"));
      assertTrue(stored("friends").toString().contains("{\"userId\":\"femi\",\"friendId\":\"tunde\",\"status\":\"request\"}"));
      assertTrue(stored("friends").toString().contains("{\"userId\":\"femi\",\"friendId\":\"kemi\",\"status\":\"request\"}"));

      // With no contact matching an account, the screen's empty state shows.
      DeviceContacts.NUMBERS.remove(0);
      // Removing index 0 twice drops the first two numbers and leaves only the "+1" number, which
      // matches no account.
      DeviceContacts.NUMBERS.remove(0);
      // The Add friend screen is still open, so its entry starts a new phone-book screen that
      // reads the changed contacts.
      entry.performClick();
      Activity none = next();
      waitUntil(() -> none.findViewById(R.id.no_friend_results).getVisibility() == View.VISIBLE);
      assertEquals(View.VISIBLE, none.findViewById(R.id.no_friend_results).getVisibility());
    } finally {
      // The active config outlives the test, as in one process: back to the sample data's, flag off.
      phoneBookSync("false");
      // A real fetchAndActivate is needed because only activation replaces the value the app
      // reads.
      com.google.android.gms.tasks.Task<Boolean> fetch = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate();
      waitUntil(fetch::isComplete);
    }
  }
}
