package app.matchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dorrimex.android.EntryActivity;
import com.dorrimex.android.livescore.R;
import com.dorrimex.android.livescore.ui.list.LeagueDetailActivity;
import com.dorrimex.android.livescore.ui.list.LiveScoreSearchActivity;
import com.google.android.material.tabs.TabLayout;
import com.dorrimex.android.news.provider.SnInitProvider;
import com.dorrimex.android.ui.home.HomeActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.Backend;

/** Job: search teams and leagues from the live-score tab; a result opens the team's detail. */
@RunWith(RobolectricTestRunner.class)
public class LiveScoreSearchTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private Backend backend;

  @Before
  public void start() throws Exception {
    backend = new Backend(new File("stubs/backend/data"));
    System.setProperty("sporty.backend", "http://127.0.0.1:" + backend.start(0) + "/");
    Robolectric.setupContentProvider(SnInitProvider.class, "com.dorrimex.android.news.initprovider");
  }

  @After
  public void stop() {
    backend.stop();
    System.clearProperty("sporty.backend");
  }

  private static List<String> texts(View view, List<String> into) {
    if (view instanceof TextView && view.getVisibility() == View.VISIBLE) into.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
    }
    return into;
  }

  /** From the launcher: tab 0's search icon, then a search for the keyword; the results list once it shows expected. */
  private RecyclerView search(String keyword, String expected) throws Exception {
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, launch).setup().get();
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(entry).getNextStartedActivity())
        .setup().visible().get();
    Fragment matches = home.getSupportFragmentManager().findFragmentByTag("home_tab_" + HomeActivity.TAB_LIVE_SCORES);
    matches.requireView().findViewById(R.id.search_icon).performClick();
    Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(LiveScoreSearchActivity.class.getName(), opened.getComponent().getClassName());

    LiveScoreSearchActivity search = Robolectric.buildActivity(LiveScoreSearchActivity.class, opened).setup().visible().get();
    SearchView field = ((com.dorrimex.android.common.widget.SimpleSearchAppBar) search.findViewById(R.id.livescore_search_bar)).getSearchView();
    field.setQuery(keyword, true);
    RecyclerView results = search.findViewById(R.id.recyclerView);
    for (int i = 0; i < 150 && !texts(results, new ArrayList<>()).contains(expected); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return results;
  }

  /** Taps the result row that shows text; the activity it starts. */
  private static Intent tapRow(RecyclerView results, String text) {
    for (int k = 0; k < results.getChildCount(); k++) {
      if (texts(results.getChildAt(k), new ArrayList<>()).contains(text)) results.getChildAt(k).performClick();
    }
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  @Test
  public void searchingRiversShowsTheTeamAndOpensItsDetail() throws Exception {
    RecyclerView results = search("rivers", "Rivers United");
    List<String> shown = texts(results, new ArrayList<>());
    assertTrue(shown.toString(), shown.contains("Rivers United"));
    assertEquals(-1, shown.indexOf("Enyimba FC"));

    assertEquals("sr:competitor:1002", tapRow(results, "Rivers United").getStringExtra("TEAM_ID"));

    // The query is remembered: the search screen opens again with it in its history.
    LiveScoreSearchActivity again = Robolectric.buildActivity(LiveScoreSearchActivity.class).setup().visible().get();
    assertTrue(texts(again.findViewById(R.id.search_history_layout), new ArrayList<>()).contains("rivers"));
  }

  /** Job: a league found by search opens its detail, whose Teams tab lists the league's teams. */
  @Test
  public void aLeagueFromSearchListsItsTeams() throws Exception {
    Intent detail = tapRow(search("npfl", "NPFL"), "NPFL");
    LeagueDetailActivity league = Robolectric.buildActivity(LeagueDetailActivity.class, detail).setup().visible().get();
    TabLayout tabs = league.findViewById(R.id.league_layout_tab);
    assertEquals("Teams", tabs.getTabAt(2).getText().toString());
    ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
    for (int i = 0; i < 150 && !texts(league.getWindow().getDecorView(), new ArrayList<>()).contains("Rivers United"); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    List<String> shown = texts(league.getWindow().getDecorView(), new ArrayList<>());
    assertTrue(shown.toString(), shown.contains("Enyimba FC") && shown.contains("Rivers United"));
  }
}
