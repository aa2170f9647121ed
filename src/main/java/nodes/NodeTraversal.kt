/*
 * Finds the first chained node whose mask hits type, and returns null at any node whose mask hits
 * stopType.
 */
package nodes

import androidx.compose.ui.Modifier

internal fun Node.findNode(type: Int, stopType: Int): Any? {
    return findNodeBounded<Any>(type, stopType)
}

inline fun <reified T> Node.findNodeBounded(type: Int, stopType: Int): T? {
    val initialNode = x().I() ?: return null
    val initialIsKind = (initialNode.H() and type) != 0
    if (!initialIsKind) return null
    var curr: Modifier.Node? = initialNode
    while (curr != null) {
        val selfKind = curr.L()
        // The stop mask is checked first: with type 1 and stopType 2, a node whose mask is 3 ends
        // the search with null.
        if ((selfKind and stopType) != 0) return null
        if ((selfKind and type) != 0) return curr as T
        curr = curr.I()
    }
    return null
}
