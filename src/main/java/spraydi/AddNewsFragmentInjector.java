/*
 * Lets Dagger's AndroidInjector inject AddNewsFragment; the nested Factory adds nothing to
 * AndroidInjector.Factory.
 */
package spraydi;

import com.dorrimex.android.spray.ui.addnews.fragment.AddNewsFragment;
import dagger.android.AndroidInjector;

/** Injects the news picker of the post screen (AddNewsFragment). */
public interface AddNewsFragmentInjector extends AndroidInjector<AddNewsFragment> {
  interface Factory extends AndroidInjector.Factory<AddNewsFragment> {
  }
}
