/*
 * Lets Dagger's AndroidInjector inject SpraySharingDialog; its Factory declares no further
 * methods.
 */
package spraydi;

import app.spray.ui.SpraySharingDialog;
import dagger.android.AndroidInjector;

/** Injects the share sheet of one screen (SpraySharingDialog). */
public interface SprayDialogInjector extends AndroidInjector<SpraySharingDialog> {
  interface Factory extends AndroidInjector.Factory<SpraySharingDialog> {
  }
}
