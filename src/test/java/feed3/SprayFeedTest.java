/*
 * Drives the app's spray screens through Robolectric, checking what the app writes to stored JSON
 * collections. Each test signs a user in and opens the news tab's spray pages, or a screen started
 * from them, then acts on real views. It then reads the stored sprays, reports and chat messages
 * to check the result. Robolectric only records screens the app starts, so the tests clear the
 * recorded intents before a click, take the one the click started, and build that activity
 * themselves. Sheets are found by fragment tag, the feed by the last visible pager and tab bar,
 * and the home field is set only by openSprayTab, so the helpers that read it must run after that
 * call.
 */
package feed3;

import com.dorrimex.bookingcode.data.BetConversionResult;
import com.dorrimex.bookingcode.ui.activity.BetConverterActivity;
import com.dorrimex.bookingcode.ui.activity.BetDetailsActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import android.app.Activity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.feed.adapter.SprayAdapter;
import com.dorrimex.android.R;
import com.dorrimex.android.ui.home.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import android.os.Looper;
import android.widget.Button;
import com.dorrimex.android.spray.ui.SprayActivity;
import com.dorrimex.android.spray.ui.SprayEditActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.widget.EditText;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import android.content.Intent;
import com.dorrimex.android.spray.ui.feed.activity.SprayDetailActivity;
import com.dorrimex.android.spray.ui.feed.activity.SprayEditHistoryActivity;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import start.JobTest;

/** The spray tab of the news tab: its four feeds, the views it counts, and the options sheet of a spray. */
public class SprayFeedTest extends JobTest {
  @Test
  public void feedsShowTheirSpraysAndSprayViewsAreCounted() throws Exception {
    signIn("kemi");
    View root = openSprayTab();
    // The default page, index 0, holds two sprays once loaded; names() returns an empty list until
    // the adapter is attached, so the wait can poll from the start.
    waitUntil(() -> names(root).size() == 2);
    assertEquals(List.of("Tunde Ade", "Femi Okon"), names(root));

    // Advances the main looper's clock and real time by 2100 ms each while the first page is on
    // screen, before switching page; the view count checked next is read from the stored spray,
    // not from the screen.
    ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
    Thread.sleep(2100);
    // Tab index 2 is the Latest page, which lists all three sprays; index 3 below is the fourth
    // feed, which lists one.
    tap(pageTabs(root), 2);
    // The wait accepts any count above zero; the assertion then pins it at exactly 1, so a second
    // count for the same spray fails.
    waitUntil(() -> spray("s1").get("views").getAsInt() > 0);
    assertEquals(1, spray("s1").get("views").getAsInt());
    waitUntil(() -> names(root).size() == 3);
    assertEquals(List.of("Tunde Ade", "Kemi Bello", "Femi Okon"), names(root));

    tap(pageTabs(root), 3);
    waitUntil(() -> names(root).size() == 1);
    assertEquals(List.of("Tunde Ade"), names(root));
  }

  @Test
  public void anotherUsersSprayIsHiddenOrReportedAndTheOwnIsDeleted() throws Exception {
    // Latest lists another author's spray first, the signed-in user's own second and a third
    // author's last; each action below removes the top row, so every step works on position 0.
    View root = openLatestAsKemi();

    assertEquals(List.of("Hide", "Report"), options(root, 0));
    // Hiding marks the stored spray with hiddenBy and drops it from the list, shrinking it from
    // three rows to two.
    tapOption("Hide");
    waitUntil(() -> spray("s1").has("hiddenBy"));
    waitUntil(() -> names(root).size() == 2);
    assertEquals(List.of("Post hidden"), texts(ShadowToast.getLatestToast().getView()));
    assertEquals(List.of("Kemi Bello", "Femi Okon"), names(root));

    // With the hidden row gone, position 0 is the own spray, whose sheet offers edit, history and
    // delete instead of hide and report.
    assertEquals(List.of("Edit post", "View edit history", "Delete"), options(root, 0));
    tapOption("Delete");
    waitUntil(() -> spray("s2").has("deleted"));
    waitUntil(() -> names(root).size() == 1);
    assertEquals(List.of("Post deleted"), texts(ShadowToast.getLatestToast().getView()));

    // Only the third spray is left; reporting it adds one record to the reports collection rather
    // than changing the spray.
    assertEquals(List.of("Hide", "Report"), options(root, 0));
    tapOption("Report");
    waitUntil(() -> stored("spray_reports").size() == 1);
    JsonObject report = stored("spray_reports").get(0).getAsJsonObject();
    // Joins the reported id and the reporter into one string so a single assertion checks both.
    assertEquals("s3 kemi", report.get("sprayId").getAsString() + " " + report.get("reporter").getAsString());
  }

  @Test
  public void aSprayOpensFromTheFeedWithItsComments() throws Exception {
    View root = openLatestAsKemi();
    // Discards any intent already recorded on the application, so the next read returns only the
    // one the row's click started.
    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    sprays(root).getChildAt(0).performClick();
    Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    // Robolectric does not launch the recorded intent; building the detail activity from it,
    // through setup and visible, is what opens the screen with the intent's extras.
    SprayDetailActivity detail = Robolectric.buildActivity(SprayDetailActivity.class, open).setup().visible().get();
    View screen = detail.getWindow().getDecorView();
    waitUntil(() -> texts(screen).containsAll(List.of("Count me in", "Who is watching the derby tonight?")));
    assertTrue(texts(screen).containsAll(List.of("Count me in", "Who is watching the derby tonight?")));
  }

