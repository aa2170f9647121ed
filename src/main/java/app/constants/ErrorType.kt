/*
 * Each constant pairs a numeric code with a short name and a cause text; NETWORK is the only one.
 */
package app.constants

/** Errors that the app reports itself when a request failed without an error from the server. */
enum class ErrorType(val errorCode: Int, val errorName: String, val causeMsg: String) {
    NETWORK(8700, "Network error", "The request did not reach the server.")
}
