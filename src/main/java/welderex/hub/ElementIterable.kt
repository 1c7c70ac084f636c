/*
 * Declares an operator iterator so that implementers work in for loops without implementing
 * Iterable.
 */
package welderex.hub

/**
 * 自定义可迭代封装.
 */
interface ElementIterable<out T> {
    operator fun iterator(): Iterator<T>
}
