/*
 * Lets any implementer hand out the ActivityProvider it holds.
 */
package activityhost

interface ProviderHost {
    fun provider(): ActivityProvider
}
