/*
 * Matches are added to the backend's events relative to the current time, so they land on today's
 * page. todaysList finds that page by walking the live-score tab's fragments down to the day
 * fragment dated today. The tests then check rows by their texts, the detail intent a row starts,
 * score polling driven by a TestScheduler, the favourite star before and after sign-in, the tennis
 * layout reached through the sport picker, a score push's notification, and a detail page's video
 * and radio players.
 */
package app.matchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dorrimex.android.livescore.R;
import com.dorrimex.android.livescore.ui.list.AllMatchFragment;
import com.dorrimex.android.cloudmessaging.FirebaseCloudMessagingService;
import com.dorrimex.android.livescore.ui.list.MatchDetailActivity;
import com.dorrimex.android.livescore.ui.list.TennisDetailActivity;
import com.dorrimex.android.sportyfm.ui.widget.RadioPlaybackPanel;
import com.google.android.exoplayer2.ui.PlayerView;
import com.dorrimex.android.ui.home.HomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.firebase.messaging.RemoteMessage;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import start.JobTest;

/** Jobs: the live-score tab's All matches page lists a day's matches by league, with live scores. */
public class MatchListTest extends JobTest {

  /** A match of today in the stand-in's "events", started half an hour ago. */
  private JsonObject addMatchOfToday(String json) {
    // The JSON is parsed here so the start time can be set before the match is stored.
    JsonObject match = JsonParser.parseString(json).getAsJsonObject();
    // 30 × 60,000 = 1,800,000 ms before now, the half hour counted in milliseconds.
    match.addProperty("fixtureStartTime", System.currentTimeMillis() - 30 * 60_000);
    synchronized (backend) {
      backend.collection("events").add(match);
    }
    // Returned so that a test can change the match after storing it.
    return match;
  }

  private JsonObject addLiveDerby() {
    // A live football match (sport 1) in tournament 1 with a score of 1:0 at 30:00 played; the
    // rows show these as "1", "0" and "30'".
    return addMatchOfToday("{\"eventId\": \"sr:match:9100\", \"fixtureSportId\": \"sr:sport:1\", \"fixtureTournamentId\": \"sr:tournament:1\","
        + " \"fixtureTournamentName\": \"NPFL\", \"categoryName\": \"Nigeria\", \"fixtureHomeTeamName\": \"Kano Pillars\","
        + " \"fixtureAwayTeamName\": \"Enyimba FC\", \"eventStatus\": \"live\", \"eventMatchStatus\": \"1st half\","
        + " \"eventScore\": \"1:0\", \"eventPlayedTime\": \"30:00\", \"myFavorite\": false}");
  }

  /** From the launcher, tab 0's All matches page: today's list once it shows text. */
  private RecyclerView todaysList(HomeActivity home, String expected) throws InterruptedException {
    // Today's All matches page outside My Favourite.
    return todaysList(home, expected, false);
  }

  /** Today's list of tab 0's All matches page, or of My Favourite's Matches page (followed), once it shows text. */
  private RecyclerView todaysList(HomeActivity home, String expected, boolean followed) throws InterruptedException {
    // A one-element array lets the lambda hand the list out.
    RecyclerView[] list = new RecyclerView[1];
    waitUntil(() -> {
      // Looked up again on every check, because fragments are attached asynchronously.
      Fragment matches = home.getSupportFragmentManager().findFragmentByTag("home_tab_" + HomeActivity.TAB_LIVE_SCORES);
      List<Fragment> pages = new java.util.ArrayList<>();
      for (Fragment page : matches.getChildFragmentManager().getFragments()) {
        // My Favourite's child pages take its place, so its All matches page is searched too.
        pages.addAll(page instanceof MyFavoriteFragment ? page.getChildFragmentManager().getFragments() : List.of(page));
      }
      for (Fragment page : pages) {
        // Skips every page that is not an All matches page, and every one whose parent being My
        // Favourite differs from followed.
        if (!(page instanceof AllMatchFragment) || (page.getParentFragment() instanceof MyFavoriteFragment) != followed) continue;
        for (Fragment day : page.getChildFragmentManager().getFragments()) {
          // Each day page carries its date in the KEY_SELECT_DATE argument.
          Date date = (Date) day.requireArguments().getSerializable("KEY_SELECT_DATE");
          // Only a page for today that has a view yields a list; a later match overwrites an
          // earlier one.
          if (day.getView() != null && sameDay(date, new Date())) list[0] = day.requireView().findViewById(R.id.recycler_view);
        }
      }
      // Done only once a list is found and it shows the expected text.
      return list[0] != null && texts(list[0]).contains(expected);
    });
    return list[0];
  }

