/*
 * Holds a focus state for a modifier node and reacts to it through the focus owner. The state
 * lives in y, read through f0 or g0 and written through j0 or directly. S calls focusOwner.l(true)
 * when this node is Active or Captured; for the other states it runs i0, and it also resets
 * ActiveParent to Inactive. z reruns h0 and calls q0.d_2.b only if the state differs afterwards.
 * d0 and i0 share one walk that starts at x().N() and then moves through layout nodes via m0(),
 * with each using its own NodeKind mask.
 */
package androidx.compose.ui.focus

import androidx.compose.ui.node.ObserverNode
import nodes.d1_2
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.NodeKind
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.FocusStateImpl

class FocusTargetModifierNode : androidx.compose.ui.Modifier.Node(), ObserverNode, androidx.compose.ui.modifier.ModifierLocalNode {
    override fun S() {
        when (f0()) {
            FocusStateImpl.Active, FocusStateImpl.Captured -> {
                h1.i_2.i(this).focusOwner.l(true)
            }
            FocusStateImpl.ActiveParent -> {
                i0()
                // Only this branch of S writes y; Active, Captured and Inactive leave it as it
                // was.
                y = FocusStateImpl.Inactive
            }
            FocusStateImpl.Inactive -> {
                i0()
            }
        }
    }

    /**
     * h and n forward to ModifierLocalNode.DefaultImpls, so the interface's default behaviour
     * applies unchanged.
     */
    override fun h(local: androidx.compose.ui.modifier.ModifierLocal): Any? = androidx.compose.ui.modifier.ModifierLocalNode.DefaultImpls.a(this, local)

    override fun n(): androidx.compose.ui.modifier.ModifierLocalMap = androidx.compose.ui.modifier.ModifierLocalNode.DefaultImpls.b(this)

    override fun z() {
        // The state is captured before h0 so that q0.d_2.b runs only on a real change; if y is
        // Active both before and after, nothing is called.
        val previousFocusState = f0()
        h0()
        if (previousFocusState != f0()) q0.d_2.b(this)
    }

    /**
     * Starts as Inactive, so a new node counts as unfocused until y is written.
     */
    @JvmField
    var y: FocusStateImpl = FocusStateImpl.Inactive

    fun f0(): FocusState = y

    /**
     * Returns the same value as f0, typed as FocusStateImpl instead of FocusState.
     */
    fun g0(): FocusStateImpl = y

    /**
     * j0 only stores the value and does not compare or notify; z is the path that reacts to a
     * change.
     */
    fun j0(y: FocusStateImpl) {
        this.y = y
    }

    fun h0() {
        when (f0()) {
            FocusStateImpl.Active, FocusStateImpl.Captured -> {
                // lateinit relies on d1_2.a running the block before the next read; if it doesn't,
                // reading focusProperties throws UninitializedPropertyAccessException.
                lateinit var focusProperties: f_2
                d1_2.a(this) { focusProperties = d0() }
                if (focusProperties.i().not()) h1.i_2.i(this).focusOwner.l(true)
            }
            // The when lists every state, and only Active and Captured do any work in h0.
            FocusStateImpl.ActiveParent -> {}
            FocusStateImpl.Inactive -> {}
        }
    }

    /**
     * Hands every focus event node above this one, except those that are also focus targets,
     * to the focus owner.
     */
    fun i0() {
        // A node matches if it has either bit, and nodes that also carry the NodeKind.a(1024) bit
        // are then skipped, so a node with only the 4096 bit is handed over but one with both bits
        // is not.
        val mask = NodeKind.a(4096) or NodeKind.a(1024)
        // check throws IllegalStateException when x().P() is false, so the walk never starts in
        // that case.
        check(x().P())
        var node: androidx.compose.ui.Modifier.Node? = x().N()
        var layoutNode: LayoutNode? = h1.i_2.h(this)
        while (layoutNode != null) {
            // A layout node whose j0().l().H() shares no bit with the mask is skipped without
            // looking at its nodes.
            if ((layoutNode.j0().l().H() and mask) != 0) {
                while (node != null) {
                    if ((node.L() and mask) != 0 && (NodeKind.a(1024) and node.L()) == 0) {
                        // Any node that passes the mask test must be a FocusEventModifierNode, or
                        // check throws; the check also smart-casts it for d.
                        check(node is androidx.compose.ui.focus.FocusEventModifierNode)
                        h1.i_2.i(this).focusOwner.d(node)
                    }
                    node = node.N()
                }
            }
            layoutNode = layoutNode.m0()
            // The inner walk restarts at j0().o() of each next layout node, and it ends once m0()
            // yields null.
            node = layoutNode?.j0()?.o()
        }
    }

    /**
     * Reads the modifier local keyed by f1.d_2.a() through h; a value that is not a
     * BeyondBoundsLayout makes the cast throw ClassCastException.
     */
    fun e0(): androidx.compose.ui.layout.BeyondBoundsLayout = h(f1.d_2.a()) as androidx.compose.ui.layout.BeyondBoundsLayout

    /**
     * Collects the focus properties of the nodes above this one, up to the nearest focus target.
     */
    fun d0(): f_2 {
        // One g_2 object is passed to every matching node's D in walk order and then returned.
        val properties = g_2()
        val mask = NodeKind.a(2048) or NodeKind.a(1024)
        check(x().P())
        var node: androidx.compose.ui.Modifier.Node? = x().N()
        var layoutNode: LayoutNode? = h1.i_2.h(this)
        while (layoutNode != null) {
            if ((layoutNode.j0().l().H() and mask) != 0) {
                while (node != null) {
                    if ((node.L() and mask) != 0) {
                        // The first node with the NodeKind.a(1024) bit ends the walk, and the
                        // properties gathered so far are returned without calling D on that node.
                        if ((NodeKind.a(1024) and node.L()) != 0) return properties
                        check(node is androidx.compose.ui.focus.FocusPropertiesModifierNode)
                        node.D(properties)
                    }
                    node = node.N()
                }
            }
            layoutNode = layoutNode.m0()
            node = layoutNode?.j0()?.o()
        }
        // Reached only when the walk runs out of layout nodes without meeting a node that has the
        // 1024 bit.
        return properties
    }

    /**
     * c returns the same node, so an update keeps its focus state; the constant hashCode and
     * identity equals make every use of the element compare equal.
     */
    object FocusTargetModifierElement : ModifierNodeElement<FocusTargetModifierNode>() {
        override fun a() = FocusTargetModifierNode()

        override fun c(node: FocusTargetModifierNode) = node

        override fun hashCode() = 1739042953

        override fun equals(other: Any?) = other === this
    }
}
