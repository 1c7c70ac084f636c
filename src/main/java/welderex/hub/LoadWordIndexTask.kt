/*
 * Builds a tree of WordIndexV5Info nodes from the tab-separated '.index' asset named by the
 * current index id, keeping only entries that start with the fixed prefix, '-' and the index name.
 * Two-segment names become top-level nodes, and four-segment names hang under second- and
 * third-level nodes created on demand. Each named node gets one child per id from
 * vm.asyncQueryListForType. The list is posted to vm.indexList, then vm.indexLoaded 200 ms later;
 * if nothing is read, neither is posted.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.WordIndexV5Info
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.delay

suspend fun loadWordIndex(vm: IndexViewModel) {
    val name = vm.indexName.value.toString()
    val id = vm.currentIndexId()
    // Only the asset read is inside this try: a missing or empty file, or an exception, gives
    // null, and failures later in the function are not caught here.
    val taskText = try {
        val entry = AudioAssets.instance.findFile("$id", ".index")
        val text = entry?.readText()
        if (!text.isNullOrEmpty()) text.split("\t") else null
    } catch (e: Exception) {
        LogUtil.logException(indexLogTag, WelderexLogApi, e)
        null
    }
    val findNames =
        taskText.takeIf {
            // Null when there is no text or the index name is empty, which skips all of the
            // building below.
            it.isNullOrEmpty().not() && name.isNotEmpty()
        }?.let {
            mutableListOf<String>().also {
                taskText?.forEachIndexed { index, s ->
                    if (s.lowercase().startsWith("wys_ehhe-$name")) {
                        it.add(taskText[index])
                    }
                }
            }
        }

    findNames?.let { names ->
        // 两段的名称作为一级索引；四段的名称挂到按需生成的二、三级索引下
        val cellLists = mutableListOf<WordIndexV5Info>()
        val firstList = mutableListOf<String>()
        names.forEachIndexed { index, rawName ->
            val clearName = rawName.replace("wys_ehhe", "")
            // With the prefix removed, '-abc_p_q_r' splits into four parts: 'p' and 'q' become the
            // first- and second-level keys, and the last part 'r' is this entry's own key.
            val parts = clearName.split("_")
            val key = parts.lastOrNull()

            val queryVoicesFromTaskInfo =
                vm.asyncQueryListForType(rawName, ".index")
            val listV5Info = queryVoicesFromTaskInfo?.mapNotNull { uwid ->
                WordIndexV5Info().apply {
                    this.uwid = uwid
                    indexParentKey = key
                }
            }
            // The node is built for every entry, but it is kept only for two or four segments;
            // entries with any other count are dropped after their query has already run.
            WordIndexV5Info().apply {
                this.name = AudioAssets.instance.nameOfV2(key)
                viewType = 0
                indexKey = key
                listV5Info?.let {
                    childList.addAll(it)
                }
            }.let { setNameInfo ->
                if (parts.size == 2) {
                    cellLists.add(setNameInfo)
                    firstList.add("${setNameInfo.name}")
                } else if (parts.size == 4) {
                    val part1Key = parts[1]
                    var part1Info: WordIndexV5Info? = null
                    // Only the most recently added top-level node is checked, so four-segment
                    // entries share a parent only when they are adjacent in the file; otherwise a
                    // new parent with the same key is created.
                    if (cellLists.lastOrNull()?.indexKey == part1Key) {
                        part1Info = cellLists.last()
                    } else {
                        part1Info = WordIndexV5Info().apply {
                            indexKey = part1Key
                            viewType = 0
                            this.name = AudioAssets.instance.nameOfV2(indexKey)
                            cellLists.add(this)
                        }
                    }
                    val part2Key = parts[2];
                    val part2Info =
                        part1Info.let { v5Info ->
                            if (v5Info.childList.lastOrNull()?.indexKey == part2Key) {
                                v5Info.childList.last()
                            } else {
                                WordIndexV5Info().apply {
                                    indexParentKey = part1Key
                                    indexKey = part2Key
                                    this.name = AudioAssets.instance.nameOfV2(indexKey)
                                    v5Info.childList.add(this)
                                }
                            }
                        }
                    setNameInfo.indexParentKey = part2Key
                    part2Info.childList.add(setNameInfo)
                }
            }
        }
        vm.indexList.postValue(cellLists)

        // If the coroutine is cancelled during this delay, the list stays posted but indexLoaded
        // is never set.
        delay(200)
        vm.indexLoaded.postValue(true)
    }
}
