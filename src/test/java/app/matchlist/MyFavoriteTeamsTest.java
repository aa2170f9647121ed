package app.matchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dorrimex.android.EntryActivity;
import com.dorrimex.android.news.provider.SnInitProvider;
import com.dorrimex.android.livescore.ui.list.MatchDetailActivity;
import com.dorrimex.android.livescore.ui.list.TeamDetailActivity;
import com.dorrimex.android.ui.home.HomeActivity;
import com.google.android.material.tabs.TabLayout;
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
import org.robolectric.shadows.ShadowToast;
import session.UserSession;
import stubs.backend.Backend;

/** Job: the live-score tab's "My Favourite" page lists my favourite teams of the sport, from the backend. */
@RunWith(RobolectricTestRunner.class)
public class MyFavoriteTeamsTest {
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

  private static void tap(TabLayout tabs, int index) {
    ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static List<String> texts(View view, List<String> into) {
    if (view instanceof TextView && view.getVisibility() == View.VISIBLE) into.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
    }
    return into;
  }

  /** Signed in as demo, from the launcher: tab 0, My Favourite, Teams; the team list once it shows Rivers United. */
  private RecyclerView openMyFavouriteTeams() throws Exception {
    String payload = Base64.encodeToString("{\"userId\":\"demo\"}".getBytes(),
        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    UserSession.saveAccessToken("e30." + payload + ".sig");

    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, launch).setup().get();
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(entry).getNextStartedActivity())
        .setup().visible().get();
    Fragment matches = home.getSupportFragmentManager().findFragmentByTag("home_tab_" + HomeActivity.TAB_LIVE_SCORES);
    TabLayout matchTabs = matches.requireView().findViewById(com.dorrimex.android.livescore.R.id.layout_tab);
    tap(matchTabs, 1);

    MyFavoriteFragment favourites = null;
    for (Fragment f : matches.getChildFragmentManager().getFragments()) {
      if (f instanceof MyFavoriteFragment) favourites = (MyFavoriteFragment) f;
    }
    TabLayout favouriteTabs = favourites.requireView().findViewById(com.dorrimex.android.livescore.R.id.layout_tab);
    assertEquals("Teams", favouriteTabs.getTabAt(1).getText().toString());
    tap(favouriteTabs, 1);

    RecyclerView teams = null;
    for (int i = 0; i < 150; i++) {
      for (Fragment f : favourites.getChildFragmentManager().getFragments()) {
        if (f instanceof TeamFavoriteListFragment && f.getView() != null) {
          teams = f.requireView().findViewById(com.dorrimex.android.livescore.R.id.recyclerView);
        }
      }
      if (teams != null && texts(teams, new ArrayList<>()).contains("Rivers United")) break;
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return teams;
  }

  @Test
  public void myFavouriteTeamsOfTheSportAreListed() throws Exception {
    List<String> shown = texts(openMyFavouriteTeams(), new ArrayList<>());
    // The football favourites in their sort order; the basketball one is not on this page.
    assertTrue(shown.indexOf("Enyimba FC") >= 0 && shown.indexOf("Enyimba FC") < shown.indexOf("Rivers United"));
    assertEquals(-1, shown.indexOf("Kano Pillars BC"));
  }

