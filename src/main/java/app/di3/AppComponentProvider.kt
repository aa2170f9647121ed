/*
 * Lets an implementer hand out an ActivityComponent through the activityComponent3 property.
 */
package app.di3

interface AppComponentProvider {
    val activityComponent3: ActivityComponent
}
