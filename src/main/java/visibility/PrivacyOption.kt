/*
 * Three audiences, widening from friends alone to anyone.
 */
package visibility

/** Who may reach a user (chat privacy), under the names the profile service sends. */
enum class PrivacyOption {
    FRIENDS,
    FRIENDS_OF_FRIENDS,
    ANYONE
}
