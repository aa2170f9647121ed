/*
 * Dagger subcomponent that exposes the activity injector and is built through its nested,
 * input-free builder.
 */
package app.di

import android.app.Activity
import dagger.Subcomponent
import dagger.android.DispatchingAndroidInjector

@Subcomponent
interface ActivityComponent {

    fun getActivityLookup(): DispatchingAndroidInjector<Activity>

    @Subcomponent.Builder
    interface Builder {
        fun build(): ActivityComponent
    }
}
