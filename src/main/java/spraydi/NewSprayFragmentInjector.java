/*
 * Lets Dagger's AndroidInjector inject NewSprayFragment; the nested Factory adds no methods of its
 * own.
 */
package spraydi;

import com.dorrimex.android.spray.ui.newspray.fragment.NewSprayFragment;
import dagger.android.AndroidInjector;

/** Injects the new-spray form (NewSprayFragment). */
public interface NewSprayFragmentInjector extends AndroidInjector<NewSprayFragment> {
  interface Factory extends AndroidInjector.Factory<NewSprayFragment> {
  }
}
