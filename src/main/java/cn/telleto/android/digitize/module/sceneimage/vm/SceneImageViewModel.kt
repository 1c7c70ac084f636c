package cn.telleto.android.digitize.module.sceneimage.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.WordDiscriminationHeaderInfo
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import welderex.hub.BaseViewModel
import welderex.hub.EventTracker
import welderex.hub.StudyRecordHelper
import welderex.hub.queryList
import welderex.hub.readJsonWord

/**
 * View model of the scene-image screens; [TAG] is their log tag. Loads the words of the
 * scene-image module ([MODULE_KEY]) from the dictionary package the way the appendix lists do
 * (the ".sugg" id list "r_<key>", else its letter lists "r_<key>_A".."_Z"), each with its card's
 * pictures, grouped under initial headers; and keeps the word whose picture the home shows.
 */
class SceneImageViewModel : BaseViewModel() {

    /** The list rows: a [WordDiscriminationHeaderInfo] followed by its [WordDiscriminationInfo]s. */
    val sceneImageList = MutableLiveData<List<MultiItemEntity>>()

    /** The header texts, in list order (the index bar's entries). */
    val indexList = MutableLiveData<List<String>>()

    private var loadJob: Job? = null

    /** The word whose scene picture the home page shows (kept across launches). */
    var homeSceneImageUwid: String?
        get() = EventTracker.getValue(STORE, KEY_HOME_UWID)
        set(value) = EventTracker.putValue(STORE, KEY_HOME_UWID, value)

    /** Loads the rows whose word contains [filter] (all rows for an empty filter). */
    fun loadSceneImages(filter: String?) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            val groups = LinkedHashMap<String?, List<String>>()
            val rootIds = queryList("r_$MODULE_KEY", ".sugg", DTYPE.toString())
            if (!rootIds.isNullOrEmpty()) {
                // One list: each word goes under its own initial.
                groups[null] = rootIds
            } else {
                for (char in 'A'..'Z') {
                    val ids = queryList("r_${MODULE_KEY}_$char", ".sugg", DTYPE.toString())
                    if (!ids.isNullOrEmpty()) groups[char.toString()] = ids
                }
            }
            val headers = LinkedHashMap<String, WordDiscriminationHeaderInfo>()
            groups.forEach { (letter, ids) ->
                ids.forEach { uwid ->
                    val card = readJsonWord(DictWord::class.java, uwid, ".dict", DTYPE) ?: return@forEach
                    val key = card.key ?: card.word
                    if (!filter.isNullOrEmpty() &&
                        key?.replace("·", "")?.contains(filter, ignoreCase = true) != true
                    ) return@forEach
                    val info = WordDiscriminationInfo().apply {
                        this.uwid = uwid
                        this.key = key
                        word = card.word ?: key
                        img = card.img
                        studyState = StudyRecordHelper.isStudied(MODULE_KEY, uwid)
                    }
                    val head = letter ?: initialOf(key)
                    headers.getOrPut(head) { WordDiscriminationHeaderInfo(head) }.addSubItem(info)
                }
            }
            // Letters in order, the words without a letter initial ("/") last.
            val sorted = headers.values.sortedWith(compareBy({ it.headText == SLASH }, { it.headText }))
            val rows = ArrayList<MultiItemEntity>()
            sorted.forEach { header ->
                rows.add(header)
                header.subItems?.let { rows.addAll(it) }
            }
            withContext(Dispatchers.Main) {
                indexList.value = sorted.mapNotNull { it.headText }
                sceneImageList.value = rows
            }
        }
    }

    private fun initialOf(key: String?): String {
        val first = key?.replace("·", "")?.trim()?.firstOrNull()?.uppercaseChar()
        return if (first != null && first.isLetter()) first.toString() else SLASH
    }

    companion object {
        const val TAG = "SceneImageViewModel"

        /** The scene-image module: its id lists and its study records. */
        const val MODULE_KEY = "103"
        private const val DTYPE = 8215
        private const val SLASH = "/"
        private const val STORE = "scene_image"
        private const val KEY_HOME_UWID = "home_scene_image_uwid"
    }
}
