/*
 * Declares the injector for the favourites news feed fragment.
 */
package newsdi;

import app.news.feed.NewsFeedFragment2;
import dagger.android.AndroidInjector;

/** Injects the favourites news feed (NewsFeedFragment2). */
public interface HomeBottomSheetComponent extends AndroidInjector<NewsFeedFragment2> {
  /**
   * The inherited create takes the fragment and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<NewsFeedFragment2> {
  }
}
