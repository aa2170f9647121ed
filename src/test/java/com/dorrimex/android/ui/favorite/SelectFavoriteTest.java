/*
 * Walks the favourite-choosing flows as a signed-in user and checks the outcome against the
 * backend through followed() and teamSorts(), not only against UI state. The setup flow runs from
 * sports to leagues to teams and then home. A search screen, started for a result, follows a
 * league and returns it as parcelable FavoriteData. The My favorite screen, reached through the
 * profile tab and settings, adds leagues, and the test reorders or removes teams by feeding
 * gestures to the adapter's ItemTouchHelper callback. Helpers find rows by their visible text, so
 * they see only views currently attached to each RecyclerView.
 */
package com.dorrimex.android.ui.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dorrimex.android.R;
import com.dorrimex.android.common.data.FavoriteData;
import com.dorrimex.android.common.widget.SimpleSearchAppBar;
import com.dorrimex.android.profile.ui.favorite.FavoriteLeagueActivity;
import com.dorrimex.android.profile.ui.favorite.MyFavoriteActivity;
import com.dorrimex.android.profile.ui.setting.SettingActivity;
import com.dorrimex.android.ui.home.HomeActivity;
import com.google.gson.JsonElement;
import java.util.ArrayList;
import java.util.List;
import navigation.ChatNavigator;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import start.JobTest;

/**
 * Job: choose favourite sports, leagues and teams, as the news tab's "get started" asks
 * (ChatNavigator.openSelectFavorite), then go home.
 */
public class SelectFavoriteTest extends JobTest {

  private static void tapRow(RecyclerView list, String text) {
    // Clicks every attached row whose texts include the given text, not just the first one. Rows
    // scrolled off screen are not children and cannot be tapped.
    for (int i = 0; i < list.getChildCount(); i++) {
      if (texts(list.getChildAt(i)).contains(text)) list.getChildAt(i).performClick();
    }
  }

  private List<String> followed() {
    List<String> names = new ArrayList<>();
    // The sports/leagues collection is read before the teams collection, and each collection keeps
    // the backend's record order. That fixed order is what the list comparisons in the tests rely
    // on.
    for (String collection : new String[] {"favorite_sports_leagues", "favorite_teams"}) {
      for (JsonElement e : stored(collection)) {
        // Only records whose userId matches the signed-in test user are kept. Every record must
        // carry userId and name, or this line throws.
        if ("kemi".equals(e.getAsJsonObject().get("userId").getAsString())) names.add(e.getAsJsonObject().get("name").getAsString());
      }
    }
    return names;
  }

  /** Signed in, from the start to the sports step, Football chosen, on to the leagues step. */
  private SelectFavoriteActivity openLeagues() throws Exception {
    signIn("kemi");
    startHome();
    // Opens the flow through the navigator, as the news tab does, so the started intent is
    // recorded on the application rather than on an activity.
    ChatNavigator.INSTANCE.openSelectFavorite();
    Intent open = shadowOf((Application) context).getNextStartedActivity();
    // Resolving through the package manager checks where the intent leads even when it does not
    // name a component class directly.
    assertEquals(SelectFavoriteActivity.class.getName(),
        context.getPackageManager().resolveActivity(open, 0).activityInfo.name);
    SelectFavoriteActivity select = Robolectric.buildActivity(SelectFavoriteActivity.class, open).setup().visible().get();

    RecyclerView sports = select.findViewById(R.id.recycler_matches);
    // Basketball showing means the sports list has loaded.
    waitUntil(() -> texts(sports).contains("Basketball"));
    // Only sports on the first step.
    assertTrue(!texts(sports).contains("NPFL"));
    // One sport must be chosen before Next, because the leagues step that follows lists that
    // sport's leagues.
    tapRow(sports, "Football");
    select.findViewById(R.id.btn_next).performClick();
    waitUntil(() -> texts(select.findViewById(R.id.recycler_matches)).contains("NPFL"));
    return select;
  }

