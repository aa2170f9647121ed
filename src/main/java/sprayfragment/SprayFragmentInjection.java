/*
 * Static setters that each write one injected value straight into a field of a
 * BaseViewModelFragment. Each touches only its own field, so they can be called in any order and
 * neither checks its argument.
 */
package sprayfragment;

import app.base.BaseViewModelFragment;
import app.di.DaggerViewModelFactory;
import dagger.android.DispatchingAndroidInjector;

/** Sets a spray fragment's child injector and view-model factory. */
public final class SprayFragmentInjection {
  public static void injectChildFragmentInjector(BaseViewModelFragment<?, ?> instance, DispatchingAndroidInjector<Object> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectViewModelFactory(BaseViewModelFragment<?, ?> instance, DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
