/*
 * Drives the home screen's news tab under Robolectric through the shared test base. Each test
 * signs in or resets saved settings, opens the tab from the bottom navigation bar, and waits for
 * the two tab strips. It then taps pages or answers dialogs and checks what the screen shows and
 * which intents were started. Saved settings, the user session and the shadow dialog and activity
 * records last across calls, so tests reset them before a second visit. The helpers at the end
 * open the tab and count the items of the page on screen.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import app.config.AppConfigAccessor;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.dorrimex.android.R;
import com.dorrimex.android.ui.home.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import start.JobTest;

/** The news tab (HomeActivity tab 1): its news pages, the tabs of the user's favourites, and the prompts it opens with. */
public class NewsTabTest extends JobTest {
  @Test
  public void newsPagesShowEplProgramsLatestNewsAndAFavouritesNews() throws Exception {
    signIn("kemi");
    View root = openNewsTab(startHome());
    // Index 1 is the inner strip of news pages; the last test shows index 0 as the outer strip.
    TabLayout pages = visible(root, TabLayout.class).get(1);
    // Tab titles live in custom views, so the title of tab 5 is read from the texts of that view,
    // not from the tab.
    waitUntil(() -> pages.getTabCount() == 6);
    assertEquals("Stars", texts(pages.getTabAt(5).getCustomView()).get(0));
    waitUntil(() -> texts(root).contains("Arsenal v Chelsea"));
    assertTrue(texts(root).contains("Liverpool v Everton - Dec 31"));

    tap(pages, 1);
    // itemsShown gives -1 until the page's list has an adapter, so waiting for an exact count also
    // waits for the page to load.
    waitUntil(() -> itemsShown(root) == 4);
    assertEquals(4, itemsShown(root));
    assertTrue(texts(root).contains("Shooting Stars unveil their new coach"));

    tap(pages, 5);
    waitUntil(() -> itemsShown(root) == 1);
    assertEquals(1, itemsShown(root));
    assertTrue(texts(root).contains("Shooting Stars unveil their new coach"));

    // For you: kemi follows Shooting Stars, so the page lists news, not the no-favourites state.
    tap(pages, 2);
    waitUntil(() -> itemsShown(root) > 0);
    assertTrue(texts(root).contains("Shooting Stars unveil their new coach"));
    // The no-favourites button is looked for as an exact TextView text among visible views only.
    assertFalse(visible(root, android.widget.TextView.class).stream().anyMatch(t -> t.getText().toString().equals("Get started")));
  }

