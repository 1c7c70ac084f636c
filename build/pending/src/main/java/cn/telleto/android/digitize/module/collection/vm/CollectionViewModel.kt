package cn.telleto.android.digitize.module.collection.vm

import androidx.lifecycle.ViewModel
import cn.telleto.android.digitize.pojo.DictWord
import com.google.gson.Gson
import welderex.hub.CollectionSubstanceSubitemOne
import welderex.hub.DictCache

/**
 * State of the favorites screens: the items of the folder loaded last, their uwids, and the uwids
 * whose word data could not be found.
 */
class CollectionViewModel : ViewModel() {

    val gson = Gson()

    val collectionItems = ArrayList<CollectionSubstanceSubitemOne>()

    val collectionUwids = ArrayList<String>()

    val failUwids = ArrayList<String>()

    /** The word [uwid] of dictionary [appId] from the local word cache, null when not cached. */
    fun getLocalWord(uwid: String, appId: String): DictWord? {
        val data = DictCache.DictDao.loadWordData(uwid, appId)?.wordData ?: return null
        return try {
            gson.fromJson(data, DictWord::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
