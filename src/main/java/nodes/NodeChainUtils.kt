/*
 * Helpers for modifier node chains: a shared head sentinel, chain updates, a three-way element
 * comparison, and flattening a modifier into its elements.
 */
package nodes

import androidx.compose.runtime.collection.MutableVector
import n0.a_2
import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier

object NodeChainUtils {

    /**
     * Sentinel node whose toString prints <Head>. It is built once and shared by every caller.
     */
    val HEAD: Modifier.Node = object : Modifier.Node() {
        override fun toString() = "<Head>"
    }.apply { U(-1) }

    fun <T : Modifier.Node> update(chain: NodeChain<T>, node: Modifier.Node): Modifier.Node = castAndUpdate(chain, node)

    @Suppress("UNCHECKED_CAST")
    fun <T : Modifier.Node> castAndUpdate(chain: NodeChain<T>, node: Modifier.Node): Modifier.Node = chain.c(node as T)

    fun collectNodes(node: Modifier, result: MutableVector<Modifier.Element>): MutableVector<Modifier.Element> = collectLeafNodes(node, result)

    /**
     * Returns 2 for equal elements, 1 when a_2.a accepts the pair, and 0 otherwise.
     */
    fun compareNodes(prev: Modifier.Element, next: Modifier.Element): Int {
        return when {
            prev == next -> 2
            a_2.a(prev, next) -> 1
            else -> 0
        }
    }

    /**
     * A CombinedModifier is split into its two halves, which are then revisited. A plain element
     * goes straight into result, and any other modifier passes its elements to a callback that
     * appends them.
     */
    fun collectLeafNodes(node: Modifier, result: MutableVector<Modifier.Element>): MutableVector<Modifier.Element> {
        val size = result.n()
        val stack = MutableVector(arrayOfNulls<Modifier>(size), 0)
        stack.c(node)
        while (stack.q()) {
            when (val next = stack.x(stack.n() - 1)) {
                is CombinedModifier -> {
                    stack.c(next.a())
                    stack.c(next.b())
                }
                is Modifier.Element -> result.c(next)
                else -> next.F0 {
                    result.c(it)
                    true
                }
            }
        }
        return result
    }
}
