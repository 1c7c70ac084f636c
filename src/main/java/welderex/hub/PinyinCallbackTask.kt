/*
 * Holds a pinyin list and its callback, and hands the list to the callback when execute is called.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.ChinesePinyinEntity

class PinyinCallbackTask(
    private val callback: (pinyinList: List<ChinesePinyinEntity>) -> Unit,
    private val pinyinList: List<ChinesePinyinEntity>,
) {

    suspend fun execute() {
        callback(pinyinList)
    }
}
