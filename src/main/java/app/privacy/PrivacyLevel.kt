/*
 * Renaming a constant changes the value that is stored and sent.
 */
package app.privacy

/** Who may reach a user; the name is the value the settings store and send. */
enum class PrivacyLevel {
    FRIENDS,
    FRIENDS_OF_FRIENDS,
    ANYONE
}
