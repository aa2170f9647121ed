/*
 * Declares the injector for the article screen.
 */
package newsdi;

import com.dorrimex.android.news.ui.feed.article.ArticleDetailActivity;
import dagger.android.AndroidInjector;

/** Injects an article (ArticleDetailActivity). */
public interface ArticleDetailComponent extends AndroidInjector<ArticleDetailActivity> {
  /**
   * The create method inherited from AndroidInjector.Factory takes the activity and returns its
   * injector.
   */
  interface Factory extends AndroidInjector.Factory<ArticleDetailActivity> {
  }
}
