package spray.model

import app.network.ErrorResponse

/**
 * Sealed result type with exactly two cases: empty or failure.
 */
public sealed class Result {
    public object Empty : Result()
    /**
     * Carries the parsed error response for the caller to show.
     */
    public data class Failure(public val error: ErrorResponse) : Result()
}
