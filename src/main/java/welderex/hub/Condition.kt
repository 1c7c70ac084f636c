package welderex.hub

/** A condition evaluated against a [Size2]; [isConstant] tells whether the result never changes. */
abstract class Condition {
    abstract fun evaluate(symbolTable: Size2): Boolean

    abstract fun isConstant(): Boolean
}
