package event

/**
 * What a login-flow screen asks of the activity hosting the flow: close it, go home, or go home
 * after a short pause (so that a success message can be read first).
 */
enum class NavEvent {
    Dismiss,
    Home,
    HomeDelay
}
