/*
 * Wraps the system wall clock so that millisecond timestamps come from one place.
 */
package app.captcha

internal object Clock {
    fun nowMillis(): Long = System.currentTimeMillis()
}
