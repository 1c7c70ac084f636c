package welderex.hub

/** A condition evaluated against a [Size]; [isConstant] tells whether the result never changes. */
abstract class Condition {
    abstract fun evaluate(symbolTable: Size): Boolean

    abstract fun isConstant(): Boolean
}
