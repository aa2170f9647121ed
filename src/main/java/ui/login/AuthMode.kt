/*
 * One constant per destination; the enum holds no data of its own.
 */
package ui.login

/** Where the phone check sends the user: log in, link the betting account, or register. */
enum class AuthMode {
    Login,
    SyncSportBet,
    Register
}
