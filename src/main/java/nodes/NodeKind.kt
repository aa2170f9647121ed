package nodes

/**
 * Represents a specific kind of [Node]. It holds the mask bit used by the given node.
 *
 * @param mask The mask bit representing the node.
 */
inline class NodeKind<Node>(
    val mask: Int
)