  /**
   * Compares calendar year and day of year in the default time zone, so the same day of year in
   * different years does not match.
   */
  private static boolean sameDay(Date a, Date b) {
    Calendar x = Calendar.getInstance();
    x.setTime(a);
    Calendar y = Calendar.getInstance();
    y.setTime(b);
    return x.get(Calendar.YEAR) == y.get(Calendar.YEAR) && x.get(Calendar.DAY_OF_YEAR) == y.get(Calendar.DAY_OF_YEAR);
  }

  /**
   * Returns the first row that contains the text; on failure, the error lists every text of the
   * list.
   */
  private static View rowOf(RecyclerView list, String text) {
    for (int k = 0; k < list.getChildCount(); k++) {
      if (texts(list.getChildAt(k)).contains(text)) return list.getChildAt(k);
    }
    throw new AssertionError("no row with " + text + " in " + texts(list));
  }

  /** Job: today's matches of the sport, under their league, and a row opens the match's detail. */
  @Test
  public void todaysMatchesAreListedByLeagueAndOpenTheirDetail() throws Exception {
    addLiveDerby();
    // Waits for the home team's name, so the assertions run on a filled list.
    RecyclerView today = todaysList(startHome(), "Kano Pillars");
    List<String> shown = texts(today);
    // The header joins category and tournament with " - ", and the played time 30:00 shows as 30'.
    assertTrue(shown.toString(), shown.containsAll(List.of("Nigeria - NPFL", "(1)", "Kano Pillars", "Enyimba FC", "1", "0", "30'")));
    // The 2030 and 2020 matches of the league are on other days.
    assertEquals(-1, shown.indexOf("Rivers United"));

    // The click goes to the row's content view, the part that opens the detail.
    rowOf(today, "Kano Pillars").findViewById(com.dorrimex.android.R.id.content).performClick();
    Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(MatchDetailActivity.class.getName(), detail.getComponent().getClassName());
    // The extras carry the event id and the tournament name of the stored match.
    assertEquals("sr:match:9100", detail.getStringExtra("MATCH_EVENT_ID"));
    assertEquals("NPFL", detail.getStringExtra("MATCH_LEAGUE"));
  }

  /** Job: while the list shows, the scores of its matches are polled and the rows follow them. */
  @Test
  public void liveScoresFollowTheMatchWhileTheListShows() throws Exception {
    // With the computation scheduler replaced, polling runs only when the test advances this
    // clock.
    TestScheduler clock = new TestScheduler();
    RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    try {
      JsonObject derby = addLiveDerby();
      RecyclerView today = todaysList(startHome(), "Kano Pillars");
      synchronized (backend) {
        // The object returned when the match was stored now carries the new score and time; the
        // change is made under the backend's lock.
        derby.addProperty("eventScore", "2:0");
        derby.addProperty("eventPlayedTime", "52:00");
      }
      // Ten seconds on the test clock fires every poll due within that span.
      clock.advanceTimeBy(10, TimeUnit.SECONDS);
      waitUntil(() -> texts(today).contains("52'"));
      // A score of 2:0 with 52:00 played shows as "2", "0" and "52'".
      assertTrue(texts(today).toString(), texts(today).containsAll(List.of("2", "0", "52'")));
    } finally {
      // Restored even on failure, so later tests get the real computation scheduler.
      RxJavaPlugins.setComputationSchedulerHandler(null);
    }
  }

  /** Job: a row's star follows the match for the signed-in user; My Favourite's Matches page then lists it alone. */
  @Test
  public void theStarOfARowFollowsTheMatch() throws Exception {
    addLiveDerby();
    // A second live match in the same league, which the followed list must leave out.
    addMatchOfToday("{\"eventId\": \"sr:match:9101\", \"fixtureSportId\": \"sr:sport:1\", \"fixtureTournamentId\": \"sr:tournament:1\","
        + " \"fixtureTournamentName\": \"NPFL\", \"categoryName\": \"Nigeria\", \"fixtureHomeTeamName\": \"Remo Stars\","
        + " \"fixtureAwayTeamName\": \"Rivers United\", \"eventStatus\": \"live\", \"eventScore\": \"0:0\", \"myFavorite\": false}");
    HomeActivity home = startHome();
    RecyclerView today = todaysList(home, "Kano Pillars");
    // Signed out, the backend refuses: the row keeps the star of a match not followed.
    rowOf(today, "Kano Pillars").findViewById(R.id.favorite_icon).performClick();
    // A tap from a signed-out user is refused with a toast, and the wait ends once the toast
    // shows.
    waitUntil(() -> ShadowToast.getLatestToast() != null);
    // The toast's view is searched for its text.
    assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("not signed in"));
    // Still the unstarred drawable, read back from the resource the ImageView's drawable was
    // created from.
    assertEquals(R.drawable.slc_ic_unstar,
        shadowOf(((ImageView) rowOf(today, "Kano Pillars").findViewById(R.id.favorite_icon)).getDrawable()).getCreatedFromResId());

