/*
 * Dagger Android injector for TeamDetailActivity; its nested Factory lets Dagger build injector
 * instances.
 */
package app.activity;

import com.dorrimex.android.livescore.ui.list.TeamDetailActivity;

import dagger.android.AndroidInjector;

public interface TeamDetailHandler extends AndroidInjector<TeamDetailActivity> {
    interface Factory extends AndroidInjector.Factory<TeamDetailActivity> {

    }
}
