package app.di3

import activityhost.ActivityProvider
import android.app.Application
import app.activity2.ActivityHost

/**
 * Two different ActivityComponent factory types are exposed here, one from app.activity and one
 * from this package, so the qualified names are needed.
 */
interface AppComponent {
    val appActivityComponentFactory: app.activity.ActivityComponent.ActivityComponentFactory
    val activityComponentFactory: ActivityComponent.ActivityComponentFactory
    val activityHostFactory: ActivityHost.Factory
    val activityProviderFactory: ActivityProvider.Factory
    val searchComponentFactory: app.di.ActivityComponent.Builder

    /**
     * Takes the Application so its members can be populated by this component.
     */
    fun inject(application: Application)
}
