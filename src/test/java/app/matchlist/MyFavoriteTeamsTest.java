package app.matchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dorrimex.android.livescore.R;
import com.dorrimex.android.livescore.ui.list.LeagueDetailActivity;
import com.dorrimex.android.livescore.ui.list.MatchDetailActivity;
import com.dorrimex.android.livescore.ui.list.TeamDetailActivity;
import com.dorrimex.android.common.widget.SimpleSearchAppBar;
import com.dorrimex.android.profile.ui.favorite.FavoriteTeamActivity;
import com.dorrimex.android.profile.ui.favorite.SearchFavoriteActivity;
import com.dorrimex.android.ui.home.HomeActivity;
import com.google.android.material.tabs.TabLayout;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import start.JobTest;

/** Job: the live-score tab's "My Favourite" page lists my favourite teams of the sport, from the backend. */
public class MyFavoriteTeamsTest extends JobTest {

  /** Signed in as demo, from the launcher: tab 0, My Favourite, Teams; the team list once it shows Rivers United. */
  private RecyclerView openMyFavouriteTeams() throws Exception {
    return openMyFavourites(1, TeamFavoriteListFragment.class, "Rivers United");
  }

  /** Signed in as demo, from the launcher: tab 0, My Favourite, that tab; its page's list once it shows that text. */
  private RecyclerView openMyFavourites(int tab, Class<? extends Fragment> pageType, String expected) throws Exception {
    signIn("demo");
    Fragment matches = startHome().getSupportFragmentManager().findFragmentByTag("home_tab_" + HomeActivity.TAB_LIVE_SCORES);
    tap(matches.requireView().findViewById(R.id.layout_tab), 1);

    MyFavoriteFragment favourites = null;
    for (Fragment f : matches.getChildFragmentManager().getFragments()) {
      if (f instanceof MyFavoriteFragment) favourites = (MyFavoriteFragment) f;
    }
    TabLayout favouriteTabs = favourites.requireView().findViewById(R.id.layout_tab);
    assertEquals(List.of("Teams", "Leagues"), List.of(favouriteTabs.getTabAt(1).getText().toString(), favouriteTabs.getTabAt(2).getText().toString()));
    tap(favouriteTabs, tab);

    RecyclerView[] list = new RecyclerView[1];
    MyFavoriteFragment page = favourites;
    waitUntil(() -> {
      for (Fragment f : page.getChildFragmentManager().getFragments()) {
        if (pageType.isInstance(f) && f.getView() != null) list[0] = f.requireView().findViewById(R.id.recyclerView);
      }
      return list[0] != null && texts(list[0]).contains(expected);
    });
    return list[0];
  }

  /** Job: the My Favourite page's Leagues tab lists my favourite leagues of the sport (news/favorite/leagues); a tap opens the league. */
  @Test
  public void myFavouriteLeaguesOfTheSportAreListedAndOpen() throws Exception {
    synchronized (backend) {
      backend.collection("favorite_sports_leagues").add(com.google.gson.JsonParser.parseString("{\"userId\": \"demo\", \"sportId\": \"sr:sport:2\", \"id\": \"sr:tournament:2\","
          + " \"type\": 2, \"name\": \"NBBF Premier\", \"shortName\": \"NBBF\", \"logoUri\": \"\", \"betRadarId\": \"sr:tournament:2\", \"sort\": 2}"));
    }
    RecyclerView leagues = openMyFavourites(2, LeagueListFragment.class, "NPFL");
    assertEquals(-1, texts(leagues).indexOf("NBBF Premier"));
    tapRow(leagues, "NPFL");
    Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(LeagueDetailActivity.class.getName() + " sr:tournament:1",
        detail.getComponent().getClassName() + " " + detail.getStringExtra("LEAGUE_ID"));
    // Its Teams tab lists the league's teams, as from the search.
    LeagueDetailActivity league = Robolectric.buildActivity(LeagueDetailActivity.class, detail).setup().visible().get();
    tap(league.findViewById(R.id.league_layout_tab), 2);
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    waitUntil(() -> texts(league.getWindow().getDecorView()).contains("Rivers United") && !texts(league.getWindow().getDecorView()).contains("not_started"));
    assertTrue(texts(league.getWindow().getDecorView()).contains("Enyimba FC"));
    // Settings' My favorite reads the same favourites: NPFL is among its leagues.
    org.robolectric.android.controller.ActivityController<com.dorrimex.android.profile.ui.favorite.MyFavoriteActivity> mine =
        Robolectric.buildActivity(com.dorrimex.android.profile.ui.favorite.MyFavoriteActivity.class).setup().visible();
    waitUntil(() -> texts(mine.get().getWindow().getDecorView()).contains("NPFL"));
    assertTrue(texts(mine.get().getWindow().getDecorView()).contains("NPFL"));
    // My favourites listens for changes app-wide until it is destroyed.
    mine.pause().stop().destroy();
  }

