/*
 * Kinds of activity, each carrying a string value identical to its name.
 */
package notifications.type

enum class ActivityType(val value : String) {
    NONE("NONE"),
    MENTION("MENTION"),
    COMMENT("COMMENT"),
    LIKE("LIKE"),
    SHARE("SHARE")
}