  @Test
  public void aSprayIsResprayedForFriendsWithAComment() throws Exception {
    // The share sheet's respray list previews the spray being shared, s1, which is the first row
    // on Latest.
    Dialog share = openShareSheetOfTheLatest();
    waitUntil(() -> texts(share.findViewById(R.id.rv_respray)).contains("Who is watching the derby tonight?"));
    assertTrue(texts(share.findViewById(R.id.rv_respray)).contains("Who is watching the derby tonight?"));
    share.findViewById(R.id.post_visibility).performClick();
    // The visibility choice opens its own sheet under that tag, and its friends option is clicked
    // directly on that dialog.
    waitUntil(() -> dialog("ReSprayVisibilityFragment") != null);
    dialog("ReSprayVisibilityFragment").findViewById(R.id.radio_friends).performClick();
    // Runs pending main-looper work so the visibility pick is applied before the comment is typed
    // and the post is sent.
    shadowOf(Looper.getMainLooper()).idle();
    ((EditText) share.findViewById(R.id.txt_respray)).setText("Agreed!");
    // Clears the home screen's recorded intents so that the navigation intent awaited after
    // posting is the only one left.
    shadowOf(home).getNextStartedActivity();
    share.findViewById(R.id.toolbar_post).performClick();

    // spray() throws when an id is missing, so the test waits for a fourth stored spray before
    // reading s4.
    waitUntil(() -> backend.collection("sprays").size() == 4);
    JsonObject respray = spray("s4");
    // One string checks the author, the privacy value, the typed comment and the parent id; the
    // parent is s1 because the sheet was opened from that row.
    assertEquals("kemi 21 Agreed! s1", respray.get("userId").getAsString() + " " + respray.get("privacy").getAsInt() + " "
        + respray.get("content").getAsString() + " " + respray.getAsJsonObject("parent").get("id").getAsString());
    // Resharing also gives the parent a shared count, which goes from none to 1.
    assertEquals(1, spray("s1").getAsJsonObject("shared").get("count").getAsInt());
    waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
    // After posting, the home screen is asked to start an activity whose boolean extra requests
    // navigation to the spray pages.
    assertTrue(shadowOf(home).getNextStartedActivity().getBooleanExtra("key_navigate_to_spray_fragments", false));
  }

  @Test
  public void aSprayIsSentToAFriendInChat() throws Exception {
    // The wait needs the friend list sheet under its tag and exactly one laid-out row in its list,
    // the only friend.
    openShareSheetOfTheLatest().findViewById(R.id.share_to_friend).performClick();
    waitUntil(() -> dialog("FriendListFragment") != null
        && ((RecyclerView) dialog("FriendListFragment").findViewById(R.id.rv_friend_list)).getChildCount() == 1);
    Dialog friends = dialog("FriendListFragment");
    RecyclerView list = friends.findViewById(R.id.rv_friend_list);
    assertTrue(texts(list).contains("Tunde Ade"));
    // Selecting the row and pressing share sends a chat message, which sentTo finds by room
    // membership and sender.
    list.getChildAt(0).performClick();
    friends.findViewById(R.id.btn_share).performClick();
    waitUntil(() -> sentTo("tunde") != null);
    // The message text is the spray's share link, built from its id.
    assertEquals("https://app.example/share/spray/s1", sentTo("tunde"));
  }

  @Test
  public void aSprayIsSharedToOtherAppsWithItsLinkAndCounted() throws Exception {
    Dialog share = openShareSheetOfTheLatest();
    // Clears earlier intents on the home screen so the next read is the chooser that the share
    // option starts.
    shadowOf(home).getNextStartedActivity();
    share.findViewById(R.id.share_to_other_app).performClick();
    Intent chooser = shadowOf(home).getNextStartedActivity();
    // The chooser wraps the real send intent under EXTRA_INTENT, and that inner intent is where
    // the action and the shared text are checked.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("https://app.example/share/spray/s1"));
    // Sharing outside the app is still counted on the stored spray: shared appears, with a count
    // of 1.
    waitUntil(() -> spray("s1").has("shared"));
    assertEquals(1, spray("s1").getAsJsonObject("shared").get("count").getAsInt());
  }

