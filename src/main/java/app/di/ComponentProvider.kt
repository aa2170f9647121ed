/*
 * Interface for types that hand out the activity subcomponent.
 */
package app.di

interface ComponentProvider {
    fun getActivityComponent2(): ActivityComponent
}
