/*
 * Both tests go through the search helper. It starts home, taps the live-score tab's search icon,
 * builds the search activity from the recorded intent, submits a keyword and waits for the
 * expected text. tapRow clicks result rows and returns the next started intent, which the first
 * test checks for a team id and the second builds into the league detail. The league test then
 * walks the detail's four tabs in order, waiting on each page's own content; settle lets each
 * smooth page change finish first.
 */
package app.matchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dorrimex.android.common.widget.SimpleSearchAppBar;
import com.dorrimex.android.livescore.R;
import com.dorrimex.android.livescore.ui.list.LeagueDetailActivity;
import com.dorrimex.android.livescore.ui.list.LiveScoreSearchActivity;
import com.dorrimex.android.ui.home.HomeActivity;
import com.google.android.material.tabs.TabLayout;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import start.JobTest;

/** Job: search teams and leagues from the live-score tab; a result opens the team's or the league's detail. */
public class LiveScoreSearchTest extends JobTest {

  /** From the launcher: tab 0's search icon, then a search for the keyword; the results list once it shows expected. */
  private RecyclerView search(String keyword, String expected) throws Exception {
    HomeActivity home = startHome();
    // The tab's fragment is found by the home_tab_ tag plus the tab constant.
    Fragment matches = home.getSupportFragmentManager().findFragmentByTag("home_tab_" + HomeActivity.TAB_LIVE_SCORES);
    matches.requireView().findViewById(R.id.search_icon).performClick();
    // Robolectric only records the click's start, and the test checks that it targets the search
    // activity.
    Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(LiveScoreSearchActivity.class.getName(), opened.getComponent().getClassName());

    // The activity is built by hand from the recorded intent, then the query is submitted at once,
    // as pressing search would.
    LiveScoreSearchActivity search = Robolectric.buildActivity(LiveScoreSearchActivity.class, opened).setup().visible().get();
    ((SimpleSearchAppBar) search.findViewById(R.id.livescore_search_bar)).getSearchView().setQuery(keyword, true);
    RecyclerView results = search.findViewById(R.id.recyclerView);
    // Results arrive asynchronously; the wait ends once the expected text shows.
    waitUntil(() -> texts(results).contains(expected));
    return results;
  }

  /** Taps the result row that shows text; the activity it starts. */
  private static Intent tapRow(RecyclerView results, String text) {
    for (int k = 0; k < results.getChildCount(); k++) {
      // Clicks every row that contains the text, not only the first.
      if (texts(results.getChildAt(k)).contains(text)) results.getChildAt(k).performClick();
    }
    // The next recorded start, or null when no click started anything.
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  @Test
  public void searchingRiversShowsTheTeamAndOpensItsDetail() throws Exception {
    RecyclerView results = search("rivers", "Rivers United");
    List<String> shown = texts(results);
    assertTrue(shown.toString(), shown.contains("Rivers United"));
    // indexOf of -1 means the other team, which the keyword does not match, is absent.
    assertEquals(-1, shown.indexOf("Enyimba FC"));

    // The tap starts the team detail, with the team's id as its TEAM_ID extra.
    assertEquals("sr:competitor:1002", tapRow(results, "Rivers United").getStringExtra("TEAM_ID"));

    // The query is remembered: the search screen opens again with it in its history.
    LiveScoreSearchActivity again = Robolectric.buildActivity(LiveScoreSearchActivity.class).setup().visible().get();
    // A search screen built afresh, without an intent, still lists the query in its history, so
    // the query was kept past the first screen.
    assertTrue(texts(again.findViewById(R.id.search_history_layout)).contains("rivers"));
  }

  /** Job: a league found by search opens its detail: its Teams tab lists the league's teams, Fixtures its matches, Overview its table widget, News its news. */
  @Test
  public void aLeagueFromSearchListsItsTeams() throws Exception {
    // A news item tagged with the league, for its News tab (middle/feed/teamed).
    synchronized (backend) {
      // Tagged with tournament 1, the league found below, so it belongs on that league's News tab.
      backend.collection("news").add(com.google.gson.JsonParser.parseString("{\"id\": \"a9\", \"publishedTime\": 1765770000000,"
          + " \"format\": [1], \"source\": \"article\", \"title\": \"Fixtures out\", \"headline\": \"NPFL fixtures are out\","
          + " \"tags\": {\"league\": [{\"id\": \"sr:tournament:1\", \"name\": \"NPFL\"}]}}"));
    }
    // Searching the keyword and tapping the league's row yields the detail intent.
    Intent detail = tapRow(search("npfl", "NPFL"), "NPFL");
    LeagueDetailActivity league = Robolectric.buildActivity(LeagueDetailActivity.class, detail).setup().visible().get();
    View page = league.getWindow().getDecorView();
    TabLayout tabs = league.findViewById(R.id.league_layout_tab);
    // The four tab titles, in position order 0 to 3.
    assertEquals(List.of("Overview", "Fixtures", "Teams", "News"), List.of(tabs.getTabAt(0).getText().toString(),
        tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString(), tabs.getTabAt(3).getText().toString()));
    // It opens on the Overview, the league table widget; each tab then in turn, as a user moves along them.
    waitUntil(() -> !visible(page, android.webkit.WebView.class).isEmpty());
    // Overview opens first, so the wait above ends at its league-table WebView.
    android.webkit.WebView widget = visible(page, android.webkit.WebView.class).get(0);
    // The league id sr:tournament:1 appears in the widget address as uniqueTournamentId=1.
    assertEquals("https://widgets.example/frame/liveStat/1/season.liveTable?uniqueTournamentId=1", shadowOf(widget).getLastLoadedUrl());

    // Tabs are tapped in order, as a user would move along them.
    tap(tabs, 1);
    // A tab tap scrolls the pages smoothly, so the change is run to its end before the page is
    // read.
    settle();
    // not_started is the status text of upcoming matches on the Fixtures page.
    waitUntil(() -> texts(page).contains("not_started"));
    assertTrue(texts(page).containsAll(List.of("Enyimba FC", "Rivers United", "not_started")));

    tap(tabs, 2);
    settle();
    // Teams lists the same team names without any match status, so the absence of not_started
    // tells this page apart from Fixtures.
    waitUntil(() -> texts(page).contains("Rivers United") && !texts(page).contains("not_started"));
    assertTrue(texts(page).toString(), texts(page).containsAll(List.of("Enyimba FC", "Rivers United")));

    // The News page lists the news tagged with the league (middle/feed/teamed). Its own view is read:
    // under Robolectric the pager's scroll to it now and then rests a page short of it.
    tap(tabs, 3);
    settle();
    // Each check calls newsPage again, because the fragment and its view may not exist until the
    // pager reaches position 3.
    waitUntil(() -> newsPage(league) != null && texts(newsPage(league)).contains("NPFL fixtures are out"));
    assertTrue(texts(newsPage(league)).contains("NPFL fixtures are out"));
  }

  /** The view of the league's News page (the pager's fragment for position 3), once it has one. */
  private static View newsPage(LeagueDetailActivity league) {
    // f3 is the tag that ViewPager2's FragmentStateAdapter gives the fragment for item id 3, which
    // by default is position 3.
    Fragment news = league.getSupportFragmentManager().findFragmentByTag("f3");
    return news == null ? null : news.getView();
  }

  /** Lets the pager's page change run to its end (a tap on a tab scrolls the pages smoothly). */
  private static void settle() {
    // Runs the main-looper tasks that fall due within the next second.
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
  }
}