  /** Kemi, with no other users' sprays: For you's empty page's Spray, the new spray screen. */
  private SprayActivity openNewSpray() throws Exception {
    // Removes the third stored spray before the first. Removing index 0 first would shift the
    // third spray to index 1, and remove(2) would then miss it. From the three stored entries only
    // the middle one remains.
    backend.collection("sprays").remove(2);
    backend.collection("sprays").remove(0);
    signIn("kemi");
    View root = openSprayTab();
    // With no other users' sprays, the default page shows its empty state, and its spray button is
    // found by id among the visible buttons.
    waitUntil(() -> visible(root, Button.class).stream().anyMatch(b -> b.getId() == R.id.sns_btn_empty_spray));
    shadowOf(home).getNextStartedActivity();
    visible(root, Button.class).stream().filter(b -> b.getId() == R.id.sns_btn_empty_spray).findFirst().get().performClick();
    // The click only records an intent; building SprayActivity from it opens the new spray screen,
    // and the wait lets its post field appear before callers type.
    SprayActivity post = Robolectric.buildActivity(SprayActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
    waitUntil(() -> post.findViewById(R.id.txt_post) != null);
    return post;
  }

  @Test
  public void aTextSprayIsPostedForFriendsFromTheEmptyForYouPage() throws Exception {
    SprayActivity post = openNewSpray();
    ((EditText) post.findViewById(R.id.txt_post)).setText("First spray of the week");
    // The text is typed first and the visibility sheet opened after; the wait below watches the
    // post screen's visibility label change to the chosen option's text before posting.
    post.findViewById(R.id.post_visibility).performClick();
    waitUntil(() -> visibleDialogWith(post, R.id.radio_friends) != null);
    visibleDialogWith(post, R.id.radio_friends).performClick();
    waitUntil(() -> "Friends".equals(((TextView) post.findViewById(R.id.post_visibility_text)).getText().toString()));
    post.findViewById(R.id.toolbar_post).performClick();

    // The screen finishing marks the post as sent, and the test then reads the new spray as s3.
    waitUntil(() -> post.isFinishing());
    JsonObject posted = spray("s3");
    // One string checks the author, the privacy value set through the friends option, and the
    // typed text.
    assertEquals("kemi 21 First spray of the week", posted.get("userId").getAsString() + " " + posted.get("privacy").getAsInt() + " " + posted.get("content").getAsString());
  }

  /** Job: post a link: the typed address is read into the post's preview card, and the spray goes out as a link. */
  @Test
  public void aTypedLinkIsPreviewedAndPostedAsALinkSpray() throws Exception {
    SprayActivity post = openNewSpray();
    ((EditText) post.findViewById(R.id.txt_post)).setText("https://club.example/tickets");
    // Typing a bare address is the only step before the wait; it alone is enough to bring up the
    // preview card.
    waitUntil(() -> post.findViewById(R.id.url_preview).getVisibility() == View.VISIBLE);
    // The card shows the page headline that the app read, the same text that is later stored as
    // metaHeadline.
    assertTrue(texts(post.findViewById(R.id.url_preview)).contains("Derby tickets"));
    post.findViewById(R.id.toolbar_post).performClick();
    waitUntil(() -> post.isFinishing());
    // The link's details are stored under the spray's resource object: its type, the typed address
    // as externalUrl, and the headline.
    JsonObject link = spray("s3").getAsJsonObject("resource");
    assertEquals("31 https://club.example/tickets Derby tickets", link.get("type").getAsInt() + " "
        + link.get("externalUrl").getAsString() + " " + link.get("metaHeadline").getAsString());
  }

  /** Kemi's new spray (from the empty For you page) with its booking code sheet open: the sheet's panel. */
  private View openBookingCodeSheet(SprayActivity[] post) throws Exception {
    // The array slot hands the new spray screen back to the caller, while the return value carries
    // the sheet's panel.
    post[0] = openNewSpray();
    post[0].findViewById(R.id.txt_booking_code).performClick();
    // The booking code sheet is shown from a fragment's child manager, which is why
    // visibleDialogWith, and not dialog(tag), finds its panel.
    waitUntil(() -> visibleDialogWith(post[0], R.id.panel_booking_code) != null);
    return visibleDialogWith(post[0], R.id.panel_booking_code);
  }

  /** Job: attach a news item: the new spray's news button lists the news; the picked item is the post's card and goes with it. */
  @Test
  public void aNewsItemPickedJoinsTheNewSpray() throws Exception {
    SprayActivity post = openNewSpray();
    // The news button fills a list inside the screen; the wait needs at least one laid-out row
    // before its first row is clicked.
    post.findViewById(R.id.txt_news_from_sporty).performClick();
    waitUntil(() -> post.findViewById(R.id.rv_news) != null && ((RecyclerView) post.findViewById(R.id.rv_news)).getChildCount() > 0);
    ((RecyclerView) post.findViewById(R.id.rv_news)).getChildAt(0).performClick();
    // Picking a news item turns the preview card on, and the text is typed only after that so the
    // post carries both.
    waitUntil(() -> post.findViewById(R.id.url_preview) != null && post.findViewById(R.id.url_preview).getVisibility() == View.VISIBLE);
    ((EditText) post.findViewById(R.id.txt_post)).setText("Big news");
    post.findViewById(R.id.toolbar_post).performClick();
    waitUntil(() -> post.isFinishing());
    JsonObject posted = spray("s3");
    // The posted resource keeps the picked item's reference id alongside the resource type.
    assertEquals("Big news 32 a2", posted.get("content").getAsString() + " " + posted.getAsJsonObject("resource").get("type").getAsInt()
        + " " + posted.getAsJsonObject("resource").get("sportyRefId").getAsString());
  }

  /** Job: find a news item for a spray: the news picker's search; the item found is the post's card. */
  @Test
  public void aNewsItemFoundBySearchJoinsTheNewSpray() throws Exception {
    SprayActivity post = openNewSpray();
    post.findViewById(R.id.txt_news_from_sporty).performClick();
    waitUntil(() -> post.findViewById(R.id.txt_search) != null);
    // The search field starts as a plain view and becomes a SearchView after the tap, which the
    // wait checks before the query is set.
    post.findViewById(R.id.txt_search).performClick();
    waitUntil(() -> post.findViewById(R.id.txt_search) instanceof androidx.appcompat.widget.SearchView);
    ((androidx.appcompat.widget.SearchView) post.findViewById(R.id.txt_search)).setQuery("keeper", true);
    // setQuery with submit set to true runs the search; the wait then needs a result row.
    waitUntil(() -> ((RecyclerView) post.findViewById(R.id.rv_news)).getChildCount() > 0);
    // The single result row's headline and date are read in view order.
    assertEquals(List.of("New keeper", "Dec 14, 2025"), texts(post.findViewById(R.id.rv_news)));
    ((RecyclerView) post.findViewById(R.id.rv_news)).getChildAt(0).performClick();
    waitUntil(() -> post.findViewById(R.id.url_preview) != null && post.findViewById(R.id.url_preview).getVisibility() == View.VISIBLE);
    assertTrue(texts(post.findViewById(R.id.url_preview)).contains("New keeper"));
  }

  /** Kemi's new spray with the file picked from the gallery (its option, MediaPickerActivity over the gallery's pick), "text" typed and posted: the spray the stand-in keeps. */
  private JsonObject postPickedFromTheGallery(java.io.File file, String text) throws Exception {
    // The gallery request must be ACTION_PICK, and it is answered with the file's URI as the
    // result data.
    return postPicked("Choose a photo or video from gallery", asked -> {
      assertEquals(Intent.ACTION_PICK, asked.getAction());
      return new Intent().setData(android.net.Uri.fromFile(file));
    }, text);
  }

  /** The same through the photo option that names it, the picker's request answered by device (which returns the answer's data). */
  private JsonObject postPicked(String option, java.util.function.Function<Intent, Intent> device, String text) throws Exception {
    // Every picked-media test starts from the feed holding only the user's own spray, so the new
    // spray is read back as s3.
    SprayActivity post = openNewSpray();
    post.findViewById(R.id.txt_add_photo_video).performClick();
    // The photo button opens the generic options sheet in the post screen's own fragment manager,
    // not in the home screen's.
    waitUntil(() -> dialog(post.getSupportFragmentManager(), OPTIONS) != null);
    // Clicks each visible option whose text matches exactly; an option string that matches nothing
    // clicks nothing.
    for (TextView shown : visible(dialog(post.getSupportFragmentManager(), OPTIONS).getWindow().getDecorView(), TextView.class)) {
      if (shown.getText().toString().equals(option)) shown.performClick();
    }
    // The post screen asked the media picker for a result, and Robolectric records that request
    // instead of running it.
    ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
    // Building the picker from the recorded intent runs it, and the picker in turn records its own
    // request to the gallery or the camera.
    FragmentActivity picker = (FragmentActivity) Robolectric.buildActivity(
        com.dorrimex.android.common.widget.MediaPickerActivity.class, pick.intent).setup().get();
    ShadowActivity.IntentForResult asked = shadowOf(picker).getNextStartedActivityForResult();
    // The device function sees the picker's request and supplies the answer's data; RESULT_OK is
    // always passed, so only the data differs between gallery and camera.
    shadowOf(picker).receiveResult(asked.intent, Activity.RESULT_OK, device.apply(asked.intent));
    // Once the picker finishes, its result code and intent are relayed by hand to the post screen
    // as the answer to the original request.
    waitUntil(picker::isFinishing);
    shadowOf(post).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    // A visible media preview on the post screen shows that the relayed result was accepted.
    waitUntil(() -> post.findViewById(R.id.media_preview).getVisibility() == View.VISIBLE);
    assertEquals(View.VISIBLE, post.findViewById(R.id.media_preview).getVisibility());
    ((EditText) post.findViewById(R.id.txt_post)).setText(text);
    post.findViewById(R.id.toolbar_post).performClick();
    // Posting finishes the screen, stores a spray containing the text, and clears the selected
    // spray in SelectedSprayHolder; all three are awaited together because they need not happen at
    // the same moment.
    waitUntil(() -> post.isFinishing() && stored("sprays").toString().contains(text) && app.spray2.SelectedSprayHolder.INSTANCE.getSelectedSpray() == null);
    // Once sent, the app's upload observer lets the posted spray go.
    assertEquals(null, app.spray2.SelectedSprayHolder.INSTANCE.getSelectedSpray());
    // Returns the stored spray so each caller can check its own resource fields.
    return spray("s3");
  }

  /** Job: post a photo: the photo picked joins the post and is uploaded with it. */
  @Test
  public void aPhotoPickedFromTheGalleryIsUploadedWithTheNewSpray() throws Exception {
    // A 40 by 30 pixel bitmap, compressed as JPEG at quality 90 into the cache directory, gives
    // the picker a real image file to read.
    java.io.File photo = new java.io.File(context.getCacheDir(), "goal.jpg");
    try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
      android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
    }
    // The upload's returned URL is stored as uploadedImageUrl on the resource, next to the
    // resource type checked here.
    JsonObject posted = postPickedFromTheGallery(photo, "What a goal");
    assertEquals("What a goal 34 https://backend.example/api/chat/images/img1", posted.get("content").getAsString() + " "
        + posted.getAsJsonObject("resource").get("type").getAsInt() + " " + posted.getAsJsonObject("resource").get("uploadedImageUrl").getAsString());
  }