  @Test
  public void myFavouriteTeamsOfTheSportAreListed() throws Exception {
    List<String> shown = texts(openMyFavouriteTeams());
    // The football favourites in their sort order; the basketball one is not on this page.
    assertTrue(shown.indexOf("Enyimba FC") >= 0 && shown.indexOf("Enyimba FC") < shown.indexOf("Rivers United"));
    assertEquals(-1, shown.indexOf("Kano Pillars BC"));
  }

  /** From my favourite teams: Enyimba FC's detail on one of its tabs, once the tab shows the expected text. */
  private TeamDetailActivity openTeamTab(int tab, String expected) throws Exception {
    RecyclerView teams = openMyFavouriteTeams();
    for (int k = 0; k < teams.getChildCount(); k++) {
      if (texts(teams.getChildAt(k)).contains("Enyimba FC")) teams.getChildAt(k).performClick();
    }
    Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    TeamDetailActivity team = Robolectric.buildActivity(TeamDetailActivity.class, detail).setup().visible().get();
    tap(team.findViewById(R.id.team_layout_tab), tab);
    waitUntil(() -> texts(team.getWindow().getDecorView()).contains(expected));
    return team;
  }

  /** Job: a team's detail from my favourites, with its coming fixtures from the backend. */
  @Test
  public void aFavouriteTeamOpensWithItsComingFixtures() throws Exception {
    TeamDetailActivity team = openTeamTab(1, "Rivers United");
    List<String> shown = texts(team.getWindow().getDecorView());
    assertEquals("Enyimba FC", ((TextView) team.findViewById(R.id.team_name)).getText().toString());
    // The league picker starts on the first league the team plays in.
    assertEquals("NPFL", ((TextView) team.findViewById(R.id.team_league_name)).getText().toString());
    // The 2030 match against Rivers United is coming; the 2020 one is not on the forward page.
    assertTrue(shown.contains("Rivers United"));
    assertEquals(-1, shown.indexOf("1:2"));
  }

  /** Job: a team's Videos tab lists the videos tagged with the team, its News tab the team's news. */
  @Test
  public void aFavouriteTeamShowsItsVideosAndNews() throws Exception {
    TeamDetailActivity team = openTeamTab(2, "Enyimba's late winner");
    List<String> shown = texts(team.findViewById(R.id.rv_videos));
    assertTrue(shown.toString(), shown.contains("Enyimba's late winner"));
    // Another team's video and the team's article are not on this tab.
    assertEquals(-1, shown.indexOf("Rivers United training"));
    assertEquals(-1, shown.indexOf("Enyimba sign a new keeper"));

    // The News tab lists everything tagged with the team, newest first.
    tap(team.findViewById(R.id.team_layout_tab), 3);
    waitUntil(() -> texts(team.getWindow().getDecorView()).contains("Enyimba sign a new keeper"));
    List<String> news = texts(team.getWindow().getDecorView());
    assertTrue(news.toString(), news.contains("Enyimba sign a new keeper"));
  }

