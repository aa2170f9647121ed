/*
 * Holds one process-wide integer that add changes by the given amount.
 */
package chat.paging

object SharedCounter {
    var count: Int = 0
    fun add(l:Int){
        count+=l
    }

}