  /** Job: post a photo taken with the camera: the picker hands the camera a file of its own (its FileProvider) and posts what the camera wrote there. */
  @Test
  public void aPhotoTakenWithTheCameraIsUploadedWithTheNewSpray() throws Exception {
    JsonObject posted = postPicked("Take a photo", asked -> {
      // The camera request must be ACTION_IMAGE_CAPTURE, and its EXTRA_OUTPUT URI is where the
      // picture has to be written.
      assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
      android.net.Uri output = asked.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
      // Writes the JPEG into that URI through the content resolver, then returns null data,
      // because the picker posts the file it handed out rather than the answer's data.
      try (java.io.OutputStream out = context.getContentResolver().openOutputStream(output)) {
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
      } catch (java.io.IOException e) {
        // A Function cannot throw checked exceptions, so an IOException is rethrown as an
        // AssertionError to fail the test.
        throw new AssertionError(e);
      }
      return null;
    }, "From the stands");
    assertEquals("From the stands 34", posted.get("content").getAsString() + " " + posted.getAsJsonObject("resource").get("type").getAsInt());
    // For the camera photo only the presence of uploadedImageUrl is checked, not its value.
    assertTrue(posted.getAsJsonObject("resource").has("uploadedImageUrl"));
  }

  /** Job: post a video: the video picked joins the post as a video and is uploaded with it. */
  @Test
  public void aVideoPickedFromTheGalleryIsUploadedAsAVideoSpray() throws Exception {
    java.io.File video = new java.io.File(context.getCacheDir(), "highlights.mp4");
    // Writes 2048 bytes to a file with an .mp4 name, for the gallery answer to return.
    java.nio.file.Files.write(video.toPath(), new byte[2048]);
    JsonObject posted = postPickedFromTheGallery(video, "Highlights");
    // For this resource type the upload URL is stored under uploadedVideoUrl rather than
    // uploadedImageUrl.
    assertEquals("Highlights 35 https://backend.example/api/chat/images/img1", posted.get("content").getAsString() + " "
        + posted.getAsJsonObject("resource").get("type").getAsInt() + " " + posted.getAsJsonObject("resource").get("uploadedVideoUrl").getAsString());
  }

