/*
 * invalidate drops the current source so that the next one reloads from the start.
 */
package paging

/** A paging source factory whose current source can be dropped, so that the list loads afresh. */
interface Invalidatable {
    fun invalidate()
}
