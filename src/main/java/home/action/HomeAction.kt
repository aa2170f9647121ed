/*
 * Fixed set of home actions: Home, HomeDelay and Dismiss.
 */
package home.action

enum class HomeAction {
    Home, HomeDelay, Dismiss
}