  /** The new spray's booking code sheet, Nigeria and the code submitted: the new spray screen. */
  private SprayActivity lookUpBookingCode(String code) throws Exception {
    // One-slot array that openBookingCodeSheet fills with the new spray screen.
    SprayActivity[] post = new SprayActivity[1];
    View panel = openBookingCodeSheet(post);
    ((android.widget.Spinner) panel.findViewById(com.dorrimex.bookingcode.R.id.booking_country_spin)).setSelection(1);
    ((EditText) panel.findViewById(com.dorrimex.bookingcode.R.id.et_booking_code)).setText(code);
    // Pressing next submits the code for lookup; callers wait for the outcome on the post screen.
    panel.findViewById(com.dorrimex.bookingcode.R.id.btn_next).performClick();
    return post[0];
  }

  /** Job: attach a booking code: the new spray's booking code sheet; its code's bet slip and share link join the post. */
  @Test
  public void aBookingCodeLookedUpJoinsTheNewSpray() throws Exception {
    // The code is typed in lower case, and the text that joins the post shows it in upper case, as
    // the share link's shareCode does.
    SprayActivity post = lookUpBookingCode("ab12cd");

    EditText text = post.findViewById(R.id.txt_post);
    // The wait watches the post field for the share link, which carries the code and a country
    // parameter.
    waitUntil(() -> text.getText().toString().contains("https://www.share.example/?shareCode=AB12CD&c=ng"));
    assertTrue(text.getText().toString(), text.getText().toString().startsWith("AB12CD - 2 odds @OddsHub "));
    // The bet slip image is already shown in the media preview before posting.
    assertEquals(View.VISIBLE, post.findViewById(R.id.media_preview).getVisibility());
    // Posted: the spray is kept with its slip (a content URI of the booking code's file provider) under "media".
    post.findViewById(R.id.toolbar_post).performClick();
    // The wait looks for the share code anywhere in the stored sprays; the loop then keeps the
    // spray whose content starts with the code, the last one if there are several.
    waitUntil(() -> stored("sprays").toString().contains("shareCode=AB12CD"));
    JsonObject posted = null;
    for (JsonElement e : stored("sprays")) {
      if (e.getAsJsonObject().get("content").getAsString().startsWith("AB12CD")) posted = e.getAsJsonObject();
    }
    // The booking-code spray is stored with its own resource type and with the URL of the uploaded
    // slip image.
    assertEquals(37, posted.getAsJsonObject("resource").get("type").getAsInt());
    assertTrue(posted.toString(), posted.getAsJsonObject("resource").has("uploadedImageUrl"));
  }

  /** Tunde's newest spray with that text and resource, as kemi's Latest page shows it first: its row. */
  private RecyclerView.ViewHolder newestOnLatest(String content, String resource) throws InterruptedException {
    // deepCopy leaves the stored s1 unchanged while the copy gets its own id, time, content and
    // resource.
    JsonObject spray = spray("s1").deepCopy();
    spray.addProperty("id", "s4");
    spray.addProperty("createTime", 1765795000000L);
    spray.addProperty("content", content);
    // The resource is parsed from the caller's JSON text, so each test sets its own type and URLs.
    spray.add("resource", JsonParser.parseString(resource));
    // The spray is stored before signing in and opening the tab, so the feed's first load already
    // includes it.
    backend.collection("sprays").add(spray);
    signIn("kemi");
    View root = openSprayTab();
    tap(pageTabs(root), 2);
    // sprays() is null until the Latest page is bound, and the holder for position 0 is missing
    // until that row is laid out, so the wait covers both.
    waitUntil(() -> sprays(root) != null && sprays(root).findViewHolderForAdapterPosition(0) != null);
    return sprays(root).findViewHolderForAdapterPosition(0);
  }

  /** Job: booking-code sprays in the feed show their bet slip image under their text; a tap previews it full screen, where it can be downloaded. */
  @Test
  public void aBookingCodeSprayShowsInTheFeedWithItsBetSlip() throws Exception {
    RecyclerView.ViewHolder first = newestOnLatest("AB12CD - 2 odds @OddsHub",
        "{\"id\": 4, \"type\": 37, \"uploadedImageUrl\": \"https://img.example/betslip.jpg\"}");
    // A booking-code resource makes the feed use the booking-code view holder for its row.
    assertTrue(first instanceof spray.BookingCodeSprayViewHolder);
    assertTrue(texts(first.itemView).contains("AB12CD - 2 odds @OddsHub"));

    // Clears earlier intents so the preview intent is the next one read.
    shadowOf(home).getNextStartedActivity();
    ((spray.BookingCodeSprayViewHolder) first).getSprayImage().performClick();
    Intent open = shadowOf(home).getNextStartedActivity();
    FragmentActivity preview = (FragmentActivity) Robolectric.buildActivity(
        com.dorrimex.android.common.ui.mediapreview.MediaPreviewActivity.class, open).setup().visible().get();
    // The preview activity shows an image fragment for this media, found by its class's simple
    // name.
    assertTrue(preview.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getClass().getSimpleName().equals("ImagePreviewFragment")));

    // Its download button, with storage allowed, hands the image to the system's downloads.
    shadowOf((android.app.Application) context).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // Storage permission is granted before the tap so the download goes straight to the system
    // download manager, which then records exactly one request for the slip image URL.
    preview.findViewById(R.id.btnDownload).performClick();
    android.app.DownloadManager downloads = (android.app.DownloadManager) context.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
    waitUntil(() -> shadowOf(downloads).getRequestCount() == 1);
    assertEquals("https://img.example/betslip.jpg", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
  }