  /** The fixtures list of the team's detail. */
  private static RecyclerView fixturesOf(TeamDetailActivity team) {
    for (Fragment f : team.getSupportFragmentManager().getFragments()) {
      if (f instanceof FixturesFragment) return f.requireView().findViewById(R.id.rv_fixtures);
    }
    return null;
  }

  /** Job: the team's later matches page on ("Show later matches" asks for the page after the first), and a row's star adds its match once. */
  @Test
  public void laterFixturesPageOnAndARowsStarAddsItsMatchOnce() throws Exception {
    synchronized (backend) {
      for (int k = 1; k <= 10; k++) {
        backend.collection("events").add(com.google.gson.JsonParser.parseString("{\"eventId\": \"sr:match:95" + k + "\", \"fixtureSportId\": \"sr:sport:1\","
            + " \"fixtureTournamentId\": \"sr:tournament:1\", \"fixtureTournamentName\": \"NPFL\", \"fixtureHomeTeamId\": \"sr:competitor:1001\","
            + " \"fixtureHomeTeamName\": \"Enyimba FC\", \"fixtureAwayTeamId\": \"sr:competitor:2" + k + "\", \"fixtureAwayTeamName\": \"Rival " + k + "\","
            + " \"fixtureStartTime\": " + (1893456000000L + k * 86_400_000L) + ", \"eventStatus\": \"not_started\", \"myFavorite\": false}"));
      }
    }
    TeamDetailActivity team = openTeamTab(1, "Rivers United");
    RecyclerView fixtures = fixturesOf(team);
    ShadowToast.reset();
    for (int k = 0; k < fixtures.getChildCount(); k++) {
      if (texts(fixtures.getChildAt(k)).contains("Rivers United")) fixtures.getChildAt(k).findViewById(R.id.favorite_icon).performClick();
    }
    waitUntil(() -> ShadowToast.getLatestToast() != null);
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertEquals(1, ShadowToast.shownToastCount());

    // The first page holds ten matches; the eleventh comes with the next one.
    fixtures.scrollToPosition(fixtures.getAdapter().getItemCount() - 1);
    shadowOf(android.os.Looper.getMainLooper()).idle();
    tapRow(fixtures, "Show later matches");
    waitUntil(() -> texts(fixtures).contains("Rival 10"));
    assertTrue(texts(fixtures).toString(), texts(fixtures).contains("Rival 10"));
  }

  /** Job: a team with no videos shows the Videos tab's empty view. */
  @Test
  public void aTeamWithoutVideosShowsTheEmptyView() throws Exception {
    synchronized (backend) {
      backend.collection("news").asList().removeIf(n -> n.getAsJsonObject().has("videos"));
    }
    TeamDetailActivity team = openTeamTab(2, "Enyimba FC");
    View[] empty = new View[1];
    waitUntil(() -> {
      for (Fragment f : team.getSupportFragmentManager().getFragments()) {
        if (f instanceof TeamNewsFragment && f.getView() != null) empty[0] = f.requireView().findViewById(R.id.slc_empty);
      }
      return empty[0] != null && empty[0].getVisibility() == View.VISIBLE;
    });
    assertEquals(View.VISIBLE, empty[0].getVisibility());
  }

