/*
 * Lets Dagger's AndroidInjector inject EditSprayFragment; its Factory declares nothing beyond
 * AndroidInjector.Factory.
 */
package spraydi;

import com.dorrimex.android.spray.ui.newspray.fragment.EditSprayFragment;
import dagger.android.AndroidInjector;

/** Injects the spray editor (EditSprayFragment). */
public interface EditSprayFragmentInjector extends AndroidInjector<EditSprayFragment> {
  interface Factory extends AndroidInjector.Factory<EditSprayFragment> {
  }
}
