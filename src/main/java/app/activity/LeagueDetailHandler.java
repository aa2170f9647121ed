/*
 * Dagger Android injector for LeagueDetailActivity, with a nested Factory that Dagger uses to
 * create injector instances.
 */
package app.activity;

import com.dorrimex.android.livescore.ui.list.LeagueDetailActivity;

import dagger.android.AndroidInjector;

public interface LeagueDetailHandler extends AndroidInjector<LeagueDetailActivity> {
    interface Factory extends AndroidInjector.Factory<LeagueDetailActivity> {

    }
}
