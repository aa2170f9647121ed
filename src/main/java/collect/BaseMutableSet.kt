package collect

/** A mutable set whose subclasses give its size, iteration, membership, adding and removing. */
abstract class BaseMutableSet<E> : AbstractMutableSet<E>()
