/*
 * Tests the Olympics mode. They flip the enable_olympics entry in the backend's remote_config
 * collection and let a first app start fetch and activate it. Then they check a second start's
 * live-score tabs, banner, sport picker popup and the Olympics day list. addMatchOfToday seeds
 * live events that began half an hour ago. settle advances the main looper so pager scrolls
 * finish. The activated Firebase config and the DefaultLabelProvider singleton persist across
 * tests, so olympicsOff restores both after each one.
 */
package app.matchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.label.DefaultLabelProvider;
import app.ui.ext.SportUtilsKtKt;
import com.dorrimex.android.livescore.R;
import com.dorrimex.android.ui.home.HomeActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import start.JobTest;

/**
 * Job: with the remote-config flag enable_olympics on, the fetch that the app's start runs turns
 * on the Olympics mode: its tab first, its banner, its sports in the picker and its page of several
 * sports' matches of the day.
 */
public class OlympicsTest extends JobTest {

  /**
   * Rewrites, in place, the value of every remote_config entry whose key is enable_olympics. If
   * there is none, nothing changes. Values are the strings "true" and "false".
   */
  private void setFlag(String value) {
    synchronized (backend) {
      for (JsonElement e : backend.collection("remote_config")) {
        if (e.getAsJsonObject().get("key").getAsString().equals("enable_olympics")) e.getAsJsonObject().addProperty("value", value);
      }
    }
  }

  /** The active config and the picked sport outlive a test, as in one process: back to the sample data's, flag off. */
  @After
  public void olympicsOff() throws Exception {
    // The fetch must complete, so that the next test's app starts with the flag off again.
    setFlag("false");
    Task<Boolean> fetch = FirebaseRemoteConfig.getInstance().fetchAndActivate();
    waitUntil(fetch::isComplete);
    DefaultLabelProvider.INSTANCE.setSportId("sr:sport:1");
    DefaultLabelProvider.INSTANCE.setTabPosition(1);
  }

  private void addMatchOfToday(String sport, String league, String home, String away) {
    // Ids are made from name lengths. Nigeria and Brazil (7 and 6) give sr:match:76, and Men's
    // Football (14 chars) gives sr:tournament:14. Equal lengths would collide. Names are pasted
    // into JSON text, so they must not hold a double quote or backslash.
    JsonObject match = JsonParser.parseString("{\"eventId\": \"sr:match:" + home.length() + away.length() + "\", \"fixtureSportId\": \"" + sport + "\","
        + " \"fixtureTournamentId\": \"sr:tournament:" + league.length() + "\", \"fixtureTournamentName\": \"" + league + "\", \"categoryName\": \"Olympics\","
        + " \"fixtureHomeTeamName\": \"" + home + "\", \"fixtureAwayTeamName\": \"" + away + "\", \"eventStatus\": \"live\", \"eventScore\": \"1:0\", \"myFavorite\": false}")
        .getAsJsonObject();
    // Start time is now minus 30 minutes, in epoch millis. This puts the live match on today's
    // page. It is added after parsing because it is computed at run time.
    match.addProperty("fixtureStartTime", System.currentTimeMillis() - 30 * 60_000);
    synchronized (backend) {
      backend.collection("events").add(match);
    }
  }

  /** Lets the pager's scroll to a page end, as time passes for a user. */
  private static void settle() {
    // idleFor moves the looper's clock on by one second and runs every task due in that time.
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
  }

  @Test
  public void theFetchedFlagShowsTheOlympicsTabBannerSportsAndPage() throws Exception {
    addMatchOfToday("sr:sport:1", "Men's Football", "Nigeria", "Brazil");
    addMatchOfToday("sr:sport:6", "Women's Handball", "Angola", "Norway");
    setFlag("true");
    // The start's RemoteConfigUpdateWorker fetches and activates the config; the next start shows it.
    startHome();
    waitUntil(SportUtilsKtKt::isOlympicsEnabled);
    assertTrue(SportUtilsKtKt.isOlympicsEnabled());
    HomeActivity home = startHome();
    Fragment matches = home.getSupportFragmentManager().findFragmentByTag("home_tab_" + HomeActivity.TAB_LIVE_SCORES);
    TabLayout tabs = matches.requireView().findViewById(R.id.layout_tab);
    List<String> titles = new ArrayList<>();
    // Titles are read from each tab's custom view, which these tabs use for their labels.
    for (int i = 0; i < tabs.getTabCount(); i++) titles.addAll(texts(tabs.getTabAt(i).getCustomView()));
    assertEquals(List.of("Olympics", "All Matches", "My Favourite"), titles);
    // It opens on the Olympics tab; on All matches, the banner shows.
    assertEquals(0, tabs.getSelectedTabPosition());
    tap(tabs, 1);
    settle();
    View banner = matches.requireView().findViewById(R.id.banner_img);
    assertEquals(View.VISIBLE, banner.getVisibility());

    // The sport picker lists the Olympic sports first.
    home.findViewById(R.id.slc_sports_selector).performClick();
    // The picker opens as a popup window. Its list is the first visible RecyclerView in the
    // popup's content.
    ViewGroup sports = (ViewGroup) shadowOf((Application) context).getLatestPopupWindow().getContentView();
    RecyclerView picker = visible(sports, RecyclerView.class).get(0);
    waitUntil(() -> texts(picker).contains("Handball"));
    assertEquals(List.of("Olympics", "Handball"), texts(picker).subList(0, 2));
    // Closes the popup before the banner is clicked.
    shadowOf((Application) context).getLatestPopupWindow().dismiss();

    // The banner opens the Olympics page on the mixed-sport day: both sports' leagues and matches.
    banner.performClick();
    settle();
    // Searches the resumed MatchListFragment2 pages and their resumed child lists for a list
    // holding exactly four items. Any list with another count, such as one still loading or
    // showing another page, is skipped.
    RecyclerView[] day = new RecyclerView[1];
    waitUntil(() -> {
      for (Fragment page : matches.getChildFragmentManager().getFragments()) {
        if (!(page instanceof MatchListFragment2) || !page.isResumed()) continue;
        for (Fragment list : page.getChildFragmentManager().getFragments()) {
          RecyclerView rows = list.isResumed() ? list.requireView().findViewById(R.id.recycler_view) : null;
          if (rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4) day[0] = rows;
        }
      }
      return day[0] != null;
    });
    // Opening the page switches the picked sport id to "olympic". olympicsOff resets it
    // afterwards.
    assertEquals("olympic", DefaultLabelProvider.INSTANCE.currentSportId());
    assertTrue(texts(day[0]).toString(), texts(day[0]).containsAll(List.of("Men's Football (1)", "Nigeria", "Brazil")));
    // Rows below the fold are not laid out, so their texts stay hidden until the list scrolls to
    // its last item.
    day[0].scrollToPosition(3);
    waitUntil(() -> texts(day[0]).contains("Angola"));
    assertTrue(texts(day[0]).toString(), texts(day[0]).containsAll(List.of("Angola", "Norway")));
  }
}
