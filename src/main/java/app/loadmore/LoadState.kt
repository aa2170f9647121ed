/*
 * Four load-more states: complete, loading, failed and ended.
 */
package app.loadmore

enum class LoadState {
    Complete, Loading, Fail, End
}
