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
    for (int i = 0; i < list.getChildCount(); i++) {
      if (texts(list.getChildAt(i)).contains(text)) list.getChildAt(i).performClick();
    }
  }

  private List<String> followed() {
    List<String> names = new ArrayList<>();
    for (JsonElement e : stored("favorite_sports_leagues")) names.add(e.getAsJsonObject().get("name").getAsString());
    for (JsonElement e : stored("favorite_teams")) {
      if ("kemi".equals(e.getAsJsonObject().get("userId").getAsString())) names.add(e.getAsJsonObject().get("name").getAsString());
    }
    return names;
  }

  /** Signed in, from the start to the sports step, Football chosen, on to the leagues step. */
  private SelectFavoriteActivity openLeagues() throws Exception {
    signIn("kemi");
    startHome();
    ChatNavigator.INSTANCE.openSelectFavorite();
    Intent open = shadowOf((Application) context).getNextStartedActivity();
    assertEquals(SelectFavoriteActivity.class.getName(),
        context.getPackageManager().resolveActivity(open, 0).activityInfo.name);
    SelectFavoriteActivity select = Robolectric.buildActivity(SelectFavoriteActivity.class, open).setup().visible().get();

    RecyclerView sports = select.findViewById(R.id.recycler_matches);
    waitUntil(() -> texts(sports).contains("Basketball"));
    // Only sports on the first step.
    assertTrue(!texts(sports).contains("NPFL"));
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

    waitUntil(() -> select.findViewById(R.id.recycler_view) != null
        && texts(select.findViewById(R.id.recycler_view)).contains("Rivers"));
    tapRow(select.findViewById(R.id.recycler_view), "Rivers");
    waitUntil(() -> followed().contains("Rivers United"));
    // Kemi already followed Shooting Stars.
    assertEquals(List.of("Football", "NPFL", "Shooting Stars", "Rivers United"), followed());
    select.findViewById(R.id.btn_next).performClick();
    waitUntil(select::isFinishing);
    assertEquals(HomeActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
  }

  /** Search while choosing: a league found by name is followed and comes back chosen. */
  @Test
  public void aLeagueFoundBySearchIsChosen() throws Exception {
    SelectFavoriteActivity select = openLeagues();
    select.findViewById(R.id.btn_search).performClick();
    Intent open = shadowOf(select).getNextStartedActivityForResult().intent;
    SearchableActivity search = Robolectric.buildActivity(SearchableActivity.class, open).setup().visible().get();
    shadowOf(Looper.getMainLooper()).idle();
    ((SimpleSearchAppBar) search.findViewById(R.id.search_bar)).getSearchView().setQuery("prem", false);
    RecyclerView results = search.findViewById(R.id.search_result_list);
    waitUntil(() -> texts(results).contains("Premier League"));
    // The league and its sport; NPFL doesn't match.
    assertEquals(List.of("Premier League", "Football"), texts(results));
    tapRow(results, "Premier League");
    waitUntil(() -> followed().contains("Premier League"));
    search.onBackPressed();
    waitUntil(search::isFinishing);
    List<FavoriteData> chosen = shadowOf(search).getResultIntent().getParcelableArrayListExtra("extra_result");
    assertEquals("Premier League", chosen.get(0).getName());
  }

  /** Edit my leagues: Me, settings, My favorite, "Add more leagues"; a tapped league is followed at once. */
  @Test
  public void myLeaguesAreEditedFromMyFavourites() throws Exception {
    signIn("kemi");
    HomeActivity home = startHome();
    home.findViewById(R.id.home_tab_profile).performClick();
    waitUntil(() -> texts(home.getWindow().getDecorView()).contains("Kemi Bello"));
    home.findViewById(com.dorrimex.android.profile.R.id.button_setting).performClick();
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
        shadowOf((Application) context).getNextStartedActivity()).setup().visible().get();
    RecyclerView rows = settings.findViewById(com.dorrimex.android.profile.R.id.setting_list);
    rows.scrollToPosition(2);
    waitUntil(() -> texts(rows).contains("My favorite"));
    tapRow(rows, "My favorite");
    ActivityController<MyFavoriteActivity> myFavourites = Robolectric.buildActivity(MyFavoriteActivity.class,
        shadowOf(settings).getNextStartedActivity()).setup().visible();
    MyFavoriteActivity mine = myFavourites.get();
    View page = mine.getWindow().getDecorView();
    waitUntil(() -> texts(page).contains("Stars"));
    click(page, "Add more leagues");
    FavoriteLeagueActivity leagues = Robolectric.buildActivity(FavoriteLeagueActivity.class,
        shadowOf(mine).getNextStartedActivity()).setup().visible().get();
    RecyclerView list = leagues.findViewById(com.dorrimex.android.profile.R.id.sport_list);
    waitUntil(() -> texts(list).contains("NPFL"));
    tapRow(list, "NPFL");
    waitUntil(() -> followed().contains("NPFL"));
    assertEquals(List.of("NPFL", "Shooting Stars"), followed());
    // My favourites listens for changes app-wide until it is destroyed.
    myFavourites.pause().stop().destroy();
  }

  private static void click(View root, String text) {
    if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
      root.performClick();
    } else if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), text);
    }
  }
}