    signIn("demo");
    // Cleared so the wait below sees the new toast and not the earlier one.
    ShadowToast.reset();
    rowOf(today, "Kano Pillars").findViewById(R.id.favorite_icon).performClick();
    waitUntil(() -> ShadowToast.getLatestToast() != null);
    assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("Added to My Favourite"));
    // The backend's favorite_matches gains an entry for this user and this event.
    assertTrue(stored("favorite_matches").asList().stream().anyMatch(f -> f.getAsJsonObject().get("userId").getAsString().equals("demo")
        && f.getAsJsonObject().get("eventId").getAsString().equals("sr:match:9100")));
    // The row is drawn again with the star of a followed match.
    assertEquals(R.drawable.slc_ic_star,
        shadowOf(((ImageView) rowOf(today, "Kano Pillars").findViewById(R.id.favorite_icon)).getDrawable()).getCreatedFromResId());

    // My Favourite, Matches: today's followed match, not the other one (news/favorite/matches).
    Fragment matches = home.getSupportFragmentManager().findFragmentByTag("home_tab_" + HomeActivity.TAB_LIVE_SCORES);
    // Tab 1 of the live-score tab's bar is My Favourite.
    tap(matches.requireView().findViewById(R.id.layout_tab), 1);
    // followed set to true selects the All matches page inside My Favourite.
    RecyclerView followed = todaysList(home, "Kano Pillars", true);
    // The unfollowed match from the same day is absent.
    assertEquals(-1, texts(followed).indexOf("Remo Stars"));
  }

  private void addTennisDoubles() {
    // A live tennis doubles match (sport 5); its set scores 6:4 and 2:3 show as the texts 6, 4, 2
    // and 3.
    addMatchOfToday("{\"eventId\": \"sr:match:9200\", \"fixtureSportId\": \"sr:sport:5\", \"fixtureTournamentId\": \"sr:tournament:50\","
        + " \"fixtureTournamentName\": \"Lagos Open Doubles\", \"categoryName\": \"ITF\", \"fixtureHomeTeamName\": \"Ada Obi / Bola Ade\","
        + " \"fixtureAwayTeamName\": \"Chidi Eze / Dayo Ola\", \"eventStatus\": \"live\", \"eventMatchStatus\": \"2nd set\","
        + " \"eventScore\": \"1:0\", \"eventGameScore\": [\"6:4\", \"2:3\"], \"myFavorite\": false}");
  }

  /** Job: another sport from the sport picker; a tennis doubles match shows each pair's players. */
  @Test
  public void tennisDoublesShowBothPlayersOfEachSide() throws Exception {
    addTennisDoubles();
    HomeActivity home = startHome();
    // Waits for today's football list to show before opening the picker.
    todaysList(home, "View calendar");
    home.findViewById(R.id.slc_sports_selector).performClick();
    // The picker opens as a popup window, and the latest popup holds its list.
    ViewGroup sports = (ViewGroup) shadowOf((Application) context).getLatestPopupWindow().getContentView();
    RecyclerView picker = (RecyclerView) visible(sports, RecyclerView.class).get(0);
    waitUntil(() -> texts(picker).contains("Tennis"));
    // Tennis is picked by its row text once the list contains it.
    rowOf(picker, "Tennis").performClick();

    // The trailing space is part of the expected text: splitting a pair at "/" leaves the first
    // player's name with the space before the slash, and the second name without its leading
    // space.
    List<String> shown = texts(todaysList(home, "Ada Obi "));
    // Singles headers show the tournament alone; each side's pair is split at the "/".
    assertTrue(shown.toString(), shown.containsAll(List.of("Lagos Open Doubles", "Ada Obi ", "Bola Ade", "Chidi Eze ", "Dayo Ola", "6", "4", "2", "3", "2nd set")));
  }

  /** Job: a tennis match's score push opens, from its notification, the tennis detail with the match's widget. */
  @Test
  public void aTennisScorePushOpensTheTennisDetail() throws Exception {
    addTennisDoubles();
    startHome();
    FirebaseCloudMessagingService push = Robolectric.buildService(FirebaseCloudMessagingService.class).create().get();
    Bundle data = new Bundle();
    // Key-value pairs in turn: the push's source and type, then the tennis match's fields.
    String[] keyValues = {"source", "facts_2", "type", "EVENT_SCORE", "eventId", "sr:match:9200", "fixtureSportId", "sr:sport:5",
        "fixtureHomeTeamName", "Ada Obi / Bola Ade", "fixtureAwayTeamName", "Chidi Eze / Dayo Ola", "eventScore", "1:0", "eventStatus", "live"};
    // Steps by two, putting each key with the value after it.
    for (int i = 0; i < keyValues.length; i += 2) data.putString(keyValues[i], keyValues[i + 1]);
    push.onMessageReceived(new RemoteMessage(data));

    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // The content intent of the first posted notification, as saved in its PendingIntent.
    Intent tapped = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
    assertEquals(HomeActivity.class.getName(), context.getPackageManager().resolveActivity(tapped, 0).activityInfo.name);
    // Home, started with that intent, is run through its whole lifecycle; it is expected to pass
    // control on to the tennis detail.
    Robolectric.buildActivity(HomeActivity.class, tapped).setup().pause().stop().destroy();
    Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    // Resolved through the package manager, because the intent need not name its class.
    assertEquals(TennisDetailActivity.class.getName(), context.getPackageManager().resolveActivity(detail, 0).activityInfo.name);

    TennisDetailActivity tennis = Robolectric.buildActivity(TennisDetailActivity.class, detail).setup().visible().get();
    // The star is drawn only once the match has loaded, hence the wait below.
    ImageView star = tennis.findViewById(R.id.my_favorite_match_icon);
    // The match, live and not followed, from news/facts/event.
    waitUntil(() -> star.getDrawable() != null);
    assertEquals(R.drawable.slc_ic_unstar, shadowOf(star.getDrawable()).getCreatedFromResId());
    String widget = shadowOf((WebView) tennis.findViewById(R.id.widget_view)).getLastLoadedUrl();
    // The widget address carries the sport number 5 and the match number 9200 from sr:match:9200.
    assertTrue(widget, widget.startsWith("https://stats.example/frame/liveStat/5/match.lmtPlus?matchId=9200"));
  }

  /** Job: a live match's detail plays its live video (the TV icon) and its radio commentary (the radio panel). */
  @Test
  public void aLiveMatchsDetailPlaysItsVideoAndRadio() throws Exception {
    JsonObject derby = addLiveDerby();
    // Both providers are set on the stored match before the list is opened, so the detail sees
    // them.
    derby.addProperty("liveStreamProvider", "IMG");
    derby.addProperty("audioLiveProviderEnum", "SPORTY_FM");
    RecyclerView today = todaysList(startHome(), "Kano Pillars");
    rowOf(today, "Kano Pillars").findViewById(com.dorrimex.android.R.id.content).performClick();
    Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    MatchDetailActivity match = Robolectric.buildActivity(MatchDetailActivity.class, detail).setup().visible().get();
    View tv = match.findViewById(R.id.stv);
    // The TV icon appears once the detail knows the match has a stream.
    waitUntil(() -> tv.getVisibility() == View.VISIBLE);

    // The video: the access from middle/live-stream/data, then the provider's stream for it.
    tv.performClick();
    PlayerView video = match.findViewById(R.id.player_view);
    // The player is attached only after the stream access is fetched.
    waitUntil(() -> video.getPlayer() != null);
    // The stream address carries the match's event id.
    assertEquals("https://stream.example/live/sr:match:9100/index.m3u8",
        video.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());

    RadioPlaybackPanel radio = match.findViewById(R.id.radioPlaybackPanel);
    // The radio panel is already visible once the TV icon is, and clicking it starts playback.
    assertEquals(View.VISIBLE, radio.getVisibility());
    radio.performClick();
    // Waits for the radio panel's player to be attached.
    waitUntil(() -> radio.getPlayer() != null);
    assertEquals("https://radio.example/live/sr:match:9100.mp3", radio.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
  }
}