  /** Job: a coming match opens its detail from the team's fixtures, and its star follows it. */
  @Test
  public void aComingMatchOpensItsDetailAndItsStarFollowsIt() throws Exception {
    TeamDetailActivity team = openTeamTab(1, "Rivers United");
    RecyclerView fixtures = fixturesOf(team);
    for (int k = 0; k < fixtures.getChildCount(); k++) {
      View row = fixtures.getChildAt(k);
      if (texts(row).contains("Rivers United")) row.findViewById(com.dorrimex.android.R.id.content).performClick();
    }
    Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    MatchDetailActivity match = Robolectric.buildActivity(MatchDetailActivity.class, detail).setup().visible().get();
    waitUntil(() -> ((TextView) match.findViewById(R.id.home_team_name)).getText().toString().equals("Enyimba FC"));
    assertEquals("Rivers United", ((TextView) match.findViewById(R.id.away_team_name)).getText().toString());

    match.findViewById(R.id.my_favorite_match_icon).performClick();
    waitUntil(() -> ShadowToast.getLatestToast() != null);
    assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("Added to My Favourite"));
    // The backend now reports the match as followed by this user.
    MatchDetailActivity again = Robolectric.buildActivity(MatchDetailActivity.class, detail).setup().get();
    waitUntil(() -> ((TextView) again.findViewById(R.id.home_team_name)).getText().toString().equals("Enyimba FC"));
    assertEquals(R.drawable.slc_ic_star,
        shadowOf(((ImageView) again.findViewById(R.id.my_favorite_match_icon)).getDrawable()).getCreatedFromResId());
  }

  /** The rows of list whose texts hold text, tapped as a user would. */
  private static void tapRow(RecyclerView list, String text) {
    for (int k = 0; k < list.getChildCount(); k++) {
      if (texts(list.getChildAt(k)).contains(text)) list.getChildAt(k).performClick();
    }
  }

  private boolean follows(String user, String teamId) {
    return stored("favorite_teams").asList().stream().anyMatch(e ->
        e.getAsJsonObject().get("userId").getAsString().equals(user) && e.getAsJsonObject().get("id").getAsString().equals(teamId));
  }

  /** Job: from my favourite teams, "Add more teams" edits them: one followed, one dropped, saved. */
  @Test
  public void editingMyFavouriteTeamsSavesTheChoice() throws Exception {
    FavoriteTeamActivity teams = openEditTeams();
    RecyclerView list = teams.findViewById(com.dorrimex.android.profile.R.id.team_list);
    waitUntil(() -> texts(list).contains("Stars"));

    tapRow(list, "Stars");
    tapRow(list, "Rivers");
    teams.findViewById(com.dorrimex.android.common.R.id.right_action_button).performClick();
    waitUntil(teams::isFinishing);
    assertTrue(teams.isFinishing());
    assertTrue(follows("demo", "t4") && follows("demo", "t1"));
    assertEquals(false, follows("demo", "t2"));
  }

  /** Job: search to add a team: the edit screen's search bar, part of a name; the tapped result is followed. */
  @Test
  public void aTeamFoundBySearchIsFollowed() throws Exception {
    FavoriteTeamActivity teams = openEditTeams();
    teams.findViewById(com.dorrimex.android.common.R.id.search_view).performClick();
    Intent open = shadowOf(teams).getNextStartedActivity();
    SearchFavoriteActivity search = Robolectric.buildActivity(SearchFavoriteActivity.class, open).setup().visible().get();
    ((SimpleSearchAppBar) search.findViewById(com.dorrimex.android.profile.R.id.v_search_bar)).getSearchView().setQuery("shoot", false);
    RecyclerView found = search.findViewById(com.dorrimex.android.profile.R.id.search_list);
    waitUntil(() -> texts(found).contains("Stars"));
    assertEquals(false, texts(found).contains("Rivers"));
    tapRow(found, "Stars");
    waitUntil(() -> follows("demo", "t4"));
    assertTrue(follows("demo", "t4"));
  }

  /** My favourite page's "Add more teams": the team editor, as the intent resolves it. */
  private FavoriteTeamActivity openEditTeams() throws Exception {
    tapRow(openMyFavouriteTeams(), "Add more teams");
    Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(FavoriteTeamActivity.class.getName(),
        context.getPackageManager().resolveActivity(edit, 0).activityInfo.name);
    return Robolectric.buildActivity(FavoriteTeamActivity.class, edit).setup().visible().get();
  }
}
