package nodes

import androidx.compose.runtime.collection.MutableVector as f_2
import n0.a_2
import androidx.compose.ui.CombinedModifier as d_2
import androidx.compose.ui.Modifier as h_2

object NodeChainUtils {

    /**
     * Created once, so every caller shares this same object; its toString reads "<Head>".
     */
    val HEAD: h_2.Node = object : h_2.Node() {
        override fun toString() = "<Head>"
    }.apply { U(-1) }

    fun <T : h_2.Node> update(chain: NodeChain<T>, node: h_2.Node): h_2.Node = castAndUpdate(chain, node)

    @Suppress("UNCHECKED_CAST")
    fun <T : h_2.Node> castAndUpdate(chain: NodeChain<T>, node: h_2.Node): h_2.Node = chain.c(node as T)

    fun collectNodes(node: h_2, result: f_2<h_2.Element>): f_2<h_2.Element> = collectLeafNodes(node, result)

    fun compareNodes(prev: h_2.Element, next: h_2.Element): Int {
        return when {
            // Equality is checked first, so an equal pair yields 2 even when a_2.a would also
            // accept it.
            prev == next -> 2
            a_2.a(prev, next) -> 1
            else -> 0
        }
    }

    fun collectLeafNodes(node: h_2, result: f_2<h_2.Element>): f_2<h_2.Element> {
        val size = result.n()
        // The stack's starting capacity is the result's current size, not a fixed bound.
        val stack = f_2(arrayOfNulls<h_2>(size), 0)
        stack.c(node)
        while (stack.q()) {
            when (val next = stack.x(stack.n() - 1)) {
                is d_2 -> {
                    // Children are pushed a() then b(); reading from the end of the stack visits
                    // b() first.
                    stack.c(next.a())
                    stack.c(next.b())
                }
                is h_2.Element -> result.c(next)
                else -> next.F0 {
                    result.c(it)
                    true
                }
            }
        }
        return result
    }
}