  @Test
  public void sportsLeaguesThenTeams() throws Exception {
    SelectFavoriteActivity select = openLeagues();
    tapRow(select.findViewById(R.id.recycler_matches), "NPFL");
    select.findViewById(R.id.btn_next).performClick();

    // The teams step uses a different list id, recycler_view, which does not exist until the step
    // is shown, hence the null check.
    waitUntil(() -> select.findViewById(R.id.recycler_view) != null
        && texts(select.findViewById(R.id.recycler_view)).contains("Rivers"));
    // The teams' sport tabs are named by the sport.
    assertEquals(List.of("Football", "Basketball"), texts(select.findViewById(R.id.league_tab_layout)));
    tapRow(select.findViewById(R.id.recycler_view), "Rivers");
    // Following a team is saved to the backend as soon as the row is tapped, before Next is
    // pressed.
    waitUntil(() -> followed().contains("Rivers United"));
    // Kemi already followed Shooting Stars.
    assertEquals(List.of("Football", "NPFL", "Shooting Stars", "Rivers United"), followed());
    select.findViewById(R.id.btn_next).performClick();
    // Next on the teams step finishes this screen and starts home.
    waitUntil(select::isFinishing);
    assertEquals(HomeActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
  }

  /** Search while choosing: a league found by name is followed and comes back chosen. */
  @Test
  public void aLeagueFoundBySearchIsChosen() throws Exception {
    SelectFavoriteActivity select = openLeagues();
    select.findViewById(R.id.btn_search).performClick();
    // The search screen is started for a result, and its request carries the intent used to build
    // it.
    Intent open = shadowOf(select).getNextStartedActivityForResult().intent;
    SearchableActivity search = Robolectric.buildActivity(SearchableActivity.class, open).setup().visible().get();
    // Runs pending main-thread work so the search bar is ready before the query is set.
    shadowOf(Looper.getMainLooper()).idle();
    ((SimpleSearchAppBar) search.findViewById(R.id.search_bar)).getSearchView().setQuery("prem", false);
    RecyclerView results = search.findViewById(R.id.search_result_list);
    waitUntil(() -> texts(results).contains("Premier League"));
    // The league and its sport; NPFL doesn't match.
    assertEquals(List.of("Premier League", "Football"), texts(results));
    tapRow(results, "Premier League");
    waitUntil(() -> followed().contains("Premier League"));
    // Back finishes the search and sets its result; extra_result holds the chosen items, with the
    // followed league first.
    search.onBackPressed();
    waitUntil(search::isFinishing);
    List<FavoriteData> chosen = shadowOf(search).getResultIntent().getParcelableArrayListExtra("extra_result");
    assertEquals("Premier League", chosen.get(0).getName());
  }

  /** Signed in as Kemi: Me, settings, My favorite, once it shows her team. */
  private ActivityController<MyFavoriteActivity> openMyFavourites() throws Exception {
    signIn("kemi");
    HomeActivity home = startHome();
    home.findViewById(R.id.home_tab_profile).performClick();
    waitUntil(() -> texts(home.getWindow().getDecorView()).contains("Kemi Bello"));
    home.findViewById(com.dorrimex.android.profile.R.id.button_setting).performClick();
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
        shadowOf((Application) context).getNextStartedActivity()).setup().visible().get();
    RecyclerView rows = settings.findViewById(com.dorrimex.android.profile.R.id.setting_list);
    // Scrolling binds the "My favorite" row, because tapRow sees only attached rows.
    rows.scrollToPosition(2);
    waitUntil(() -> texts(rows).contains("My favorite"));
    tapRow(rows, "My favorite");
    ActivityController<MyFavoriteActivity> myFavourites = Robolectric.buildActivity(MyFavoriteActivity.class,
        shadowOf(settings).getNextStartedActivity()).setup().visible();
    // The controller is returned rather than the activity, so the caller can drive it through
    // pause, stop and destroy.
    waitUntil(() -> texts(myFavourites.get().getWindow().getDecorView()).contains("Stars"));
    return myFavourites;
  }

  /** Edit my leagues: Me, settings, My favorite, "Add more leagues"; a tapped league is followed at once. */
  @Test
  public void myLeaguesAreEditedFromMyFavourites() throws Exception {
    ActivityController<MyFavoriteActivity> myFavourites = openMyFavourites();
    MyFavoriteActivity mine = myFavourites.get();
    // click() walks the whole view tree because "Add more leagues" is found by its exact text, not
    // by an id.
    click(mine.getWindow().getDecorView(), "Add more leagues");
    FavoriteLeagueActivity leagues = Robolectric.buildActivity(FavoriteLeagueActivity.class,
        shadowOf(mine).getNextStartedActivity()).setup().visible().get();
    RecyclerView list = leagues.findViewById(com.dorrimex.android.profile.R.id.sport_list);
    waitUntil(() -> texts(list).contains("NPFL"));
    tapRow(list, "NPFL");
    waitUntil(() -> followed().contains("NPFL"));
    // Only NPFL comes from the sports/leagues collection here, followed by the team the user
    // already had.
    assertEquals(List.of("NPFL", "Shooting Stars"), followed());
    // My favourites listens for changes app-wide until it is destroyed.
    myFavourites.pause().stop().destroy();
  }

