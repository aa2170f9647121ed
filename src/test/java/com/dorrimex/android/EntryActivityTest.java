/*
 * Checks the launch path on Robolectric: EntryActivity, started with the launcher intent or a
 * built one, must finish at once and hand on to HomeActivity, and HomeActivity must select and
 * keep the right bottom tab. Before each test the news init provider is created by hand.
 * startFromLauncher returns the intent EntryActivity started, so tests can assert on its target
 * and extras or build HomeActivity from it.
 */
package com.dorrimex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import com.dorrimex.android.ui.home.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dorrimex.android.news.provider.SnInitProvider;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {
  /**
   * The Robolectric application, used to build intents and query the package manager.
   */
  private final Context context = RuntimeEnvironment.getApplication();

  /** Android creates the manifest's providers before any activity; Robolectric leaves that to the test. */
  @Before
  public void createInitProviders() {
    Robolectric.setupContentProvider(SnInitProvider.class, "com.dorrimex.android.news.initprovider");
  }

  private Intent startFromLauncher(Intent launch) {
    // setup runs create, start and resume; by then EntryActivity must have started its successor
    // and called finish.
    EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, launch).setup().get();
    assertTrue(entry.isFinishing());
    // Null when EntryActivity started nothing, which makes callers fail on getComponent or
    // getStringExtra.
    return shadowOf(entry).getNextStartedActivity();
  }

  @Test
  public void launcherStartReachesHomeWithItsTabs() {
    // Uses the real launcher intent from the manifest, so this also checks that EntryActivity is
    // the launcher entry.
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    assertEquals(EntryActivity.class.getName(), launch.getComponent().getClassName());

    Intent home = startFromLauncher(launch);
    assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

    HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    Menu tabs = ((BottomNavigationView) activity.findViewById(R.id.home_tab_bar)).getMenu();
    // Four tabs, the first titled Live Scores, with that tab selected by default.
    assertEquals(4, tabs.size());
    assertEquals("Live Scores", tabs.getItem(0).getTitle().toString());
    assertEquals(HomeActivity.TAB_LIVE_SCORES, activity.getSelectedTab());
  }

  @Test
  public void onlyMarketingDeeplinksAreHandedOnToHome() {
    Intent marketing = new Intent(context, EntryActivity.class)
        .putExtra("deeplink", "app://news").putExtra("source", "marketing");
    // A marketing source carries the deeplink on under key_navigate_to_home_deeplink; the same
    // deeplink from a push source is dropped.
    assertEquals("app://news", startFromLauncher(marketing).getStringExtra("key_navigate_to_home_deeplink"));

    Intent other = new Intent(context, EntryActivity.class)
        .putExtra("deeplink", "app://news").putExtra("source", "push");
    assertNull(startFromLauncher(other).getStringExtra("key_navigate_to_home_deeplink"));
  }

  @Test
  public void homeSelectsTheTabThatTheIntentAsksFor() {
    Intent chat = new Intent(context, HomeActivity.class).putExtra("key_tab_index", HomeActivity.TAB_CHAT);
    // The controller is kept so that later intents go to this same running activity through
    // newIntent.
    ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, chat).setup();
    HomeActivity activity = controller.get();
    assertEquals(HomeActivity.TAB_CHAT, activity.getSelectedTab());

    // An index without a tab keeps the tab on screen; the spray extra opens the news tab.
    Intent noSuchTab = new Intent(context, HomeActivity.class).putExtra("key_tab_index", 2);
    controller.newIntent(noSuchTab);
    assertEquals(HomeActivity.TAB_CHAT, activity.getSelectedTab());

    Intent sprays = new Intent(context, HomeActivity.class).putExtra("key_navigate_to_spray_fragments", true);
    controller.newIntent(sprays);
    assertEquals(HomeActivity.TAB_NEWS, activity.getSelectedTab());
  }

  @Test
  public void theTabOnScreenStaysWhenHomeIsRecreated() {
    ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent(context, HomeActivity.class)).setup();
    BottomNavigationView tabBar = controller.get().findViewById(R.id.home_tab_bar);
    // Selected through the bar, as a tap would, not through an intent, so after recreate the saved
    // state is the only place the selection can come back from.
    tabBar.setSelectedItemId(tabBar.getMenu().getItem(2).getItemId());
    assertEquals(HomeActivity.TAB_CHAT, controller.get().getSelectedTab());
    // A rotation recreates the activity from its saved state; the chat tab stays on screen.
    controller.recreate();
    assertEquals(HomeActivity.TAB_CHAT, controller.get().getSelectedTab());
    // The tab's fragment is tagged home_tab_ plus the tab constant; it must be the visible one
    // after recreation, not only the selected menu item.
    assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("home_tab_" + HomeActivity.TAB_CHAT).isVisible());
  }
}
