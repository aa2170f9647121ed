/*
 * Tests news items opened from the home screen's news tab. openFirstItem selects the tab, picks an
 * inner news page, clicks the first row and builds whichever activity the started intent resolves
 * to. The tests then read the shared backend's news and comments to check that views, likes, plays
 * and comments were stored. Video and program tests point media at a small temporary WebM file
 * built by oneFrameClip from el and concat. opensTrackSettings then polls the player's settings
 * button. titles reads the paged adapter's data rather than its views.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.dorrimex.android.news.ui.feed.data.EplData;
import com.dorrimex.android.news.ui.feed.data.VideoDetail;
import java.util.ArrayList;
import androidx.viewpager2.widget.ViewPager2;
import com.dorrimex.android.R;
import com.dorrimex.android.ui.home.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import start.JobTest;

/** News opened from the news tab's pages: reading an article, liking it and commenting on it, watching a video or an EPL program. */
public class NewsDetailTest extends JobTest {
  /**
   * Covers an article from the latest page: its body text, its related list, one counted view and
   * a link opening in a sheet.
   */
  @Test
  public void anArticleOpensFromTheFeedWithItsTextAndCountsAView() throws Exception {
    signIn("kemi");
    synchronized (backend) {
      // An older article on the same team: the article's related list shows it.
      JsonObject older = news("a2").deepCopy();
      older.addProperty("id", "a3");
      older.addProperty("publishedTime", 1765000000000L);
      older.addProperty("headline", "Shooting Stars sign a striker");
      backend.collection("news").add(older);
    }
    Activity article = openFirstItem(1);
    waitUntil(() -> texts(article.getWindow().getDecorView()).contains("A new coach takes charge in Ibadan."));
    List<String> shown = texts(article.getWindow().getDecorView());
    assertTrue(shown.toString(), shown.contains("Shooting Stars unveil their new coach"));
    RecyclerView related = article.findViewById(R.id.rv_recommend_articles);
    waitUntil(() -> texts(related).contains("Shooting Stars sign a striker"));
    assertTrue(texts(related).contains("Shooting Stars sign a striker"));
    // The views field appears only once the app has reported the view. A value of 1 means it was
    // counted once.
    waitUntil(() -> news("a2").has("views"));
    assertEquals(1, news("a2").get("views").getAsInt());
    // A link tapped in the article's text opens in the web-view sheet, on that address.
    android.webkit.WebView body = article.findViewById(R.id.webview_article);
    // Calls the WebView client directly, as a tapped link would. Robolectric's WebView does not
    // load pages itself.
    shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, "https://club.example/tickets");
    // Runs the posted work that shows the sheet before it is looked up by tag.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    androidx.fragment.app.Fragment sheet = ((androidx.fragment.app.FragmentActivity) article).getSupportFragmentManager().findFragmentByTag("WebViewBottomSheetFragment");
    assertEquals("https://club.example/tickets", shadowOf((android.webkit.WebView) sheet.requireView().findViewById(R.id.web_view)).getLastLoadedUrl());
  }

  @Test
  public void aSignedInUserLikesAndCommentsOnAnArticle() throws Exception {
    signIn("kemi");
    Activity article = openFirstItem(1);
    // Waits until the count shows 0. That way the later 1 can only come from this click.
    waitUntil(() -> "0".equals(text(article, R.id.tv_like_count)));
    article.findViewById(R.id.left_panel).performClick();
    waitUntil(() -> news("a2").has("likedBy"));
    // The stored likedBy is a JSON array. Its compact string form lists the signed-in user once.
    assertEquals("[\"kemi\"]", news("a2").get("likedBy").toString());
    assertEquals("1", text(article, R.id.tv_like_count));

    article.findViewById(R.id.right_panel).performClick();
    FragmentManager screens = ((FragmentActivity) article).getSupportFragmentManager();
    waitUntil(() -> screens.findFragmentByTag("CommentListFragment") != null);
    Dialog sheet = ((DialogFragment) screens.findFragmentByTag("CommentListFragment")).getDialog();
    ((EditText) sheet.findViewById(R.id.sns_comment_edittext)).setText("  Great appointment  ");
    sheet.findViewById(R.id.button_comment_send).performClick();
    // The sample data already holds one comment, so the new one is appended at index 1.
    waitUntil(() -> backend.collection("comments").size() == 2);
    JsonObject added = backend.collection("comments").get(1).getAsJsonObject();
    // The text was typed with padding, "  Great appointment  ", but is stored trimmed as "Great
    // appointment".
    assertEquals("a2 kemi Great appointment", added.get("refId").getAsString() + " " + added.get("userId").getAsString() + " " + added.get("comment").getAsString());
    RecyclerView comments = sheet.findViewById(R.id.rv_post_comment_list);
    waitUntil(() -> texts(comments).contains("Great appointment"));
    assertTrue(texts(comments).contains("Kemi Bello"));
  }

  @Test
  public void aVideoOpensWithItsRecommendationsAndCountsAView() throws Exception {
    signIn("kemi");
    // Its h264 source: a clip on this machine that the player can load.
    synchronized (backend) {
      // Points the first news entry's first video source at the local clip and sets its type, so
      // the player can load it.
      JsonObject source = backend.collection("news").get(0).getAsJsonObject().getAsJsonArray("videos").get(0).getAsJsonObject();
      source.addProperty("url", oneFrameClip());
      source.addProperty("type", "h264");
    }
    Activity video = openFirstItem(4);
    RecyclerView recommended = video.findViewById(R.id.rv_recommend_video_list);
    waitUntil(() -> titles(recommended).contains("Rivers United training"));
    assertTrue(titles(recommended).toString(), titles(recommended).contains("Rivers United training"));
    waitUntil(() -> news("v1").has("views"));
    assertEquals(1, news("v1").get("views").getAsInt());
    // The player loads the source and plays: the play is counted once (middle/interact/play).
    for (int i = 0; i < 400 && !news("v1").has("plays"); i++) {
      Thread.sleep(25);
      shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }
    // A missing plays field counts as 0, so a failure reports 0 against 1 instead of throwing.
    assertEquals(1, news("v1").has("plays") ? news("v1").get("plays").getAsInt() : 0);
    assertTrue(opensTrackSettings(video));
  }

  /** Whether the player's settings button, once the player knows the stream's tracks, opens the track choice. */
  private static boolean opensTrackSettings(Activity screen) throws InterruptedException {
    // Same timing as the play wait. The button is clicked again on each round until a
    // TrackSelectionDialogFragment is attached. The method gives false after 400 rounds.
    for (int i = 0; i < 400; i++) {
      screen.findViewById(R.id.exo_setting_button).performClick();
      shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
      if (((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream()
          .anyMatch(f -> f instanceof app.trackselection.ui.TrackSelectionDialogFragment)) return true;
      Thread.sleep(25);
    }
    return false;
  }

  /** The address of a WebM (Matroska) file on this machine with one VP8 video track of one 16x16 frame (no decoder plays it here). */
  private static String oneFrameClip() throws java.io.IOException {
    // Each nested el call builds one element from its children, so the layout reads inside out.
    byte[] header = el(0x1A45DFA3, el(0x4286, 1), el(0x4282, "webm".getBytes()), el(0x4287, 2), el(0x4285, 2));
    byte[] info = el(0x1549A966, el(0x2AD7B1, 1000000), el(0x4489, java.nio.ByteBuffer.allocate(4).putFloat(1000f).array()));
    byte[] video = el(0xE0, el(0xB0, 16), el(0xBA, 16));
    byte[] tracks = el(0x1654AE6B, el(0xAE, el(0xD7, 1), el(0x73C5, 1), el(0x83, 1), el(0x86, "V_VP8".getBytes()), video));
    byte[] cluster = el(0x1F43B675, el(0xE7, 0), el(0xA3, new byte[] {(byte) 0x81, 0, 0, (byte) 0x80, 0x10, 0x02, 0, (byte) 0x9d, 0x01, 0x2a}));
    // The temporary file is removed when the JVM exits. Its file URI is handed out like any other
    // media address.
    java.io.File clip = java.io.File.createTempFile("clip", ".webm");
    clip.deleteOnExit();
    java.nio.file.Files.write(clip.toPath(), concat(header, el(0x18538067, info, tracks, cluster)));
    return clip.toURI().toString();
  }

  /** An EBML element: its id, its size as a two-byte number, its data. */
  private static byte[] el(int id, byte[]... data) {
    byte[] body = concat(data);
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    // Writes the id's bytes from the top, skipping leading zero bytes. 0x4286 gives 0x42 then
    // 0x86, because write keeps the low eight bits. The test is on the whole shifted value, so a
    // zero byte below a nonzero one is still written.
    for (int shift = 24; shift >= 0; shift -= 8) if ((id >>> shift) != 0) out.write(id >>> shift);
    // The size takes two bytes: 0x40 with the length's high six bits, then its low byte. A 4-byte
    // body gives 0x40 0x04. Lengths from 16384 up would spill into the 0x40 bit. Every element
    // here is far smaller.
    out.write(0x40 | body.length >> 8);
    out.write(body.length);
    out.writeBytes(body);
    return out.toByteArray();
  }

  private static byte[] el(int id, int value) {
    // The value becomes four big-endian bytes, so 16 gives 00 00 00 10.
    return el(id, java.nio.ByteBuffer.allocate(4).putInt(value).array());
  }

  private static byte[] concat(byte[]... parts) {
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    for (byte[] part : parts) out.writeBytes(part);
    return out.toByteArray();
  }

  @Test
  public void anEplProgramOpensWithTheUpcomingOnes() throws Exception {
    synchronized (backend) {
      // The first program's entryUrl becomes the local clip, so its player has a stream it can
      // open.
      backend.collection("programs").get(0).getAsJsonObject().addProperty("entryUrl", oneFrameClip());
    }
    Activity program = openFirstItem(0);
    assertEquals("Arsenal v Chelsea - Dec 15", text(program, R.id.video_title_date));
    RecyclerView upcoming = program.findViewById(R.id.rv_recommend_video_list);
    waitUntil(() -> titles(upcoming).contains("Liverpool v Everton"));
    // Exactly one upcoming program is listed.
    assertEquals(List.of("Liverpool v Everton"), titles(upcoming));
    // Its stream plays, and the settings button offers its tracks.
    assertTrue(opensTrackSettings(program));
  }

  /** The titles of the videos or programs that a list holds. */
  private static List<String> titles(RecyclerView list) {
    List<String> titles = new ArrayList<>();
    // Reads the items from the adapter's current PagedList. A list with no adapter, or no
    // PagedList yet, gives an empty result. Null placeholders fail both instanceof checks and are
    // skipped.
    PagedList<?> items = list.getAdapter() == null ? null : ((PagedListAdapter<?, ?>) list.getAdapter()).getCurrentList();
    for (Object item : items == null ? List.of() : items) {
      if (item instanceof VideoDetail) titles.add(((VideoDetail) item).getTitle());
      if (item instanceof EplData) titles.add(((EplData) item).getTitle());
    }
    return titles;
  }

  /** Opens the first item of a news page (0 EPL, 1 latest, 4 videos) as a tap does. */
  private Activity openFirstItem(int newsPage) throws InterruptedException {
    HomeActivity home = startHome();
    ((BottomNavigationView) home.findViewById(R.id.home_tab_bar)).setSelectedItemId(R.id.home_tab_news);
    View root = home.getWindow().getDecorView();
    // Waits until the news tab's inner tabs exist and hold more than one tab before tapping one.
    waitUntil(() -> innerTabs(root) != null && innerTabs(root).getTabCount() > 1);
    tap(innerTabs(root), newsPage);
    waitUntil(() -> latest(root) != null && latest(root).getChildCount() > 0);
    // Discards any intent started before, so that the next call returns the one started by the row
    // click.
    shadowOf(home).getNextStartedActivity();
    latest(root).getChildAt(0).performClick();
    Intent open = shadowOf(home).getNextStartedActivity();
    // The intent is resolved to a class name, so any screen type can open. A name with no class
    // fails the test with an AssertionError.
    String screen = context.getPackageManager().resolveActivity(open, 0).activityInfo.name;
    try {
      return Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), open).setup().visible().get();
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /** The tabs of the news pages (the second TabLayout shown under the news tab). */
  private static TabLayout innerTabs(View root) {
    TabLayout outer = root.findViewById(R.id.tabLayout);
    // The news pages' tabs are looked for inside the viewPager next to the outer tabLayout. The
    // first visible TabLayout there is taken. The result is null when there is none yet.
    ViewGroup news = (ViewGroup) ((View) outer.getParent()).findViewById(R.id.viewPager);
    List<TabLayout> tabs = news == null ? List.of() : visible(news, TabLayout.class);
    return tabs.isEmpty() ? null : tabs.get(0);
  }

  /** The list of the news page on screen. */
  private static RecyclerView latest(View root) {
    TabLayout tabs = innerTabs(root);
    ViewPager2 pager = ((View) tabs.getParent()).findViewById(R.id.viewPager);
    // A ViewPager2's child 0 is its inner RecyclerView. The holder at the current item is null
    // until that page is bound, and then the method gives null.
    RecyclerView.ViewHolder page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
    return page == null ? null : page.itemView.findViewById(R.id.rv_news);
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /**
   * Finds the first stored news entry with this id. It fails with an AssertionError if none has
   * it.
   */
  private JsonObject news(String id) {
    for (JsonElement e : stored("news")) {
      if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
    }
    throw new AssertionError("no news " + id);
  }
}