  /** Job: preview media full screen: a video spray's video opens the preview, whose player plays it. */
  @Test
  public void aVideoSprayPlaysInTheFullScreenPreview() throws Exception {
    RecyclerView.ViewHolder first = newestOnLatest("Late winner",
        "{\"id\": 4, \"type\": 35, \"uploadedVideoUrl\": \"https://video.example/winner.mp4\"}");
    shadowOf(home).getNextStartedActivity();
    first.itemView.findViewById(R.id.video_spray).performClick();
    Intent open = shadowOf(home).getNextStartedActivity();
    FragmentActivity preview = (FragmentActivity) Robolectric.buildActivity(
        com.dorrimex.android.common.ui.mediapreview.MediaPreviewActivity.class, open).setup().visible().get();
    // Runs pending main-looper work so the preview's player gets created and attached to its view.
    shadowOf(Looper.getMainLooper()).idle();
    com.google.android.exoplayer2.ui.PlayerView player = preview.findViewById(R.id.playerView);
    // The player and its media item are set up later, so both are awaited; the URI is then read
    // from the current item's playback properties.
    waitUntil(() -> player.getPlayer() != null && player.getPlayer().getCurrentMediaItem() != null);
    assertEquals("https://video.example/winner.mp4", player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
  }

  /** Job: open a web page inside the app: a link spray with no app for its link opens it in the in-app web sheet. */
  @Test
  public void aLinkSprayWithNoAppForItOpensInTheWebSheet() throws Exception {
    RecyclerView.ViewHolder first = newestOnLatest("Tickets are out", "{\"id\": 4, \"type\": 31, \"externalUrl\": \"https://club.example/tickets\"}");
    // With activity checking on, Robolectric throws ActivityNotFoundException when no activity
    // resolves an intent, so the link cannot open outside the app and the web sheet opens instead.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    first.itemView.findViewById(R.id.view_url_preview).performClick();
    waitUntil(() -> dialog("WebViewBottomSheetFragment") != null);
    // The first visible WebView in the sheet is the one checked, and its last loaded URL must be
    // the link.
    android.webkit.WebView web = visible(dialog("WebViewBottomSheetFragment").getWindow().getDecorView(), android.webkit.WebView.class).get(0);
    assertEquals("https://club.example/tickets", shadowOf(web).getLastLoadedUrl());
  }

  /** A code whose bet has no selections left is reported expired, and nothing joins the post. */
  @Test
  public void anExpiredBookingCodeIsReportedAndNothingJoinsTheSpray() throws Exception {
    // This code's lookup comes back without selections, which the app reports with a toast instead
    // of filling the post.
    SprayActivity post = lookUpBookingCode("OLD999");
    waitUntil(() -> ShadowToast.getLatestToast() != null);
    assertEquals(List.of("Code expired"), texts(ShadowToast.getLatestToast().getView()));
    // The post field is still empty after the toast.
    assertEquals("", ((EditText) post.findViewById(R.id.txt_post)).getText().toString());
  }

  /** Job: convert a code: the sheet's converter link, a bookmaker's code converted and copied, its details, then applied. */
  @Test
  public void aBookmakersCodeIsConvertedAndItsSelectionsShown() throws Exception {
    // Only the panel is needed here, so the screen slot is thrown away.
    View panel = openBookingCodeSheet(new SprayActivity[1]);
    TextView link = panel.findViewById(com.dorrimex.bookingcode.R.id.txt_try_sporty_bet_converter);
    // The converter link is a ClickableSpan inside the text, which a plain view click would not
    // reach; calling onClick on every span found opens the converter.
    for (android.text.style.ClickableSpan span : ((android.text.Spanned) link.getText()).getSpans(0, link.length(), android.text.style.ClickableSpan.class)) span.onClick(link);
    Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    BetConverterActivity converter = Robolectric.buildActivity(BetConverterActivity.class, open).setup().visible().get();
    // Both bookmaker spinners take their first entry.
    for (int id : new int[] {com.dorrimex.bookingcode.R.id.spinner_convert_from, com.dorrimex.bookingcode.R.id.spinner_convert_to}) {
      ((com.skydoves.powerspinner.PowerSpinnerView) converter.findViewById(id)).selectItemByIndex(0);
    }
    com.skydoves.powerspinner.PowerSpinnerView country = converter.findViewById(com.dorrimex.bookingcode.R.id.spinner_country);
    // Steps through the country entries from index 0 until the shown text reads Nigeria.
    for (int i = 0; !"Nigeria".contentEquals(country.getText()); i++) country.selectItemByIndex(i);
    ((EditText) converter.findViewById(com.dorrimex.bookingcode.R.id.et_booking_code)).setText("BK77");
    // Converting shows a result dialog, and the wait needs the latest dialog to hold the code
    // field, since other dialogs may have been shown before it.
    converter.findViewById(com.dorrimex.bookingcode.R.id.btn_convert).performClick();
    waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(com.dorrimex.bookingcode.R.id.txt_book_code) != null);
    Dialog result = ShadowDialog.getLatestDialog();
    assertEquals("AB12CD", ((TextView) result.findViewById(com.dorrimex.bookingcode.R.id.txt_book_code)).getText().toString());
    // The copy icon puts the converted code on the system clipboard as the first item of the
    // primary clip.
    result.findViewById(com.dorrimex.bookingcode.R.id.icon_content_copy).performClick();
    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
    assertEquals("AB12CD", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

    // Check details starts BetDetailsActivity from the converter, and its selection list holds the
    // bet's two selections.
    result.findViewById(com.dorrimex.bookingcode.R.id.btn_check_details).performClick();
    BetDetailsActivity details = Robolectric.buildActivity(BetDetailsActivity.class, shadowOf(converter).getNextStartedActivity()).setup().visible().get();
    assertEquals(2, ((RecyclerView) details.findViewById(com.dorrimex.bookingcode.R.id.selection_list)).getAdapter().getItemCount());

    // The dialog's convert button ends the converter with RESULT_OK and the conversion result
    // parcel under KEY_EXTRA_RESULT.
    result.findViewById(com.dorrimex.bookingcode.R.id.btn_convert).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(converter).getResultCode());
    assertEquals("AB12CD", ((BetConversionResult) shadowOf(converter).getResultIntent().getParcelableExtra("KEY_EXTRA_RESULT")).getShareCode());
  }

