/*
 * Each static method assigns its argument to one BaseSprayActivity field, overwriting any earlier
 * value. setPresenter sets androidInjector and setController sets viewModelFactory.
 */
package app.spray.binding;

import com.dorrimex.android.spray.ui.BaseSprayActivity;

import dagger.android.DispatchingAndroidInjector;

import app.di.DaggerViewModelFactory;

/**
 * Static setters that store injected collaborators directly into the activity's fields.
 */
public final class SprayBinder {
    public static void setPresenter(BaseSprayActivity activity, DispatchingAndroidInjector<Object> androidInjector) {
        activity.androidInjector = androidInjector;
    }

    public static void setController(BaseSprayActivity activity, DaggerViewModelFactory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
