package app.di

import android.app.Activity
import dagger.Subcomponent
import dagger.android.DispatchingAndroidInjector as ActivityLookup

/**
 * Activity-scoped child component; a parent component creates it through Builder.
 */
@Subcomponent
interface ActivityComponent {

    fun getActivityLookup(): ActivityLookup<Activity>

    @Subcomponent.Builder
    interface Builder {
        fun build(): ActivityComponent
    }
}