  @Test
  public void aSpraysLikesOpenTheListOfWhoLikedIt() throws Exception {
    // Stores a likedBy list naming one user on s1 before the feed loads, so the row's like info
    // has one entry to open.
    com.google.gson.JsonArray likedBy = new com.google.gson.JsonArray();
    likedBy.add("tunde");
    spray("s1").add("likedBy", likedBy);
    View root = openLatestAsKemi();
    // The first row's like info container opens the interaction list sheet, awaited until the
    // liker's name shows in it.
    sprays(root).getChildAt(0).findViewById(R.id.container_like_info_details).performClick();
    waitUntil(() -> dialog("InteractDetailListFragment") != null
        && texts(dialog("InteractDetailListFragment").findViewById(R.id.rv_interact_detail_list)).contains("Tunde Ade"));
    assertTrue(texts(dialog("InteractDetailListFragment").findViewById(R.id.rv_interact_detail_list)).contains("Tunde Ade"));
  }

  @Test
  public void theOwnSprayIsEditedFromItsOptions() throws Exception {
    View root = openLatestAsKemi();
    // Opens the options sheet of position 1, the own spray; the returned labels are not needed
    // here.
    options(root, 1);
    // Clears recorded intents so the edit screen's intent is the next one read.
    shadowOf(home).getNextStartedActivity();
    tapOption("Edit post");
    SprayEditActivity edit = Robolectric.buildActivity(SprayEditActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
    // The edit screen fills in the current text after it opens, so the wait needs that text in the
    // field before it is replaced.
    waitUntil(() -> edit.findViewById(R.id.txt_post) != null
        && ((EditText) edit.findViewById(R.id.txt_post)).getText().toString().equals("Enyimba for the title this year"));
    ((EditText) edit.findViewById(R.id.txt_post)).setText("Enyimba for the title, again");
    edit.findViewById(R.id.toolbar_post).performClick();

    // The edit is awaited on the stored content; the history array then holds the earlier texts in
    // stored order.
    waitUntil(() -> spray("s2").get("content").getAsString().equals("Enyimba for the title, again"));
    List<String> before = new ArrayList<>();
    spray("s2").getAsJsonArray("history").forEach(v -> before.add(v.getAsJsonObject().get("content").getAsString()));
    assertEquals(List.of("Enyimba for the league", "Enyimba for the title this year"), before);
  }

  /** The view with that id in a sheet that a screen's fragments show; null while none shows it. */
  private static View visibleDialogWith(FragmentActivity screen, int id) {
    // Looks only at the child fragments of each top-level fragment, because the post screen's
    // sheets are shown from a hosted fragment; a sheet hosted at the top or deeper is not found.
    for (Fragment host : screen.getSupportFragmentManager().getFragments()) {
      for (Fragment f : host.getChildFragmentManager().getFragments()) {
        // A dialog fragment whose dialog is not created yet is skipped, and the first dialog
        // holding the id wins.
        if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().findViewById(id) != null) {
          return ((DialogFragment) f).getDialog().findViewById(id);
        }
      }
    }
    return null;
  }

  /** The text of the message sent into a chat room with that user, if any. */
  private String sentTo(String user) {
    // Scans under the backend's lock, as spray() does, so both collections are read in one
    // consistent pass.
    synchronized (backend) {
      for (JsonElement e : backend.collection("chat_messages")) {
        JsonObject m = e.getAsJsonObject();
        for (JsonElement r : backend.collection("chat_rooms")) {
          JsonObject room = r.getAsJsonObject();
          // The room's member array, as JSON text, must contain the id in quotes, so a shorter id
          // inside a longer one does not match; the sender must also be the signed-in user.
          if (room.get("chatRoomId").getAsString().equals(m.get("chatRoomId").getAsString())
              && room.getAsJsonArray("members").toString().contains("\"" + user + "\"") && m.get("postUserId").getAsString().equals("kemi")) {
            // The message body is JSON text held in a string, and its text field is what gets
            // returned.
            return JsonParser.parseString(m.get("jsonBody").getAsString()).getAsJsonObject().get("text").getAsString();
          }
        }
      }
    }
    // Null when no message matches, which is what callers poll on.
    return null;
  }

  @Test
  public void anEditedSprayShowsItsEditHistory() throws Exception {
    View root = openLatestAsKemi();
    // Position 1 is the own spray, whose options include the edit history view.
    assertEquals(List.of("Edit post", "View edit history", "Delete"), options(root, 1));
    shadowOf(home).getNextStartedActivity();
    tapOption("View edit history");
    Intent open = shadowOf(home).getNextStartedActivity();
    SprayEditHistoryActivity history = Robolectric.buildActivity(SprayEditHistoryActivity.class, open).setup().visible().get();
    RecyclerView versions = history.findViewById(R.id.rv_spray);
    // The adapter is set and filled after the screen opens; the wait needs both earlier versions
    // in it.
    waitUntil(() -> versions.getAdapter() != null && versions.getAdapter().getItemCount() == 2);
    SprayAdapter adapter = (SprayAdapter) versions.getAdapter();
    // The versions are read from the adapter's data by position, not from laid-out rows.
    assertEquals("Enyimba for the league", adapter.getSprayAt(0).getContent());
    assertEquals("Enyimba for the title this year", adapter.getSprayAt(1).getContent());
  }

