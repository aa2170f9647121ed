/*
 * Signs in as one seeded user and opens another user's profile through ChatNavigator, as a chat
 * avatar does. Each test then checks both the fake backend's stored JSON and the visible texts.
 * openProfile resolves the started intent to whichever activity handles it, and tapLeftOnProfile
 * and reportUnderReview build on it. Stored data is read either directly under a lock on backend
 * or through stored. Several waits poll data and screen together, so a test goes on only once both
 * agree.
 */
package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import app.feed.adapter.SprayAdapter;
import com.dorrimex.android.profile.R;
import com.dorrimex.android.profile.ui.profile.ReportActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import navigation.ChatNavigator;
import org.junit.Test;
import org.robolectric.Robolectric;
import start.JobTest;

/**
 * Another user's profile, opened as a chat avatar opens it, through the app's graph: the header
 * shows the relation the backend reports, and the left button acts on it.
 */
public class OtherProfileTest extends JobTest {

  /** Signed in as me, from the launcher, user's profile as a chat avatar opens it, once it shows text. */
  private Activity openProfile(String me, String user, String text) throws Exception {
    signIn(me);
    startHome();
    // The intent is then taken from the application's shadow, since the navigator starts it
    // without a visible activity.
    ChatNavigator.INSTANCE.openProfile(user);
    Intent intent = shadowOf((Application) context).getNextStartedActivity();
    // Resolving through the package manager finds whatever activity the manifest maps the intent
    // to, so the test needs no profile class name.
    String screen = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    // setup() runs create, start and resume; visible() attaches the window, so the decor view's
    // texts can be read.
    Activity profile = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), intent).setup().visible().get();
    waitUntil(() -> texts(profile.getWindow().getDecorView()).contains(text));
    assertTrue(texts(profile.getWindow().getDecorView()).contains(text));
    return profile;
  }

  /** The same, then its left button tapped; the profile's window. */
  private View tapLeftOnProfile(String me, String user, String text) throws Exception {
    Activity profile = openProfile(me, user, text);
    // The left button's label follows the reported relation, for example Confirm for a request
    // received and Requested for one sent.
    profile.findViewById(R.id.tv_left).performClick();
    return profile.getWindow().getDecorView();
  }

  /**
   * A friendship row may store either user as userId, so both directions are checked. A row counts
   * only with status friend, so a pending request gives false.
   */
  private boolean friends(String a, String b) {
    // Holding the same lock as the other direct reads keeps the list from being changed
    // mid-iteration by code that also locks backend.
    synchronized (backend) {
      for (JsonElement e : backend.collection("friends")) {
        JsonObject f = e.getAsJsonObject();
        boolean pair = f.get("userId").getAsString().equals(a) && f.get("friendId").getAsString().equals(b)
            || f.get("userId").getAsString().equals(b) && f.get("friendId").getAsString().equals(a);
        if (pair && f.get("status").getAsString().equals("friend")) return true;
      }
      return false;
    }
  }

  @Test
  public void aFriendsProfileListsTheirSpraysNewestFirst() throws Exception {
    // Copying the first seeded spray keeps its author and other fields; the copy then gets its own
    // id, privacy 21, a later createTime and new content.
    JsonObject forFriends = backend.collection("sprays").get(0).getAsJsonObject().deepCopy();
    forFriends.addProperty("id", "s9");
    forFriends.addProperty("privacy", 21);
    // The later time is what places this spray first in the expected newest-first order.
    forFriends.addProperty("createTime", 1765795000000L);
    forFriends.addProperty("content", "Friends only: tickets for Saturday");
    backend.collection("sprays").add(forFriends);
    Activity profile = openProfile("kemi", "tunde", "Tunde Ade");
    RecyclerView list = profile.findViewById(R.id.rv_user_favorite_info);
    // Two sprays show only once the friends-only one is listed alongside the seeded one.
    waitUntil(() -> sprays(list).size() == 2);
    assertEquals(List.of("Friends only: tickets for Saturday", "Who is watching the derby tonight?"), sprays(list));
  }

  /** The texts of the sprays that a profile's list holds, in order. */
  private static List<String> sprays(RecyclerView list) {
    // The list's adapter is a ConcatAdapter, and only its SprayAdapter parts hold sprays. Other
    // parts are skipped, and contents are appended in adapter order, which is screen order.
    List<String> found = new ArrayList<>();
    for (RecyclerView.Adapter<?> part : ((ConcatAdapter) list.getAdapter()).getAdapters()) {
      if (!(part instanceof SprayAdapter)) continue;
      for (int i = 0; i < part.getItemCount(); i++) found.add(((SprayAdapter) part).getSprayAt(i).getContent());
    }
    return found;
  }

  @Test
  public void confirmingARequestFromTheProfileMakesTheTwoFriends() throws Exception {
    // Signed in as the one who received the pending request, so the left button reads Confirm.
    View root = tapLeftOnProfile("kemi", "femi", "Confirm");
    // Waits for the stored pair to become friends and for the button to switch from Confirm to
    // Chat.
    waitUntil(() -> friends("kemi", "femi") && texts(root).contains("Chat") && !texts(root).contains("Confirm"));
    assertTrue(friends("kemi", "femi"));
    assertEquals(false, texts(root).contains("Confirm"));
  }

  @Test
  public void withdrawingOwnRequestLeavesTheTwoStrangers() throws Exception {
    // Signed in as the sender this time, so the button reads Requested and a tap withdraws the
    // request.
    View root = tapLeftOnProfile("femi", "kemi", "Requested");
    waitUntil(() -> texts(root).contains("Add friend"));
    assertTrue(texts(root).contains("Add friend"));
    // No row with the sender as userId may remain after the withdrawal.
    assertEquals(0, stored("friends").asList().stream()
        .filter(e -> e.getAsJsonObject().get("userId").getAsString().equals("femi")).count());
  }

  /** Job: the profile's more menu, Report: a type and a comment sent, the report kept under review. */
  @Test
  public void reportingAUserFromTheirProfileSendsTheReport() throws Exception {
    Activity profile = openProfile("kemi", "tunde", "Tunde Ade");
    profile.findViewById(R.id.button_setting).performClick();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    // The more menu is a DialogFragment found by its tag once the main looper has idled.
    androidx.fragment.app.DialogFragment menu = (androidx.fragment.app.DialogFragment)
        ((androidx.fragment.app.FragmentActivity) profile).getSupportFragmentManager().findFragmentByTag("ProfileMoreDialog");
    menu.requireDialog().findViewById(R.id.tv_report).performClick();

    // The report screen is started through the application, so its intent is read from the
    // application's shadow.
    Intent report = shadowOf((Application) context).getNextStartedActivity();
    assertEquals(ReportActivity.class.getName(), context.getPackageManager().resolveActivity(report, 0).activityInfo.name);
    ReportActivity screen = Robolectric.buildActivity(ReportActivity.class, report).setup().visible().get();
    // This radio choice is what the backend stores as SPAM_ADVERTISEMENT.
    screen.<android.widget.RadioButton>findViewById(R.id.spam_advertising).performClick();
    screen.<android.widget.EditText>findViewById(R.id.ed_comment).setText("Sends ads all day");
    screen.findViewById(R.id.agree_send).performClick();
    waitUntil(screen::isFinishing);
    assertTrue(screen.isFinishing());
    // The first stored report is taken as the one just sent.
    JsonObject sent = backend.collection("reports").get(0).getAsJsonObject();
    assertEquals("tunde", sent.get("reportedUserId").getAsString());
    assertEquals("SPAM_ADVERTISEMENT", sent.get("type").getAsString());
    assertEquals("Sends ads all day", sent.get("userComment").getAsString());
  }

  /** Job: reporting again while the first report is under review thanks me and offers the block. */
  @Test
  public void aReportUnderReviewOffersToBlockTheUser() throws Exception {
    ReportActivity screen = reportUnderReview().get();
    // Declining on the thanks dialog leads to the block-or-discard dialog, whose positive button
    // blocks.
    press(screen, "thanks_dialog", android.content.DialogInterface.BUTTON_NEGATIVE);
    press(screen, "block_discard_dialog", android.content.DialogInterface.BUTTON_POSITIVE);
    // Waits for a blocked row and for the thanks dialog to be back in the fragment manager.
    waitUntil(() -> stored("friends").toString().contains("blocked") && screen.getSupportFragmentManager().findFragmentByTag("thanks_dialog") != null);
    assertTrue(stored("friends").asList().stream().map(JsonElement::getAsJsonObject).anyMatch(f ->
        f.get("userId").getAsString().equals("kemi") && f.get("friendId").getAsString().equals("tunde") && f.get("status").getAsString().equals("blocked")));
  }

  /** A rotation with the thanks dialog open recreates the screen, whose thanks dialog still offers the block. */
  @Test
  public void aRotationWithTheThanksDialogOpenKeepsTheScreen() throws Exception {
    org.robolectric.android.controller.ActivityController<ReportActivity> controller = reportUnderReview();
    // recreate() destroys and rebuilds the activity, restoring its fragments from saved state.
    controller.recreate();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    ReportActivity screen = controller.get();
    waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("thanks_dialog") != null);
    // The restored dialog, which lost its texts and listeners, has left; the screen's own dialogs show.
    assertTrue(screen.getSupportFragmentManager().getFragments().stream()
        .allMatch(f -> ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing()));
    press(screen, "thanks_dialog", android.content.DialogInterface.BUTTON_NEGATIVE);
    // The recreated thanks dialog's negative button still leads to the block dialog.
    assertTrue(screen.getSupportFragmentManager().findFragmentByTag("block_discard_dialog") != null);
  }

  /** The report screen, opened from tunde's profile by kemi, whose earlier report is under review. */
  private org.robolectric.android.controller.ActivityController<ReportActivity> reportUnderReview() throws Exception {
    // A report already in REVIEWING is what makes the report screen open with the thanks dialog.
    JsonObject earlier = new JsonObject();
    earlier.addProperty("userId", "kemi");
    earlier.addProperty("reportedUserId", "tunde");
    earlier.addProperty("type", "OTHER");
    earlier.addProperty("userComment", "Spam again");
    earlier.addProperty("caseStatus", "REVIEWING");
    backend.collection("reports").add(earlier);
    Activity profile = openProfile("kemi", "tunde", "Tunde Ade");
    profile.findViewById(R.id.button_setting).performClick();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) profile).getSupportFragmentManager()
        .findFragmentByTag("ProfileMoreDialog")).requireDialog().findViewById(R.id.tv_report).performClick();
    Intent report = shadowOf((Application) context).getNextStartedActivity();
    org.robolectric.android.controller.ActivityController<ReportActivity> controller =
        Robolectric.buildActivity(ReportActivity.class, report).setup().visible();
    ReportActivity screen = controller.get();
    waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("thanks_dialog") != null);
    // The comment field is filled from the earlier report, not left empty.
    assertEquals("Spam again", screen.<android.widget.EditText>findViewById(R.id.ed_comment).getText().toString());
    return controller;
  }

  /** Taps the given button of the dialog the screen shows under that tag. */
  private static void press(ReportActivity screen, String tag, int button) {
    // Idling first lets pending fragment transactions commit, so the tag lookup finds the dialog;
    // idling afterwards runs the work the click posted.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    ((androidx.appcompat.app.AlertDialog) dialog.requireDialog()).getButton(button).performClick();
    shadowOf(android.os.Looper.getMainLooper()).idle();
  }

  /** Job: a profile shows people I may know, and "See all" lists them; Add friend on one asks them, a second tap withdraws it. */
  @Test
  public void addingARecommendedFriendSendsTheRequest() throws Exception {
    // Opened by a user who already sees Chat in this profile's header.
    Activity profile = openProfile("tunde", "kemi", "Chat");
    View mayKnow = profile.findViewById(com.dorrimex.chat.R.id.recommend_friend_recycler);
    waitUntil(() -> texts(mayKnow).contains("Femi Okon"));
    assertTrue(texts(mayKnow).contains("Femi Okon"));
    profile.findViewById(R.id.see_all).performClick();
    Intent open = shadowOf((Application) context).getNextStartedActivity();
    Activity people = Robolectric.buildActivity(Class.forName(context.getPackageManager()
        .resolveActivity(open, 0).activityInfo.name).asSubclass(Activity.class), open).setup().visible().get();
    androidx.recyclerview.widget.RecyclerView list = people.findViewById(com.dorrimex.chat.R.id.recommend_friend_recycler);
    waitUntil(() -> texts(list).contains("Femi Okon"));
    // The user whose profile was opened is not among the recommendations.
    assertEquals(false, texts(list).contains("Kemi Bello"));
    for (int i = 0; i < list.getChildCount(); i++) {
      if (texts(list.getChildAt(i)).contains("Femi Okon")) list.getChildAt(i).findViewById(com.dorrimex.chat.R.id.add_btn).performClick();
    }
    // Waits for a row from the sender to the recommended user; the next assertion checks that the
    // sender's row is a request.
    waitUntil(() -> stored("friends").asList().stream().anyMatch(e -> e.getAsJsonObject().get("userId").getAsString().equals("tunde")
        && e.getAsJsonObject().get("friendId").getAsString().equals("femi")));
    assertTrue(stored("friends").asList().stream().anyMatch(e -> e.getAsJsonObject().get("userId").getAsString().equals("tunde")
        && e.getAsJsonObject().get("status").getAsString().equals("request")));
    // The same row now reads Friend requested, and a second tap on its button withdraws the
    // request.
    for (int i = 0; i < list.getChildCount(); i++) {
      if (texts(list.getChildAt(i)).contains("Friend requested")) list.getChildAt(i).findViewById(com.dorrimex.chat.R.id.add_btn).performClick();
    }
    // Done once no row from the sender to that user remains.
    waitUntil(() -> stored("friends").asList().stream().noneMatch(e -> e.getAsJsonObject().get("userId").getAsString().equals("tunde")
        && e.getAsJsonObject().get("friendId").getAsString().equals("femi")));
  }
}