  /**
   * Manage my favourites: a team dragged to the top of its section keeps that place on the backend
   * and in the list; a team swiped away is removed. The test hands the gestures to the section's
   * ItemTouchHelper callback as the helper does.
   */
  @Test
  public void myTeamsAreReorderedAndRemovedInMyFavourites() throws Exception {
    // Two teams are added to favorite_teams under the backend's lock, before the screen loads, so
    // they show after the existing team with sort 2 and 3.
    synchronized (backend) {
      for (String[] team : new String[][] {{"t1", "Enyimba FC", "Enyimba", "2"}, {"t2", "Rivers United", "Rivers", "3"}}) {
        backend.collection("favorite_teams").add(com.google.gson.JsonParser.parseString("{\"userId\": \"kemi\", \"sportId\": \"sr:sport:1\", \"id\": \""
            + team[0] + "\", \"type\": 2, \"name\": \"" + team[1] + "\", \"shortName\": \"" + team[2] + "\", \"sort\": " + team[3] + "}"));
      }
    }
    ActivityController<MyFavoriteActivity> myFavourites = openMyFavourites();
    RecyclerView sections = myFavourites.get().findViewById(com.dorrimex.android.profile.R.id.favorite_list);
    RecyclerView teams = sections.getChildAt(0).findViewById(com.dorrimex.android.profile.R.id.list);
    // Adapter position 0 is the section header, so the three teams sit at positions 1 to 3;
    // rowTitles skips the header.
    waitUntil(() -> rowTitles(teams).equals(List.of("Stars", "Enyimba", "Rivers")));
    androidx.recyclerview.widget.ItemTouchHelper.Callback gestures =
        ((favorite.FavoriteDetailAdapter) teams.getAdapter()).getDraggableModule().getItemTouchHelperCallback();
    RecyclerView.ViewHolder rivers = teams.findViewHolderForAdapterPosition(3);
    // The next three calls mimic a drag: select the last team for dragging, move it onto position
    // 1, then release. The release in clearView is where the new order gets saved.
    gestures.onSelectedChanged(rivers, androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_DRAG);
    gestures.onMove(teams, rivers, teams.findViewHolderForAdapterPosition(1));
    gestures.clearView(teams, rivers);
    // After the drag, sort numbers follow the new row order from 0: the moved team gets 0, the
    // existing team 1, and the other seeded team 2. Records still list in backend order.
    waitUntil(() -> teamSorts().equals(List.of("t4=1", "t1=2", "t2=0")));
    // The section's list is looked up again because the section reloads after the backend changes.
    RecyclerView reloaded = sections.getChildAt(0).findViewById(com.dorrimex.android.profile.R.id.list);
    waitUntil(() -> rowTitles(reloaded).equals(List.of("Rivers", "Stars", "Enyimba")));

    RecyclerView.ViewHolder enyimba = reloaded.findViewHolderForAdapterPosition(3);
    // The callback is taken again from the reloaded adapter, since the earlier one belongs to the
    // old list.
    gestures = ((favorite.FavoriteDetailAdapter) reloaded.getAdapter()).getDraggableModule().getItemTouchHelperCallback();
    gestures.onSelectedChanged(enyimba, androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_SWIPE);
    // A swipe toward END removes the team. Its record disappears while the remaining records keep
    // their sort.
    gestures.onSwiped(enyimba, androidx.recyclerview.widget.ItemTouchHelper.END);
    waitUntil(() -> teamSorts().equals(List.of("t4=1", "t2=0")));
    waitUntil(() -> rowTitles(sections.getChildAt(0).findViewById(com.dorrimex.android.profile.R.id.list)).equals(List.of("Rivers", "Stars")));
    myFavourites.pause().stop().destroy();
  }

  /** The titles of a My favorite section's rows (its header and footer have none). */
  private static List<String> rowTitles(RecyclerView section) {
    // Header and footer rows have no tv_title and are skipped. Only attached rows are counted.
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < section.getChildCount(); i++) {
      TextView title = section.getChildAt(i).findViewById(com.dorrimex.android.profile.R.id.tv_title);
      if (title != null) titles.add(title.getText().toString());
    }
    return titles;
  }

  /** Kemi's favourite teams on the stand-in, as id=sort. */
  private List<String> teamSorts() {
    List<String> sorts = new ArrayList<>();
    for (JsonElement e : stored("favorite_teams")) {
      if ("kemi".equals(e.getAsJsonObject().get("userId").getAsString())) {
        // A record without an integer sort field would throw here.
        sorts.add(e.getAsJsonObject().get("id").getAsString() + "=" + e.getAsJsonObject().get("sort").getAsInt());
      }
    }
    return sorts;
  }

  private static void click(View root, String text) {
    // Clicks every TextView whose text equals the given text exactly, recursing through all view
    // groups, so several matches are all clicked.
    if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
      root.performClick();
    } else if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), text);
    }
  }
}
