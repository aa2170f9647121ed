/*
 * Lets Dagger's AndroidInjector inject SearchNewsFragment; the nested Factory declares nothing
 * beyond AndroidInjector.Factory.
 */
package spraydi;

import com.dorrimex.android.spray.ui.searchnews.fragment.SearchNewsFragment;
import dagger.android.AndroidInjector;

/** Injects the news search of the post screen (SearchNewsFragment). */
public interface SearchNewsFragmentInjector extends AndroidInjector<SearchNewsFragment> {
  interface Factory extends AndroidInjector.Factory<SearchNewsFragment> {
  }
}