  @Test
  public void theServiceNoticeShowsOnceThenASignedOutUserIsAskedToLogIn() throws Exception {
    // The app's settings outlive a test: start from a first run's.
    AppConfigAccessor.INSTANCE.setHasBetNoticePrompted(false);
    AppConfigAccessor.INSTANCE.setLoginPromptTimeStamp(0L);
    openNewsTab(startHome());
    // The notice is told apart from other dialogs by its next button, so the latest dialog is
    // polled until it is that one.
    waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_next) != null);
    Dialog notice = ShadowDialog.getLatestDialog();
    assertTrue(texts(notice.getWindow().getDecorView()).get(0).endsWith("m.bet.example"));
    notice.findViewById(R.id.btn_next).performClick();

    // Clearing the dialog record keeps the first visit's notice from counting as one shown on the
    // second visit.
    ShadowDialog.reset();
    HomeActivity again = startHome();
    // Drains an activity the new home screen may have started, so the read below sees only what
    // the news tab starts.
    shadowOf(again).getNextStartedActivity();
    openNewsTab(again);
    // Advances the main looper 2.1 seconds, past the two-second delay the prompts wait on.
    ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
    Dialog shown = ShadowDialog.getLatestDialog();
    // Either no dialog or one without the next button passes: once answered, the notice does not
    // come back.
    assertTrue(shown == null || shown.findViewById(R.id.btn_next) == null);
    Intent login = shadowOf(again).getNextStartedActivity();
    assertEquals("com.dorrimex.android.OPEN_LOGIN_SCREEN", login.getAction());
  }

  @Test
  public void aSignedInVisitRenewsTheTokenThenTheFavouriteHintShowsOnce() throws Exception {
    AppConfigAccessor.INSTANCE.setHasBetNoticePrompted(true);
    signIn("kemi");
    openNewsTab(startHome());
    // The renewed token (middle/account/renew) lets the hint show, two seconds on.
    for (int i = 0; i < 100 && favouriteHint() == null; i++) {
      Thread.sleep(20);
      ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
    // The token's middle dot-separated segment is decoded as URL-safe Base64 and compared as exact
    // JSON, key order included.
    assertEquals("{\"userId\":\"kemi\",\"countryCode\":\"NG\"}", new String(android.util.Base64.decode(
        session.UserSession.INSTANCE.getAccessToken().split("\\.")[1], android.util.Base64.URL_SAFE)));
    favouriteHint().findViewById(com.afollestad.materialdialogs.R.id.md_button_positive).performClick();
    // The chooser intent is read from the application's shadow, not the activity's.
    Intent choose = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals("com.dorrimex.android.OPEN_SELECT_FAVORITE", choose.getAction());

    ShadowDialog.reset();
    openNewsTab(startHome());
    // The same 2.1-second advance on a second visit shows no hint, so it is shown only once.
    ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
    assertEquals(null, favouriteHint());
  }

  /** The favourite hint, where it is the dialog shown last. */
  private static Dialog favouriteHint() {
    // A dismissed hint or any other dialog reads as null, since the dialog must still show and
    // hold the hint text.
    Dialog shown = ShadowDialog.getLatestDialog();
    return shown != null && shown.isShowing() && texts(shown.getWindow().getDecorView()).contains("Customise your sports news here") ? shown : null;
  }

  @Test
  public void theSprayCountOnTheProfileOpensTheLatestSprays() throws Exception {
    signIn("kemi");
    HomeActivity home = startHome();
    home.findViewById(R.id.home_tab_profile).performClick();
    waitUntil(() -> home.findViewById(R.id.tv_spray_num_layout) != null);
    // Drains anything the profile tab started, so the next read is the spray count's intent.
    shadowOf(home).getNextStartedActivity();
    home.findViewById(R.id.tv_spray_num_layout).performClick();
    Intent sprays = shadowOf(home).getNextStartedActivity();

    // The started intent is delivered to a fresh home activity.
    HomeActivity again = Robolectric.buildActivity(HomeActivity.class, sprays).setup().visible().get();
    assertEquals(HomeActivity.TAB_NEWS, again.getSelectedTab());
    View root = again.getWindow().getDecorView();
    // Waits until the inner strip selects page 2; the selected tab must be titled Latest and the
    // outer strip must sit at 1.
    waitUntil(() -> visible(root, TabLayout.class).size() == 2 && visible(root, TabLayout.class).get(1).getSelectedTabPosition() == 2);
    List<TabLayout> tabs = visible(root, TabLayout.class);
    assertEquals(1, tabs.get(0).getSelectedTabPosition());
    assertEquals("Latest", texts(tabs.get(1).getTabAt(tabs.get(1).getSelectedTabPosition()).getCustomView()).get(0));
  }

  private View openNewsTab(HomeActivity home) throws InterruptedException {
    ((BottomNavigationView) home.findViewById(R.id.home_tab_bar)).setSelectedItemId(R.id.home_tab_news);
    View root = home.getWindow().getDecorView();
    // Two visible tab strips mean the tab and its pages have laid out; every caller relies on this
    // wait.
    waitUntil(() -> visible(root, TabLayout.class).size() == 2);
    return root;
  }

  /** The number of items in the list of the news page on screen. */
  private static int itemsShown(View root) {
    List<ViewPager2> pagers = visible(root, ViewPager2.class);
    // The last visible pager is taken as the one holding the news pages.
    ViewPager2 pager = pagers.get(pagers.size() - 1);
    // ViewPager2 keeps its pages in a RecyclerView as its first child; the holder is null until
    // the current page is bound.
    RecyclerView.ViewHolder page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
    List<RecyclerView> lists = page == null ? new ArrayList<>() : visible(page.itemView, RecyclerView.class);
    // Gives -1 when no page, list or adapter exists yet; a bound page whose list holds 4 items
    // gives 4.
    return lists.isEmpty() || lists.get(0).getAdapter() == null ? -1 : lists.get(0).getAdapter().getItemCount();
  }
}
