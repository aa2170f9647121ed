/*
 * The values run 1 to 4 and don't depend on declaration order.
 */
package app.profile

/** The rows of the edit-profile screen; value tells them apart in rows, extras and results. */
enum class EditProfileType(val value: Int) {
    Username(1),
    Bio(2),
    Phone(3),
    AgeVerification(4)
}
