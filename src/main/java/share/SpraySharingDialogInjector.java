/*
 * Writes the view model straight into the dialog's viewModel field; the dialog must get it before
 * first use.
 */
package share;

import app.spray.ui.SpraySharingDialog;
import app.spray.SprayViewModel;

/** Sets the share sheet's view model. */
public final class SpraySharingDialogInjector {
  public static void inject(SpraySharingDialog instance, SprayViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
