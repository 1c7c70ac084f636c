/*
 * A condition whose result is fixed when it is built; the symbol table is ignored.
 */
package welderex.hub

class ConstantCondition(val value: Boolean) : Condition() {
    override fun evaluate(symbolTable: Size): Boolean {
        return value
    }

    override fun isConstant(): Boolean {
        return true
    }
}
