/*
 * Wraps Retrofit's RxJava2 call adapters so that a failed Flowable, Single, Maybe, Completable or
 * Observable call reaches subscribers as an ApiException instead of the raw throwable. The factory
 * asks the stock RxJava2 factory for an adapter and wraps whatever it returns. The wrapper's adapt
 * attaches onErrorResumeNext to the adapted stream. Each fallback sends the throwable through the
 * companion's convertError to toErrorResult. That method sorts the throwable into a network, HTTP,
 * server or unexpected error, and parses the HTTP error body as JSON with Gson when there is one.
 */
package app.network

import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.IOException
import java.lang.reflect.Type

class ErrorHandlingCallAdapterFactory : CallAdapter.Factory() {

    /**
     * Supplies the RxJava2 adapters that this factory decorates. For a return type it cannot
     * adapt, get returns null, and Retrofit then tries its other factories.
     */
    private val delegate = RxJava2CallAdapterFactory.create()

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        val adapter = delegate.get(returnType, annotations, retrofit)
        return if (adapter == null) null else ErrorHandlingCallAdapter(adapter)
    }

    /**
     * Passes the delegate's response type straight through, so body conversion is unchanged; only
     * the object returned by adapt differs.
     */
    inner class ErrorHandlingCallAdapter<R>(private val wrapped: CallAdapter<R, *>) : CallAdapter<R, Any> {

        override fun responseType(): Type {
            return wrapped.responseType()
        }

        override fun adapt(call: Call<R>): Any? {
            var result: Any? = null
            val adapted = wrapped.adapt(call)
            when(adapted) {
                is Flowable<*> -> {
                    val flowable = adapted
                    // onErrorResumeNext replaces the failing upstream with a stream that fails
                    // with the converted ApiException, so subscribers still receive onError, only
                    // with a different throwable.
                    result = flowable.onErrorResumeNext { t: Throwable ->  flowableFallback(this@ErrorHandlingCallAdapterFactory, t) }
                }
                is Single<*> -> {
                    val single = adapted
                    result = single.onErrorResumeNext { t: Throwable ->  singleFallback(this@ErrorHandlingCallAdapterFactory, t) }
                }
                is Maybe<*> -> {
                    val maybe = adapted
                    result = maybe.onErrorResumeNext { t: Throwable -> maybeFallback(this@ErrorHandlingCallAdapterFactory, t) }
                }
                is Completable -> {
                    val completable = adapted
                    result = completable.onErrorResumeNext { t: Throwable -> completableFallback(this@ErrorHandlingCallAdapterFactory, t) }
                }
                is Observable<*> -> {
                    val observable = adapted
                    result = observable.onErrorResumeNext { t: Throwable -> observableFallback(this@ErrorHandlingCallAdapterFactory, t) }
                }
                else -> {
                    // An adapted value that is none of the five reactive types is returned as is,
                    // with no error conversion.
                    result = adapted
                }
            }
            return result
        }

        private fun flowableFallback(
            factory: ErrorHandlingCallAdapterFactory, t: Throwable
        ): Flowable<Nothing> {
            // The Nothing type parameter lets this error-only stream stand in for a Flowable of
            // any element type; the other fallbacks do the same for their types.
            return Flowable.error<Nothing>(convertError(factory, t))
        }

        private fun singleFallback(
            factory: ErrorHandlingCallAdapterFactory, t: Throwable
        ): Single<Nothing> {
            return Single.error<Nothing>(convertError(factory, t))
        }

        private fun maybeFallback(
            factory: ErrorHandlingCallAdapterFactory, t: Throwable
        ): Maybe<Nothing> {
            return Maybe.error<Nothing>(convertError(factory, t))
        }

        private fun completableFallback(
            factory: ErrorHandlingCallAdapterFactory, t: Throwable
        ): Completable {
            return Completable.error(convertError(factory, t))
        }

        private fun observableFallback(
            factory: ErrorHandlingCallAdapterFactory, t: Throwable
        ): Observable<Nothing> {
            return Observable.error<Nothing>(convertError(factory, t))
        }
    }

    /**
     * Maps a call failure to an ApiException. Example: a socket timeout is an IOException and
     * becomes networkError. A 404 whose body parses yields httpError with the request URL, code
     * 404, and the body's errorCode and causeMsg. A 500 with no error body becomes serverError
     * wrapping the HttpException. Anything else becomes unexpectedError.
     */
    fun toErrorResult(throwable: Throwable): ApiException {
        var result: ApiException? = null
        if (throwable is IOException) {
            result = ApiException.networkError(throwable)
        } else if (throwable is HttpException) {
            val response = throwable.response() as Response<*>
            val errorBody = response.errorBody()
            if (errorBody != null) {
                try {
                    // string() consumes the error body, so it can be read only once. A malformed
                    // or non-JSON body throws and lands in the catch below.
                    val errorResponse: ErrorResponse = Gson().fromJson(errorBody.string(), ErrorResponse::class.java)
                    result = ApiException.httpError(
                        response.raw().request.url.toString(), response.raw().code,
                        errorResponse.errorCode, errorResponse.causeMsg
                    )
                } catch (e: Exception) {
                    // Reading or parsing the body can fail, and that failure becomes the
                    // fallback error.
                    result = ApiException.serverError(e)
                }
            }

            // result is still null here only when the HTTP error had no body, because the catch
            // above always assigns it.
            if (result == null) {
                result = ApiException.serverError(throwable)
            }
        } else {
            result = ApiException.unexpectedError(throwable)
        }

        // Every branch above assigns result, so this non-null assertion cannot fail.
        return result!!
    }

    companion object {

        /**
         * Each call builds a new factory with its own delegate, ready to be registered on a
         * Retrofit builder.
         */
        fun create(): CallAdapter.Factory {
            return ErrorHandlingCallAdapterFactory()
        }

        /**
         * The fallbacks pass in the outer factory instance, because toErrorResult is an instance
         * method while this helper lives on the companion.
         */
        private fun convertError(factory: ErrorHandlingCallAdapterFactory, e: Throwable): ApiException {
            return factory.toErrorResult(e)
        }
    }
}
