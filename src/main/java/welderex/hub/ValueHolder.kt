package welderex.hub

/**
 * 功能：values Holder
 */
class ValueHolder<T> {
    /**
     * Starts null until assigned; T itself may also be nullable.
     */
    var value: T? = null
}
