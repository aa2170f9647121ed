/*
 * Opens the search screen through the news tab of the home screen, types a query, and reads the
 * results from the PagedList behind the visible ViewPager2 page rather than from drawn rows. The
 * test then taps a section header to move to the articles page. It reopens the screen to check
 * that the query was saved to the history and that Clear hides it. results() and page() return
 * empty values instead of failing while the pager or list is not ready, so waitUntil can poll
 * them.
 */
package com.dorrimex.android.news.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.SearchView;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import app.search.item.SearchNewsItem;
import app.search.item.SearchSprayItem;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.dorrimex.android.R;
import com.dorrimex.android.ui.home.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import start.JobTest;

/** Searching news and sprays from the news tab's search button. */
public class SearchFeedTest extends JobTest {
  @Test
  public void aQueryFindsSpraysArticlesAndVideosAndIsRemembered() throws Exception {
    SearchFeedActivity search = openSearch();
    SearchView field = search.findViewById(R.id.search_view);
    // submit is false, so only the text changes. Results still arrive later through paging, hence
    // the wait that follows.
    field.setQuery("enyimba", false);
    waitUntil(() -> results(search).contains("Enyimba sign a new keeper"));
    List<String> all = results(search);
    // results() collects only spray and news item headers, in adapter order, so section header
    // rows never appear in this list.
    assertEquals(List.of("Enyimba for the title this year", "Enyimba sign a new keeper", "Enyimba's late winner"), all);

    // The articles' section header turns to the articles page, which lists articles alone.
    RecyclerView list = page(search).findViewById(R.id.rv_search);
    // Scrolling first makes the RecyclerView bind position 4 (the articles section header, in this
    // list), so a view holder exists to click.
    list.scrollToPosition(4);
    waitUntil(() -> list.findViewHolderForAdapterPosition(4) != null);
    list.findViewHolderForAdapterPosition(4).itemView.performClick();
    ViewPager2 pager = search.findViewById(R.id.viewPager);
    // The header's click moves the pager to page index 2, the articles page.
    assertEquals(2, pager.getCurrentItem());
    waitUntil(() -> results(search).equals(List.of("Enyimba sign a new keeper")));
    assertEquals(List.of("Enyimba sign a new keeper"), results(search));

    // A fresh screen started without an intent shows the history saved by the earlier search.
    SearchFeedActivity again = Robolectric.buildActivity(SearchFeedActivity.class).setup().get();
    View history = again.findViewById(R.id.history_container);
    assertEquals(View.VISIBLE, history.getVisibility());
    // The history container's texts in view order: its title, the Clear button, then the saved
    // queries.
    assertEquals(List.of("Search history", "Clear", "enyimba"), texts(history));
    again.findViewById(R.id.clear).performClick();
    assertEquals(View.GONE, history.getVisibility());
  }

  private SearchFeedActivity openSearch() throws InterruptedException {
    HomeActivity home = startHome();
    ((BottomNavigationView) home.findViewById(R.id.home_tab_bar)).setSelectedItemId(R.id.home_tab_news);
    waitUntil(() -> home.findViewById(R.id.primary_right_action_button) != null
        && home.findViewById(R.id.primary_right_action_button).isShown());
    // Drains any activity already started during startup or the tab switch, so the next intent
    // read is the one the search button opens.
    shadowOf(home).getNextStartedActivity();
    home.findViewById(R.id.primary_right_action_button).performClick();
    Intent open = shadowOf(home).getNextStartedActivity();
    return Robolectric.buildActivity(SearchFeedActivity.class, open).setup().visible().get();
  }

  /** The titles and texts that the result page on screen lists. */
  private static List<String> results(SearchFeedActivity search) {
    List<String> found = new ArrayList<>();
    View page = page(search);
    RecyclerView list = page.findViewById(R.id.rv_search);
    // Until the page is bound with a PagedListAdapter (or while page() gave a placeholder View),
    // this returns an empty list and waitUntil keeps polling.
    if (list == null || !(list.getAdapter() instanceof PagedListAdapter)) return found;
    PagedList<?> items = ((PagedListAdapter<?, ?>) list.getAdapter()).getCurrentList();
    if (items == null) return found;
    for (Object item : items) {
      if (item instanceof SearchSprayItem) found.add(((SearchSprayItem) item).getHeader());
      if (item instanceof SearchNewsItem) found.add(((SearchNewsItem) item).getHeader());
    }
    return found;
  }

  /** The result page on screen. */
  private static View page(SearchFeedActivity search) {
    ViewPager2 pager = search.findViewById(R.id.viewPager);
    // ViewPager2's first child is its internal RecyclerView. The current page is the holder at
    // getCurrentItem(), which stays null until that page is laid out.
    RecyclerView.ViewHolder page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
    // A new, unattached View has no rv_search, so results() then returns an empty list.
    return page == null ? new View(search) : page.itemView;
  }
}
