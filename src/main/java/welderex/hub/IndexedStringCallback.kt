package welderex.hub

/**
 * 索引字符串回调类
 * 将字符串数据连同固定索引一起转发给原始回调
 *
 * 继承自(String)->Unit接口，简化函数类型调用
 *
 * @property callback 原始回调函数，接受(索引, 字符串)参数
 */
class IndexedStringCallback(

    /**
     * 回调函数
     * 参数1: 索引(Int)
     * 参数2: 字符串数据(String)
     */
    private val callback: (Int, String) -> Unit
) : (String) -> Unit {
    /**
     * 实现自父接口的invoke方法
     * 将字符串回调转换为带索引的回调
     *
     * @param text 要传递的字符串数据
     * 索引固定为1
     */
    override fun invoke(text: String) {

        // The index is always 1, whatever string arrives.
        callback(1, text)
    }

}
