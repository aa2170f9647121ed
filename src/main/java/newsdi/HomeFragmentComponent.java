/*
 * Declares the injector for the home news feed fragment.
 */
package newsdi;

import app.news.feed.NewsFeedFragment;
import dagger.android.AndroidInjector;

/** Injects the home news feed (NewsFeedFragment). */
public interface HomeFragmentComponent extends AndroidInjector<NewsFeedFragment> {
  /**
   * The inherited create takes the fragment and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<NewsFeedFragment> {
  }
}
