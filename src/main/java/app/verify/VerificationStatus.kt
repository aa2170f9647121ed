/*
 * Each constant pairs with a fixed int from 0 to 2.
 */
package app.verify

/** The age-verification status that the session token's wellaZoStatus claim carries. */
enum class VerificationStatus(val value: Int) {
    Unknown(0),
    Verified(1),
    NotFound(2)
}
