package injection;

import com.dorrimex.android.spray.ui.BaseSprayActivity;

import androidinject.ActivityLookup;

import app.di.ViewModelFactory;

/**
 * Static setters that store injected collaborators directly into the activity's fields.
 */
public final class MainActivityModule {
    public static void setPresenter(BaseSprayActivity activity, ActivityLookup<Object> androidInjector) {
        activity.androidInjector = androidInjector;
    }

    public static void setController(BaseSprayActivity activity, ViewModelFactory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
