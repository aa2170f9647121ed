/*
 * pageSize stores nothing itself; it reads and writes PagingState.state.currentKey.
 */
package chat.paging

/** The chat screens' page size: the number of messages a conversation's first load reads. */
object PagingSettings {
    var pageSize: Int
        get() = PagingState.state.currentKey
        set(value) {
            PagingState.state.currentKey = value
        }
}
