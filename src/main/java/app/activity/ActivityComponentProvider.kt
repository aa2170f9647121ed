/*
 * Contract for any holder able to return an ActivityComponent on request.
 */
package app.activity

interface ActivityComponentProvider {
    fun getActivityComponent(): ActivityComponent
}
