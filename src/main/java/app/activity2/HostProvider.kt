/*
 * Declares one read-only ActivityHost property for implementers to expose.
 */
package app.activity2

interface HostProvider {
    val activityHost: ActivityHost
}
