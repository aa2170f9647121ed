/*
 * An ErrorResponse with code 8700 and empty texts, so resolveMessage falls back to the generic
 * string.
 */
package app.network

class DefaultErrorResponse : ErrorResponse(8700)
