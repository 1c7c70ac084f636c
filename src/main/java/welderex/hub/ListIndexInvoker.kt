package welderex.hub

/**
 * 按索引从 [items] 中取出元素, 再交给 [delegate] 转换.
 */
public class ListIndexInvoker<T: Any>(
    val delegate: (T) -> Any,
    val items: List<T>,
) : (Int) -> Any {

    /**
     * Throws IndexOutOfBoundsException when index is outside items.
     */
    override fun invoke(index: Int): Any {
        return delegate(items[index])
    }

}
