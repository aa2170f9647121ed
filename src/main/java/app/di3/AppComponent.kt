package app.di3

import activityhost.ActivityProvider
import android.app.Application
import app.activity2.ActivityHost

/**
 * The app graph: a factory for each area's component, as AppComponent2 builds them.
 */
interface AppComponent {
    val liveScoreComponentFactory: livescoredi.LiveScoreComponent.Factory
    val homeComponentFactory: HomeComponent.Factory
    val newsComponentFactory: ActivityHost.Factory
    val profileComponentFactory: ActivityProvider.Factory
    val sprayComponentFactory: spraydi.SprayComponent.Factory

    /**
     * Takes the Application so its members can be populated by this component.
     */
    fun inject(application: Application)
}
