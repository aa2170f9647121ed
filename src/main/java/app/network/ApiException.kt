package app.network

import java.io.IOException

/**
 * API exception stands for any exception on accessing server,
 * including Http exception and IOException.
 */
class ApiException : RuntimeException {
    /**
     * The error message about this exception.
     */
    private val errorMessage: String?

    /**
     * the request url
     */
    val url: String?

    /**
     * Error type of this exception.
     */
    val kind: ErrorKind

    /**
     * Http error code, only valid if this exception type is [ErrorKind.HTTP].
     */
    val httpErrorCode: Int?

    /**
     * Internal error code, only valid if this exception type is [ErrorKind.HTTP].
     */
    val internalErrorCode: Int?

    constructor(
        message: String?,
        url: String?,
        httpErrorCode: Int?,
        internalErrorCode: Int?,
        kind: ErrorKind,
        exception: Throwable?
    ) : super(message, exception) {
        // The message is kept in its own field, because the overridden message getter returns it
        // in place of the superclass value.
        this.errorMessage = message
        this.url = url
        this.httpErrorCode = httpErrorCode
        this.internalErrorCode = internalErrorCode
        this.kind = kind
    }

    override val message: String?
        get() {
            return errorMessage
        }

    /**
     * NETWORK wraps IO failures, HTTP means a non-success status, SERVER and UNEXPECTED wrap other
     * throwables.
     */
    enum class ErrorKind {
        NETWORK,
        HTTP,
        SERVER,
        UNEXPECTED
    }

    companion object {
        /**
         * The only factory that sets the URL and error codes; the others leave them null.
         */
        fun httpError(url: String?, httpErrorCode: Int?, internalErrorCode: Int?, message: String?): ApiException {
            return ApiException(message, url, httpErrorCode, internalErrorCode, ErrorKind.HTTP, null)
        }

        fun networkError(exception: IOException): ApiException {
            // The cause is kept for stack traces, and its message becomes this exception's
            // message.
            return ApiException(exception.message, null, null, null, ErrorKind.NETWORK, exception)
        }

        fun serverError(exception: Throwable): ApiException {
            return ApiException(exception.message, null, null, null, ErrorKind.SERVER, exception)
        }

        fun unexpectedError(exception: Throwable): ApiException {
            return ApiException(exception.message, null, null, null, ErrorKind.UNEXPECTED, exception)
        }
    }
}