  /** From my favourite teams: Enyimba FC's detail on one of its tabs, once the tab shows the expected text. */
  private TeamDetailActivity openTeamTab(int tab, String expected) throws Exception {
    RecyclerView teams = openMyFavouriteTeams();
    for (int k = 0; k < teams.getChildCount(); k++) {
      if (texts(teams.getChildAt(k), new ArrayList<>()).contains("Enyimba FC")) teams.getChildAt(k).performClick();
    }
    Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    TeamDetailActivity team = Robolectric.buildActivity(TeamDetailActivity.class, detail).setup().visible().get();
    tap(team.findViewById(com.dorrimex.android.livescore.R.id.team_layout_tab), tab);
    for (int i = 0; i < 150 && !texts(team.getWindow().getDecorView(), new ArrayList<>()).contains(expected); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return team;
  }

  /** Job: a team's detail from my favourites, with its coming fixtures from the backend. */
  @Test
  public void aFavouriteTeamOpensWithItsComingFixtures() throws Exception {
    TeamDetailActivity team = openTeamTab(1, "Rivers United");
    List<String> shown = texts(team.getWindow().getDecorView(), new ArrayList<>());
    assertEquals("Enyimba FC", ((TextView) team.findViewById(com.dorrimex.android.livescore.R.id.team_name)).getText().toString());
    // The league picker starts on the first league the team plays in.
    assertEquals("NPFL", ((TextView) team.findViewById(com.dorrimex.android.livescore.R.id.team_league_name)).getText().toString());
    // The 2030 match against Rivers United is coming; the 2020 one is not on the forward page.
    assertTrue(shown.contains("Rivers United"));
    assertEquals(-1, shown.indexOf("1:2"));
  }

  /** Job: a team's Videos tab lists the videos tagged with the team, its News tab the team's news. */
  @Test
  public void aFavouriteTeamShowsItsVideosAndNews() throws Exception {
    TeamDetailActivity team = openTeamTab(2, "Enyimba's late winner");
    RecyclerView videos = team.findViewById(com.dorrimex.android.livescore.R.id.rv_videos);
    List<String> shown = texts(videos, new ArrayList<>());
    assertTrue(shown.toString(), shown.contains("Enyimba's late winner"));
    // Another team's video and the team's article are not on this tab.
    assertEquals(-1, shown.indexOf("Rivers United training"));
    assertEquals(-1, shown.indexOf("Enyimba sign a new keeper"));

    // The News tab lists everything tagged with the team, newest first.
    tap(team.findViewById(com.dorrimex.android.livescore.R.id.team_layout_tab), 3);
    for (int i = 0; i < 150 && !texts(team.getWindow().getDecorView(), new ArrayList<>()).contains("Enyimba sign a new keeper"); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    List<String> news = texts(team.getWindow().getDecorView(), new ArrayList<>());
    assertTrue(news.toString(), news.contains("Enyimba sign a new keeper"));
  }

  /** Job: a coming match opens its detail from the team's fixtures, and its star follows it. */
  @Test
  public void aComingMatchOpensItsDetailAndItsStarFollowsIt() throws Exception {
    TeamDetailActivity team = openTeamTab(1, "Rivers United");
    RecyclerView fixtures = null;
    for (Fragment f : team.getSupportFragmentManager().getFragments()) {
      if (f instanceof FixturesFragment) fixtures = f.requireView().findViewById(com.dorrimex.android.livescore.R.id.rv_fixtures);
    }
    for (int k = 0; k < fixtures.getChildCount(); k++) {
      View row = fixtures.getChildAt(k);
      if (texts(row, new ArrayList<>()).contains("Rivers United")) row.findViewById(com.dorrimex.android.R.id.content).performClick();
    }
    Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    MatchDetailActivity match = Robolectric.buildActivity(MatchDetailActivity.class, detail).setup().visible().get();
    TextView home = match.findViewById(com.dorrimex.android.livescore.R.id.home_team_name);
    for (int i = 0; i < 150 && !home.getText().toString().equals("Enyimba FC"); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals("Rivers United", ((TextView) match.findViewById(com.dorrimex.android.livescore.R.id.away_team_name)).getText().toString());

    match.findViewById(com.dorrimex.android.livescore.R.id.my_favorite_match_icon).performClick();
    for (int i = 0; i < 150 && ShadowToast.getLatestToast() == null; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(texts(ShadowToast.getLatestToast().getView(), new ArrayList<>()).contains("Added to My Favourite"));
    // The backend now reports the match as followed by this user.
    MatchDetailActivity again = Robolectric.buildActivity(MatchDetailActivity.class, detail).setup().get();
    for (int i = 0; i < 150 && !((TextView) again.findViewById(com.dorrimex.android.livescore.R.id.home_team_name)).getText().toString().equals("Enyimba FC"); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(com.dorrimex.android.livescore.R.drawable.slc_ic_star,
        shadowOf(((android.widget.ImageView) again.findViewById(com.dorrimex.android.livescore.R.id.my_favorite_match_icon)).getDrawable()).getCreatedFromResId());
  }
}