  /**
   * Fragment tag of the generic options sheet, used both for feed rows and for the post screen's
   * photo options.
   */
  private static final String OPTIONS = "GenericOptionsBottomSheetDialogFragment";
  /**
   * Set by openSprayTab; dialog(tag) and the intent clearing read it, so they need that call to
   * have run first.
   */
  private HomeActivity home;

  /** The dialog of the sheet shown under that tag anywhere on the home screen; null while none shows. */
  private Dialog dialog(String tag) {
    // Searches the home screen's fragments and, recursively, their children.
    return dialog(home.getSupportFragmentManager(), tag);
  }

  private static Dialog dialog(FragmentManager screens, String tag) {
    // Depth first: each fragment is checked before its children, and the first showing dialog
    // under the tag wins.
    for (Fragment f : screens.getFragments()) {
      // A sheet whose dialog is not showing is passed over, so waits end only once the sheet is
      // actually up.
      if (tag.equals(f.getTag()) && f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
          && ((DialogFragment) f).getDialog().isShowing()) return ((DialogFragment) f).getDialog();
      Dialog inner = dialog(f.getChildFragmentManager(), tag);
      if (inner != null) return inner;
    }
    return null;
  }

  /** Signed in as kemi, the spray tab's Latest page with its three sprays laid out. */
  private View openLatestAsKemi() throws InterruptedException {
    // Signing in comes before opening the tab so that the feed loads for that user.
    signIn("kemi");
    View root = openSprayTab();
    tap(pageTabs(root), 2);
    // Three names means the adapter holds the whole Latest feed; a laid-out child is also needed
    // because callers use getChildAt(0).
    waitUntil(() -> names(root).size() == 3 && sprays(root).getChildCount() > 0);
    return root;
  }

  /** Signed in as kemi, the share sheet of the latest spray, as its share button opens it. */
  private Dialog openShareSheetOfTheLatest() throws InterruptedException {
    View root = openLatestAsKemi();
    // The share container of the first row opens the share sheet.
    sprays(root).getChildAt(0).findViewById(R.id.share_container).performClick();
    waitUntil(() -> dialog("ShareMenuDialogFragment") != null);
    return dialog("ShareMenuDialogFragment");
  }

  private View openSprayTab() throws InterruptedException {
    // Starts the home screen and keeps it in the field that the other helpers use.
    home = startHome();
    ((BottomNavigationView) home.findViewById(R.id.home_tab_bar)).setSelectedItemId(R.id.home_tab_news);
    View root = home.getWindow().getDecorView();
    // Selecting the news bottom tab shows two tab bars, and tab 1 of the first one is the spray
    // tab.
    waitUntil(() -> visible(root, TabLayout.class).size() == 2);
    tap(visible(root, TabLayout.class).get(0), 1);
    // Waits until the spray page tabs are built, all four of them with a custom view on the first,
    // so that taps on them land.
    waitUntil(() -> pageTabs(root).getTabCount() == 4 && pageTabs(root).getTabAt(0).getCustomView() != null);
    return root;
  }

  private static TabLayout pageTabs(View root) {
    // With both tab bars shown, the last one found is taken as the spray page tabs.
    List<TabLayout> tabs = visible(root, TabLayout.class);
    return tabs.get(tabs.size() - 1);
  }

  /** The spray list of the feed page on screen. */
  private static RecyclerView sprays(View root) {
    // Likewise the last visible ViewPager2 is taken as the spray pages' pager.
    List<ViewPager2> pagers = visible(root, ViewPager2.class);
    ViewPager2 pager = pagers.get(pagers.size() - 1);
    // ViewPager2 keeps its pages in an inner RecyclerView at child 0, and the holder at the
    // current item is the page on screen, null until that page is bound.
    RecyclerView.ViewHolder page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
    return page == null ? null : page.itemView.findViewById(R.id.rv_spray);
  }

  /** The authors of the sprays in the feed on screen, in order. */
  private static List<String> names(View root) {
    List<String> names = new ArrayList<>();
    RecyclerView list = sprays(root);
    // Returning an empty list rather than null lets size checks poll before the list is ready.
    if (list == null || list.getAdapter() == null) return names;
    SprayAdapter adapter = (SprayAdapter) list.getAdapter();
    // Reads nicknames from the adapter's data, so rows that are not laid out yet count too.
    for (int i = 0; i < adapter.getItemCount(); i++) names.add(adapter.getSprayAt(i).getNickname());
    return names;
  }

  private List<String> options(View root, int position) throws InterruptedException {
    RecyclerView list = sprays(root);
    // Scrolls first because a holder exists only for laid-out rows, and the wait covers the layout
    // pass.
    list.scrollToPosition(position);
    waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
    // The row's more button opens the options sheet under the OPTIONS tag.
    list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.more_layout).performClick();
    waitUntil(() -> dialog(OPTIONS) != null);
    // Returns every text on the sheet, in view order.
    return texts(dialog(OPTIONS).getWindow().getDecorView());
  }

  private void tapOption(String title) {
    // Needs the sheet to be showing, as options() leaves it; every option with that exact title is
    // clicked.
    for (TextView option : visible(dialog(OPTIONS).getWindow().getDecorView(), TextView.class)) {
      if (option.getText().toString().equals(title)) option.performClick();
    }
  }

  private JsonObject spray(String id) {
    // Locks the backend while scanning, as sentTo does.
    synchronized (backend) {
      for (JsonElement e : backend.collection("sprays")) {
        if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
      }
    }
    // A missing id fails the test at once rather than returning null, so callers wait for the
    // spray to exist before reading it.
    throw new AssertionError("no spray " + id);
  }
}
