package welderex.hub

import cn.telleto.android.digitize.pojo.ChinesePinyinEntity

/** Hands the loaded characters of a dictation word to the page's callback (run on the main thread). */
class PinyinUiTask(
    private val onResult: (List<ChinesePinyinEntity>) -> Unit,
    private val entities: List<ChinesePinyinEntity>
) {
    fun run() = onResult(entities)
}
