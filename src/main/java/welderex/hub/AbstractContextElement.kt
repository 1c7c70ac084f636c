/*
 * Base for coroutine context elements whose key is given at construction; fold passes only this
 * element to the operation, once.
 */
package welderex.hub

import kotlin.coroutines.CoroutineContext

/**
 * 实现CoroutineContext元素的抽象类
 * 提供默认的fold实现。
 * @see [CoroutineContext.get] 用于检索元素的基本操作。
 */
@SinceKotlin("1.3")
public abstract class AbstractContextElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element {
    public override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(initial, this)
}
